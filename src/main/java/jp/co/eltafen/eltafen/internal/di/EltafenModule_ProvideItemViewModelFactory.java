/*
 * Lets Dagger get an ItemViewModel by calling the module's provideItemViewModel on each get(), and
 * throws a NullPointerException if that returns null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.ItemViewModel;

public final class EltafenModule_ProvideItemViewModelFactory implements Factory<ItemViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideItemViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemViewModel get() {
    ItemViewModel provided = module.provideItemViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Returns a new wrapper around the given module on each call; only the reference to the module
   * is stored.
   */
  public static Factory<ItemViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideItemViewModelFactory(module);
  }
}
