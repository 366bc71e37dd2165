/*
 * Supplies a DealsViewModel from an EltafenModule through Dagger's Factory interface. Every get
 * calls the module again, and this class keeps no instance.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.DealsViewModel;

public final class EltafenModule_ProvideDealsViewModelFactory implements Factory<DealsViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideDealsViewModelFactory(EltafenModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DealsViewModel get() {
    DealsViewModel provided = module.provideDealsViewModel();
    // A null view model fails here rather than in the screen that receives it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DealsViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideDealsViewModelFactory(module);
  }
}
