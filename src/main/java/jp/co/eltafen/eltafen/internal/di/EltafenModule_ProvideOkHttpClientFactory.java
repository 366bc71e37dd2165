/*
 * Supplies OkHttp's OkHttpClient through Dagger by passing each get() to the module's
 * provideOkHttpClient and refusing a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

public final class EltafenModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final EltafenModule module;

  public EltafenModule_ProvideOkHttpClientFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    OkHttpClient provided = module.provideOkHttpClient();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    // This factory stores no client, so whether callers share one depends on the module method.
    return provided;
  }

  public static Factory<OkHttpClient> create(EltafenModule module) {
    return new EltafenModule_ProvideOkHttpClientFactory(module);
  }
}
