/*
 * Provides PermissionViewModel objects on demand from EltafenModule.providePermissionViewModel and
 * guarantees the result is not null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.PermissionViewModel;

public final class EltafenModule_ProvidePermissionViewModelFactory
    implements Factory<PermissionViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvidePermissionViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionViewModel get() {
    return provide();
  }

  public PermissionViewModel provide() {
    // This is called afresh on every get(); no instance is cached here, so any sharing or scoping
    // depends on EltafenModule or the caller.
    PermissionViewModel returnValue = module.providePermissionViewModel();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * A static entry point equivalent to calling the constructor directly.
   */
  public static Factory<PermissionViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvidePermissionViewModelFactory(module);
  }
}
