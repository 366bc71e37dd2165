/*
 * Supplies the Context from an AndroidModule through Dagger's Factory interface, asking the module
 * again on every get.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

public final class AndroidModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideApplicationContextFactory(AndroidModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    Context provided = module.provideApplicationContext();
    // A null result fails here at once instead of later in the injected code.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(AndroidModule module) {
    return new AndroidModule_ProvideApplicationContextFactory(module);
  }
}
