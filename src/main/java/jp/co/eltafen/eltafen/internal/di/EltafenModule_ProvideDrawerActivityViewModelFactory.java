/*
 * Supplies a DrawerActivityViewModel from an EltafenModule through Dagger's Factory interface.
 * Every get calls the module again, and this class caches nothing.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;

public final class EltafenModule_ProvideDrawerActivityViewModelFactory implements Factory<DrawerActivityViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideDrawerActivityViewModelFactory(EltafenModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DrawerActivityViewModel get() {
    DrawerActivityViewModel provided = module.provideDrawerActivityViewModel();
    // A null result from the module stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DrawerActivityViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideDrawerActivityViewModelFactory(module);
  }
}
