/*
 * Provides a PasscodeLockManager from EltafenModule.providePasscodeLockManager, rejecting a null
 * result with a NullPointerException.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.tools.PasscodeLockManager;

public final class EltafenModule_ProvidePasscodeLockManagerFactory
    implements Factory<PasscodeLockManager> {
  /**
   * The only state here: it is set once in the constructor and reused by every provide() call.
   */
  private final EltafenModule module;

  public EltafenModule_ProvidePasscodeLockManagerFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PasscodeLockManager get() {
    return provide();
  }

  public PasscodeLockManager provide() {
    PasscodeLockManager returnValue = module.providePasscodeLockManager();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * Returns the same kind of factory as the constructor, typed as Factory<PasscodeLockManager> for
   * callers.
   */
  public static Factory<PasscodeLockManager> create(EltafenModule module) {
    return new EltafenModule_ProvidePasscodeLockManagerFactory(module);
  }
}
