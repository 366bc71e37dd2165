package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

/**
 * Sets EditPaymentFragment's viewModel and errorDisplayer after the Fragment members.
 */
public final class EditPaymentFragment_MembersInjector implements MembersInjector<EditPaymentFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<PaymentFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public EditPaymentFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<PaymentFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(EditPaymentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<EditPaymentFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<PaymentFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    return new EditPaymentFragment_MembersInjector(supertypeInjector, viewModelProvider, errorDisplayerProvider);
  }
}
