/*
 * Supplies PartnerFormViewModel instances to the dependency graph by asking the stored
 * EltafenModule for one and refusing a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel;

public final class EltafenModule_ProvidePartnerFormViewModelFactory
    implements Factory<PartnerFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePartnerFormViewModelFactory(EltafenModule module) {
    // The assert runs only when Java assertions are enabled, so a null module can pass here and
    // then fail with a NullPointerException at the first provide().
    assert module != null;
    this.module = module;
  }

  @Override
  public PartnerFormViewModel get() {
    return provide();
  }

  public PartnerFormViewModel provide() {
    PartnerFormViewModel returnValue = module.providePartnerFormViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PartnerFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePartnerFormViewModelFactory(module);
  }
}
