/*
 * Supplies a FinalReturnGenerator by handing the Context from its provider to an EltafenModule.
 * Every get calls the provider and then the module, and this class stores no generator.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;

public final class EltafenModule_ProvideFinalReturnGeneratorFactory implements Factory<FinalReturnGenerator> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideFinalReturnGeneratorFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Both dependencies are checked, but only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FinalReturnGenerator get() {
    // The context is taken fresh from its provider on each call, before the module builds the
    // generator.
    FinalReturnGenerator provided = module.provideFinalReturnGenerator(contextProvider.get());
    // A null generator stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FinalReturnGenerator> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideFinalReturnGeneratorFactory(module, contextProvider);
  }
}
