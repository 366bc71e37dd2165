/*
 * Connects the module's provideHomeViewModel to Dagger's Factory contract: get() calls it and
 * checks the result against null before returning it.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.HomeViewModel;

public final class EltafenModule_ProvideHomeViewModelFactory implements Factory<HomeViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideHomeViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeViewModel get() {
    // The module is called anew on each get(); this class stores no HomeViewModel, so reuse of one
    // instance rests with the module.
    HomeViewModel provided = module.provideHomeViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideHomeViewModelFactory(module);
  }
}
