/*
 * Supplies PasswordResetViewModel instances by forwarding get() to provide(), which asks
 * EltafenModule for the object and checks that it is non-null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel;

public final class EltafenModule_ProvidePasswordResetViewModelFactory
    implements Factory<PasswordResetViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePasswordResetViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasswordResetViewModel get() {
    return provide();
  }

  public PasswordResetViewModel provide() {
    PasswordResetViewModel returnValue = module.providePasswordResetViewModel();
    // Turning a null into a NullPointerException makes a broken module method fail at injection
    // time, not later when the view model is first used.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<PasswordResetViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePasswordResetViewModelFactory(module);
  }
}
