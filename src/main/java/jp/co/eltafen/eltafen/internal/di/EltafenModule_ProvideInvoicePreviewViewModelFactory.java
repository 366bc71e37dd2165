/*
 * Supplies InvoicePreviewViewModel objects to Dagger by handing get() to the module's
 * provideInvoicePreviewViewModel, and throws a NullPointerException when it yields null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel;

public final class EltafenModule_ProvideInvoicePreviewViewModelFactory implements Factory<InvoicePreviewViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideInvoicePreviewViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoicePreviewViewModel get() {
    InvoicePreviewViewModel provided = module.provideInvoicePreviewViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Same as calling the constructor; the module method, not this factory, decides whether the view
   * model is shared across injections.
   */
  public static Factory<InvoicePreviewViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoicePreviewViewModelFactory(module);
  }
}
