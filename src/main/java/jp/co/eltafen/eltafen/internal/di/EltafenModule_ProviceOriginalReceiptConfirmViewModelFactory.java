/*
 * Supplies OriginalReceiptConfirmViewModel instances to the component by delegating to the module.
 * The static create() and the public constructor build the same kind of factory.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel;

public final class EltafenModule_ProviceOriginalReceiptConfirmViewModelFactory
    implements Factory<OriginalReceiptConfirmViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProviceOriginalReceiptConfirmViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OriginalReceiptConfirmViewModel get() {
    OriginalReceiptConfirmViewModel provided = module.provideOriginalReceiptConfirmViewModel();
    // A @Provides method without @Nullable may not yield null, so a null from the module stops
    // injection here instead of reaching the injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OriginalReceiptConfirmViewModel> create(EltafenModule module) {
    return new EltafenModule_ProviceOriginalReceiptConfirmViewModelFactory(module);
  }
}
