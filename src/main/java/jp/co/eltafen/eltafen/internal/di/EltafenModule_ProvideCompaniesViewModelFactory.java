/*
 * Serves CompaniesViewModel through Dagger's Factory contract; get() delegates to the module and
 * returns the non-null object it builds.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.CompaniesViewModel;

public final class EltafenModule_ProvideCompaniesViewModelFactory
    implements Factory<CompaniesViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideCompaniesViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompaniesViewModel get() {
    CompaniesViewModel provided = module.provideCompaniesViewModel();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that wraps the given module. Each call returns a distinct factory object,
   * though all of them produce instances the same way.
   */
  public static Factory<CompaniesViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideCompaniesViewModelFactory(module);
  }
}
