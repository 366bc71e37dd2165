/*
 * Provides InvoiceFormViewModel objects: get() calls provideInvoiceFormViewModel on the module, so
 * the type built here is InvoiceFormViewModel, a new one per call.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;

public final class EltafenModule_ProvideCreateInvoiceViewModelFactory
    implements Factory<InvoiceFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideCreateInvoiceViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceFormViewModel get() {
    InvoiceFormViewModel provided = module.provideInvoiceFormViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns the factory typed as Factory<InvoiceFormViewModel>, which is what a component stores
   * to request this view model.
   */
  public static Factory<InvoiceFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideCreateInvoiceViewModelFactory(module);
  }
}
