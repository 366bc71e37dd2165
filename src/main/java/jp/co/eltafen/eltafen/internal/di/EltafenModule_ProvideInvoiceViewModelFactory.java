/*
 * Connects the module's provideInvoiceViewModel to Dagger: get() calls it and rejects a null
 * result with a NullPointerException.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;

public final class EltafenModule_ProvideInvoiceViewModelFactory implements Factory<InvoiceViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideInvoiceViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceViewModel get() {
    // Called on each get(); this factory stores no InvoiceViewModel, so reuse of one instance
    // rests with the module.
    InvoiceViewModel provided = module.provideInvoiceViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvoiceViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoiceViewModelFactory(module);
  }
}
