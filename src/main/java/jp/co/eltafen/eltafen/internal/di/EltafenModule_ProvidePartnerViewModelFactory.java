/*
 * Hands out PartnerViewModel objects by calling EltafenModule.providePartnerViewModel on every
 * get(), keeping no instance between calls.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PartnerViewModel;

public final class EltafenModule_ProvidePartnerViewModelFactory implements Factory<PartnerViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePartnerViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * get() fulfils the Factory contract and only forwards to provide().
   */
  @Override
  public PartnerViewModel get() {
    return provide();
  }

  public PartnerViewModel provide() {
    PartnerViewModel returnValue = module.providePartnerViewModel();
    // A null from the module becomes a NullPointerException here, so callers of get() never
    // receive null.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PartnerViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePartnerViewModelFactory(module);
  }
}
