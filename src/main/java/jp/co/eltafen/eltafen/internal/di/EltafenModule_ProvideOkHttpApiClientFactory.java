/*
 * Gives Dagger the OkHttpApiClient by calling the module's provideOkHttpApiClient on each get(),
 * and throws a NullPointerException when it returns null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.api.OkHttpApiClient;

public final class EltafenModule_ProvideOkHttpApiClientFactory implements Factory<OkHttpApiClient> {
  private final EltafenModule module;

  public EltafenModule_ProvideOkHttpApiClientFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpApiClient get() {
    // No arguments are passed, so every setting of the client comes from the module itself.
    OkHttpApiClient provided = module.provideOkHttpApiClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OkHttpApiClient> create(EltafenModule module) {
    return new EltafenModule_ProvideOkHttpApiClientFactory(module);
  }
}
