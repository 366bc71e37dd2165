/*
 * Adapts EltafenModule.provideCurrentPlanViewModel to Dagger's Factory interface, so each get()
 * returns a freshly built CurrentPlanViewModel.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;

public final class EltafenModule_ProviceCurrentPlanViewModelFactory implements Factory<CurrentPlanViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProviceCurrentPlanViewModelFactory(EltafenModule module) {
    // The assert is checked only when assertions are enabled. Otherwise a null module is stored
    // and get() fails with a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public CurrentPlanViewModel get() {
    CurrentPlanViewModel provided = module.provideCurrentPlanViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrentPlanViewModel> create(EltafenModule module) {
    return new EltafenModule_ProviceCurrentPlanViewModelFactory(module);
  }
}
