/*
 * Lets Dagger obtain a GCMViewModel by calling the module's provideGCMViewModel on every get(),
 * failing with a NullPointerException if that method returns null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.GCMViewModel;

public final class EltafenModule_ProvideGCMViewModelFactory implements Factory<GCMViewModel> {
  private final EltafenModule module;

  /**
   * The module must be non-null; because the field is final, every get() uses the same module
   * object.
   */
  public EltafenModule_ProvideGCMViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GCMViewModel get() {
    GCMViewModel provided = module.provideGCMViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GCMViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideGCMViewModelFactory(module);
  }
}
