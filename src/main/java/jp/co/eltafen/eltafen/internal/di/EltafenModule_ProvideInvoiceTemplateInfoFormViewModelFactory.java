/*
 * Provides the InvoiceTemplateInfoFormViewModel for injection; get() calls the module's
 * provideInvoiceTemplateInfoFormViewModel each time and passes its result on only when non-null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel;

public final class EltafenModule_ProvideInvoiceTemplateInfoFormViewModelFactory implements Factory<InvoiceTemplateInfoFormViewModel> {
  private final EltafenModule module;

  /**
   * The module is the only state; it is set once here and read by each get(), so all results come
   * from the same module object.
   */
  public EltafenModule_ProvideInvoiceTemplateInfoFormViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoiceTemplateInfoFormViewModel get() {
    InvoiceTemplateInfoFormViewModel provided = module.provideInvoiceTemplateInfoFormViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvoiceTemplateInfoFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoiceTemplateInfoFormViewModelFactory(module);
  }
}
