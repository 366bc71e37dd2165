/*
 * Supplies a CreateInvoicePaymentFragment with its view model and error displayer. The injector is
 * built from a parent injector for Fragment and one provider per field. Each injectMembers call
 * first lets the parent fill inherited members, then asks each provider for a value and writes it
 * into the fragment's protected field. The fragment's onCreate requests injection before
 * loadInvoice touches viewModel, so both fields must be set by then.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateInvoicePaymentFragment_MembersInjector implements MembersInjector<CreateInvoicePaymentFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<CreateInvoicePaymentViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CreateInvoicePaymentFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<CreateInvoicePaymentViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // only fails when injectMembers first uses it.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CreateInvoicePaymentFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the two fields are assigned.
    superInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<CreateInvoicePaymentFragment> create(MembersInjector<Fragment> superInjector, Provider<CreateInvoicePaymentViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new CreateInvoicePaymentFragment_MembersInjector(superInjector, viewModelProvider, errorDisplayerProvider);
  }
}
