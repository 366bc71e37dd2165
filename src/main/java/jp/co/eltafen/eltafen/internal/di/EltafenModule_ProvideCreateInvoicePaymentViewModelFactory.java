/*
 * Produces CreateInvoicePaymentViewModel instances for injection by calling
 * EltafenModule.provideCreateInvoicePaymentViewModel, which makes a new one each time.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;

public final class EltafenModule_ProvideCreateInvoicePaymentViewModelFactory
    implements Factory<CreateInvoicePaymentViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideCreateInvoicePaymentViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CreateInvoicePaymentViewModel get() {
    CreateInvoicePaymentViewModel provided = module.provideCreateInvoicePaymentViewModel();
    // The module method is declared without @Nullable, so a null result is treated as an error and
    // reported with a NullPointerException rather than injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CreateInvoicePaymentViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideCreateInvoicePaymentViewModelFactory(module);
  }
}
