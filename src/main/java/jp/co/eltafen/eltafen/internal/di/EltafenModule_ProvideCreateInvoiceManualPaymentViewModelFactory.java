/*
 * Creates CreateInvoiceManualPaymentViewModel objects through the module, one new object per
 * get(), and refuses a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel;

public final class EltafenModule_ProvideCreateInvoiceManualPaymentViewModelFactory
    implements Factory<CreateInvoiceManualPaymentViewModel> {
  /**
   * Final, so every get() delegates to the same module.
   */
  private final EltafenModule module;

  public EltafenModule_ProvideCreateInvoiceManualPaymentViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateInvoiceManualPaymentViewModel get() {
    CreateInvoiceManualPaymentViewModel provided =
        module.provideCreateInvoiceManualPaymentViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Equivalent to the constructor, offered as a static method that returns the Factory interface
   * type.
   */
  public static Factory<CreateInvoiceManualPaymentViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideCreateInvoiceManualPaymentViewModelFactory(module);
  }
}
