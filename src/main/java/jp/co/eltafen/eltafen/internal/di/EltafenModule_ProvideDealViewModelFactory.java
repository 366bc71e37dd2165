/*
 * Delegates DealViewModel creation to EltafenModule on every get(), so this factory caches and
 * reuses no instance.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.DealViewModel;

public final class EltafenModule_ProvideDealViewModelFactory implements Factory<DealViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideDealViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DealViewModel get() {
    DealViewModel provided = module.provideDealViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static factory method, equivalent to calling the constructor with the same module.
   */
  public static Factory<DealViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideDealViewModelFactory(module);
  }
}
