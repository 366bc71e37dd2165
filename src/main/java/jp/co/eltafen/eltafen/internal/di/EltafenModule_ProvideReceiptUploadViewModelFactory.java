/*
 * Delivers ReceiptUploadViewModel instances by asking the stored EltafenModule on every get() and
 * throwing if the module returns null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;

public final class EltafenModule_ProvideReceiptUploadViewModelFactory
    implements Factory<ReceiptUploadViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideReceiptUploadViewModelFactory(EltafenModule module) {
    // Java asserts are off unless enabled at runtime, so a null module may slip through here and
    // only fail at the first provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public ReceiptUploadViewModel get() {
    return provide();
  }

  public ReceiptUploadViewModel provide() {
    ReceiptUploadViewModel returnValue = module.provideReceiptUploadViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * A static alternative to the constructor.
   */
  public static Factory<ReceiptUploadViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideReceiptUploadViewModelFactory(module);
  }
}
