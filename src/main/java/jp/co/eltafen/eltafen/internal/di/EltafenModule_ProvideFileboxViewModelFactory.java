/*
 * Supplies a FileboxViewModel from an EltafenModule through Dagger's Factory interface. Every get
 * calls the module again, and this class keeps nothing between calls.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.FileboxViewModel;

public final class EltafenModule_ProvideFileboxViewModelFactory implements Factory<FileboxViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideFileboxViewModelFactory(EltafenModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FileboxViewModel get() {
    FileboxViewModel provided = module.provideFileboxViewModel();
    // A null view model fails here rather than later in the injected screen.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FileboxViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideFileboxViewModelFactory(module);
  }
}
