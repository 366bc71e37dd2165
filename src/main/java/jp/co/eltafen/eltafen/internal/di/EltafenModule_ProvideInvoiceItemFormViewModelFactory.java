/*
 * Exposes the module's provideInvoiceItemFormViewModel as a Dagger Factory: each get() calls that
 * method and returns its result once it is checked for null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel;

public final class EltafenModule_ProvideInvoiceItemFormViewModelFactory implements Factory<InvoiceItemFormViewModel> {
  private final EltafenModule module;

  /**
   * Java asserts are off unless enabled, so without them a null module is caught only when get()
   * dereferences it.
   */
  public EltafenModule_ProvideInvoiceItemFormViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceItemFormViewModel get() {
    InvoiceItemFormViewModel provided = module.provideInvoiceItemFormViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvoiceItemFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoiceItemFormViewModelFactory(module);
  }
}
