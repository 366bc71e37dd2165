/*
 * Provides WalletTxnsViewModel through Factory, with EltafenModule doing the construction and this
 * class guaranteeing a non-null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel;

public final class EltafenModule_ProvideWalletTxnsViewModelFactory
    implements Factory<WalletTxnsViewModel> {
  /**
   * Set once by the constructor, so every provide() asks this same module instance.
   */
  private final EltafenModule module;

  public EltafenModule_ProvideWalletTxnsViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WalletTxnsViewModel get() {
    return provide();
  }

  public WalletTxnsViewModel provide() {
    WalletTxnsViewModel returnValue = module.provideWalletTxnsViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * The static counterpart of the constructor, returning the factory typed as
   * Factory<WalletTxnsViewModel>.
   */
  public static Factory<WalletTxnsViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideWalletTxnsViewModelFactory(module);
  }
}
