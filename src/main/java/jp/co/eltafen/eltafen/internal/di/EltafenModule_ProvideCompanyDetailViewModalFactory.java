/*
 * Returns a new CompanyDetailViewModal from each get() by calling provideCompanyDetailViewModal on
 * the stored module.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal;

public final class EltafenModule_ProvideCompanyDetailViewModalFactory
    implements Factory<CompanyDetailViewModal> {
  private final EltafenModule module;

  public EltafenModule_ProvideCompanyDetailViewModalFactory(EltafenModule module) {
    // Skipped when assertions are disabled. In that case a null module shows up only at the first
    // get(), as a NullPointerException from the method call.
    assert module != null;
    this.module = module;
  }

  @Override
  public CompanyDetailViewModal get() {
    CompanyDetailViewModal provided = module.provideCompanyDetailViewModal();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CompanyDetailViewModal> create(EltafenModule module) {
    return new EltafenModule_ProvideCompanyDetailViewModalFactory(module);
  }
}
