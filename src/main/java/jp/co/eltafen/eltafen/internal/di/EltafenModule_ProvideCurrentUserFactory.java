/*
 * Turns a Context from its provider into a CurrentUser, via provideCurrentUser, each time get() is
 * called.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class EltafenModule_ProvideCurrentUserFactory implements Factory<CurrentUser> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideCurrentUserFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CurrentUser get() {
    // The Context is fetched here, at call time. This factory keeps no result, so the single
    // shared CurrentUser that the module's @Singleton promises depends on the component caching
    // what this returns.
    CurrentUser provided = module.provideCurrentUser(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurrentUser> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideCurrentUserFactory(module, contextProvider);
  }
}
