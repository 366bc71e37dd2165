/*
 * Feeds PartnersViewModel into the dependency graph through the Factory interface, with the stored
 * EltafenModule doing the actual construction.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PartnersViewModel;

public final class EltafenModule_ProvidePartnersViewModelFactory
    implements Factory<PartnersViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePartnersViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PartnersViewModel get() {
    return provide();
  }

  public PartnersViewModel provide() {
    // Whether this returns a new or a shared object is up to EltafenModule; this factory caches
    // nothing, so every get() repeats the call.
    PartnersViewModel returnValue = module.providePartnersViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PartnersViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePartnersViewModelFactory(module);
  }
}
