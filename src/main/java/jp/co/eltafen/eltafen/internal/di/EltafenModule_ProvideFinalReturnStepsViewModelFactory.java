/*
 * Supplies a FinalReturnStepsViewModel to Dagger by passing each get() call to the module's
 * provideFinalReturnStepsViewModel and rejecting a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel;

public final class EltafenModule_ProvideFinalReturnStepsViewModelFactory implements Factory<FinalReturnStepsViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideFinalReturnStepsViewModelFactory(EltafenModule module) {
    // The assert runs only when Java assertions are enabled; otherwise a null module passes here
    // and fails later as a NullPointerException in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public FinalReturnStepsViewModel get() {
    FinalReturnStepsViewModel provided = module.provideFinalReturnStepsViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FinalReturnStepsViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideFinalReturnStepsViewModelFactory(module);
  }
}
