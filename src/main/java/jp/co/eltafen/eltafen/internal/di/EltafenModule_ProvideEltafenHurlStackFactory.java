/*
 * Supplies an EltafenHurlStack by passing the Context from its provider to an EltafenModule. Both
 * the provider and the module are called again on every get, and this class holds no stack.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.EltafenHurlStack;

public final class EltafenModule_ProvideEltafenHurlStackFactory implements Factory<EltafenHurlStack> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideEltafenHurlStackFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Both dependencies are checked, but only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EltafenHurlStack get() {
    // The context is fetched first, on each call, and then handed to the module.
    EltafenHurlStack provided = module.provideEltafenHurlStack(contextProvider.get());
    // A null stack fails here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EltafenHurlStack> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideEltafenHurlStackFactory(module, contextProvider);
  }
}
