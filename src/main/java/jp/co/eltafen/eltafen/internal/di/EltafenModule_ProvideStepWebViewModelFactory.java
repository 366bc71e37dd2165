/*
 * Supplies StepWebViewModel instances to the dependency graph; get() forwards to provide(), which
 * calls EltafenModule and checks for null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.StepWebViewModel;

public final class EltafenModule_ProvideStepWebViewModelFactory
    implements Factory<StepWebViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideStepWebViewModelFactory(EltafenModule module) {
    // This is checked only when Java assertions are enabled; otherwise a null module fails later,
    // at the first provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public StepWebViewModel get() {
    return provide();
  }

  public StepWebViewModel provide() {
    StepWebViewModel returnValue = module.provideStepWebViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * A static shortcut for the constructor.
   */
  public static Factory<StepWebViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideStepWebViewModelFactory(module);
  }
}
