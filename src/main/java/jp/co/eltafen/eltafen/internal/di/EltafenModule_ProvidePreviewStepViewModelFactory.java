/*
 * Supplies PreviewStepViewModel to the dependency graph; get() forwards to provide(), which calls
 * the module and rejects null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;

public final class EltafenModule_ProvidePreviewStepViewModelFactory
    implements Factory<PreviewStepViewModel> {
  private final EltafenModule module;

  /**
   * The module reference is fixed for the factory's lifetime, so every provided object comes from
   * this one EltafenModule instance.
   */
  public EltafenModule_ProvidePreviewStepViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PreviewStepViewModel get() {
    return provide();
  }

  public PreviewStepViewModel provide() {
    PreviewStepViewModel returnValue = module.providePreviewStepViewModel();
    // A null from the module becomes an exception instead of an injected null.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PreviewStepViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePreviewStepViewModelFactory(module);
  }
}
