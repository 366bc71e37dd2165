/*
 * Dagger members injector that sets StatusMonitor's okHttpApiClient from its provider; checkStatus
 * depends on that field being set. A null instance raises NullPointerException, and create is the
 * static factory.
 */
package jp.co.eltafen.eltafen.api;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusMonitor_MembersInjector implements MembersInjector<StatusMonitor> {
  private final Provider<OkHttpApiClient> okHttpApiClientProvider;

  public StatusMonitor_MembersInjector(
      Provider<OkHttpApiClient> okHttpApiClientProvider) {
    assert okHttpApiClientProvider != null;
    this.okHttpApiClientProvider = okHttpApiClientProvider;
  }

  @Override
  public void injectMembers(StatusMonitor instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpApiClient = okHttpApiClientProvider.get();
  }

  public static MembersInjector<StatusMonitor> create(
      Provider<OkHttpApiClient> okHttpApiClientProvider) {
    return new StatusMonitor_MembersInjector(okHttpApiClientProvider);
  }
}
