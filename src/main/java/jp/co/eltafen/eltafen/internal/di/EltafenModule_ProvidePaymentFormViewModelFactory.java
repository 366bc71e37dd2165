/*
 * Makes PaymentFormViewModel injectable: the factory holds one EltafenModule and asks it for a
 * PaymentFormViewModel whenever get() is called.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;

public final class EltafenModule_ProvidePaymentFormViewModelFactory
    implements Factory<PaymentFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePaymentFormViewModelFactory(EltafenModule module) {
    // This check is enforced only with assertions enabled; without them a null module is stored
    // and the failure moves to the first provide() call.
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentFormViewModel get() {
    return provide();
  }

  public PaymentFormViewModel provide() {
    PaymentFormViewModel returnValue = module.providePaymentFormViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * A static shortcut for the constructor, with the same argument check.
   */
  public static Factory<PaymentFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePaymentFormViewModelFactory(module);
  }
}
