/*
 * Supplies WalletableViewModel objects by passing each get() through provide() to
 * EltafenModule.provideWalletableViewModel.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.WalletableViewModel;

public final class EltafenModule_ProvideWalletableViewModelFactory
    implements Factory<WalletableViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideWalletableViewModelFactory(EltafenModule module) {
    // This is enforced only when Java assertions are enabled; without them a null module shows up
    // at the first provide() instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public WalletableViewModel get() {
    return provide();
  }

  public WalletableViewModel provide() {
    WalletableViewModel returnValue = module.provideWalletableViewModel();
    // Null is never returned; a NullPointerException is thrown in its place.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<WalletableViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideWalletableViewModelFactory(module);
  }
}
