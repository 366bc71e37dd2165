/*
 * Fills the injected fields of InvoicePreviewFragment through Dagger's MembersInjector. The
 * constructor stores the parent Fragment injector and the providers for the view model, error
 * displayer and passcode lock manager, asserting that each is non-null when assertions are
 * enabled. injectFragment runs the parent injector and then sets the three fields, each from its
 * own provider's get(). create builds the same injector from a static call.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class InvoicePreviewFragment_MembersInjector implements MembersInjector<InvoicePreviewFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<InvoicePreviewViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public InvoicePreviewFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<InvoicePreviewViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(InvoicePreviewFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(InvoicePreviewFragment instance) {  
    // A null target throws NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent runs first, so Fragment-level members are injected before this class's own
    // fields.
    parentInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    // onResume and both chooser launches use passcodeLockManager, so this must run before the
    // fragment resumes; the fragment's onCreate triggers it through Injector.
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  public static MembersInjector<InvoicePreviewFragment> create(MembersInjector<Fragment> parentInjector, Provider<InvoicePreviewViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
      return new InvoicePreviewFragment_MembersInjector(parentInjector, viewModelProvider, errorDisplayerProvider, passcodeLockManagerProvider);
  }
}
