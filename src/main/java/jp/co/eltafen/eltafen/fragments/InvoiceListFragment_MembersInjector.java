/*
 * Fills the injected fields of InvoiceListFragment through Dagger's MembersInjector. The
 * constructor keeps the parent injector and two providers, asserting that each is non-null when
 * assertions are enabled. injectFragment runs the Fragment-level injector first, then sets
 * viewModel and errorDisplayer from their providers' get(). create is a static factory for the
 * same constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class InvoiceListFragment_MembersInjector implements MembersInjector<InvoiceListFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<InvoicesViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public InvoiceListFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<InvoicesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(InvoiceListFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(InvoiceListFragment instance) {  
    // A null target fails at once with NullPointerException, before the parent injector or any
    // provider is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent runs first, so the superclass's members are set before this class's own fields.
    parentInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<InvoiceListFragment> create(MembersInjector<Fragment> parentInjector, Provider<InvoicesViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new InvoiceListFragment_MembersInjector(parentInjector, viewModelProvider, errorDisplayerProvider);
  }
}
