/*
 * Supplies an EditTaxRefundBankViewModel from an EltafenModule through Dagger's Factory interface.
 * Every get calls the module again, and nothing is held between calls.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel;

public final class EltafenModule_ProvideEditTaxRefundBankViewModelFactory implements Factory<EditTaxRefundBankViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideEditTaxRefundBankViewModelFactory(EltafenModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public EditTaxRefundBankViewModel get() {
    EditTaxRefundBankViewModel provided = module.provideEditTaxRefundBankViewModel();
    // A null view model stops here instead of reaching the fragment it is injected into.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EditTaxRefundBankViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideEditTaxRefundBankViewModelFactory(module);
  }
}
