/*
 * Supplies ItemsViewModel to Dagger by passing get() to the module's provideItemsViewModel and
 * checking the result against null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.ItemsViewModel;

public final class EltafenModule_ProvideItemsViewModelFactory implements Factory<ItemsViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideItemsViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ItemsViewModel get() {
    // Each get() makes a new call to the module and nothing is cached here, so every injection
    // receives whatever the module returns at that moment.
    ItemsViewModel provided = module.provideItemsViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ItemsViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideItemsViewModelFactory(module);
  }
}
