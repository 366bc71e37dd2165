/*
 * Gives each injection site a newly built DealFormViewModel by delegating get() to the module and
 * rejecting a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.DealFormViewModel;

public final class EltafenModule_ProvideDealFormViewModelFactory
    implements Factory<DealFormViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideDealFormViewModelFactory(EltafenModule module) {
    // Checked only when assertions are on; otherwise a null module fails at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DealFormViewModel get() {
    DealFormViewModel provided = module.provideDealFormViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DealFormViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideDealFormViewModelFactory(module);
  }
}
