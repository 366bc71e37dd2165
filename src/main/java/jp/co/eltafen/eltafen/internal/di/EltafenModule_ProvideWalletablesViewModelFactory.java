/*
 * Hands WalletablesViewModel to the dependency graph by asking EltafenModule on each get() and
 * throwing if the answer is null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;

public final class EltafenModule_ProvideWalletablesViewModelFactory
    implements Factory<WalletablesViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideWalletablesViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WalletablesViewModel get() {
    return provide();
  }

  public WalletablesViewModel provide() {
    // This factory does no caching, so whether callers share one WalletablesViewModel or receive
    // separate ones depends on the module method.
    WalletablesViewModel returnValue = module.provideWalletablesViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<WalletablesViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideWalletablesViewModelFactory(module);
  }
}
