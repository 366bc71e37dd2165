/*
 * Gives Dagger an InvoiceBasicInfoFormViewModel by calling the module's
 * provideInvoiceBasicInfoFormViewModel on every get(); it holds only the module and keeps no
 * instance of its own.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel;

public final class EltafenModule_ProvideInvoiceBasicInfoFormViewModelFactory implements Factory<InvoiceBasicInfoFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideInvoiceBasicInfoFormViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceBasicInfoFormViewModel get() {
    InvoiceBasicInfoFormViewModel provided = module.provideInvoiceBasicInfoFormViewModel();
    // A provider method not marked @Nullable must not return null, so this check stops a null
    // before it is injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvoiceBasicInfoFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoiceBasicInfoFormViewModelFactory(module);
  }
}
