/*
 * Builds the Picasso image loader for injection: get() first pulls a Context from contextProvider,
 * then passes it to the module's provideImageLoader and refuses a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EltafenModule_ProvideImageLoaderFactory implements Factory<Picasso> {
  private final EltafenModule module;
  /**
   * Kept as a Provider, not a Context, so the Context is resolved at each get() rather than when
   * this factory is built.
   */
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideImageLoaderFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    Picasso provided = module.provideImageLoader(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Picasso> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideImageLoaderFactory(module, contextProvider);
  }
}
