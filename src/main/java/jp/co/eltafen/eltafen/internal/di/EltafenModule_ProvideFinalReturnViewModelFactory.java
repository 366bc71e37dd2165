/*
 * Hands out FinalReturnViewModel objects through Dagger's Factory interface; get() calls the
 * module's provideFinalReturnViewModel each time, so whether one instance is reused depends on
 * that method.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel;

public final class EltafenModule_ProvideFinalReturnViewModelFactory implements Factory<FinalReturnViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideFinalReturnViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FinalReturnViewModel get() {
    FinalReturnViewModel provided = module.provideFinalReturnViewModel();
    // A null from the module becomes an immediate NullPointerException instead of reaching the
    // injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FinalReturnViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideFinalReturnViewModelFactory(module);
  }
}
