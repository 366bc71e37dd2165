/*
 * Supplies SupportFormViewModel instances by calling EltafenModule.provideSupportFormViewModel on
 * every get() and refusing a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.SupportFormViewModel;

public final class EltafenModule_ProvideSupportFormViewModelFactory
    implements Factory<SupportFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideSupportFormViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Required by Factory, this forwards to provide().
   */
  @Override
  public SupportFormViewModel get() {
    return provide();
  }

  public SupportFormViewModel provide() {
    SupportFormViewModel returnValue = module.provideSupportFormViewModel();
    // Stopping here with a NullPointerException reports a faulty module method at injection,
    // instead of leaving a null field in the consumer.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<SupportFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideSupportFormViewModelFactory(module);
  }
}
