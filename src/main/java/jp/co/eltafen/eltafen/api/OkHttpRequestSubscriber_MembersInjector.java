/*
 * Dagger members injector that sets OkHttpRequestSubscriber's okHttpClient from its provider.
 * Unlike the other injectors here, it takes no supertype injector. A null instance raises
 * NullPointerException, and create is the static factory.
 */
package jp.co.eltafen.eltafen.api;

import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OkHttpRequestSubscriber_MembersInjector
    implements MembersInjector<OkHttpRequestSubscriber> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OkHttpRequestSubscriber_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public void injectMembers(OkHttpRequestSubscriber instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so sharing a client depends on the binding's
    // scope.
    instance.okHttpClient = okHttpClientProvider.get();
  }

  public static MembersInjector<OkHttpRequestSubscriber> create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OkHttpRequestSubscriber_MembersInjector(okHttpClientProvider);
  }
}
