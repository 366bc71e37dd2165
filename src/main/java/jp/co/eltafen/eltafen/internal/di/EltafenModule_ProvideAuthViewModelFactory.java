/*
 * Feeds AuthViewModel to injection sites by calling EltafenModule.provideAuthViewModel on each
 * get(), which builds a new instance every time.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;

public final class EltafenModule_ProvideAuthViewModelFactory implements Factory<AuthViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideAuthViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthViewModel get() {
    AuthViewModel provided = module.provideAuthViewModel();
    // A null from the module is rejected here, so callers never receive a null AuthViewModel.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideAuthViewModelFactory(module);
  }
}
