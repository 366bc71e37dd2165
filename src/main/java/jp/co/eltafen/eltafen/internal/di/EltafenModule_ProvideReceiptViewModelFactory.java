/*
 * Exposes ReceiptViewModel through Factory so the dependency graph can obtain it, while
 * EltafenModule.provideReceiptViewModel does the building.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.ReceiptViewModel;

public final class EltafenModule_ProvideReceiptViewModelFactory
    implements Factory<ReceiptViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideReceiptViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * This is the entry point of the Factory contract and returns exactly what provide() returns.
   */
  @Override
  public ReceiptViewModel get() {
    return provide();
  }

  public ReceiptViewModel provide() {
    ReceiptViewModel returnValue = module.provideReceiptViewModel();
    // Null is never passed on: if the module method returned null, a NullPointerException stops
    // injection at this point.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<ReceiptViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideReceiptViewModelFactory(module);
  }
}
