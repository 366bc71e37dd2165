/*
 * Dagger members injector for NetworkStateReceiver. injectMembers runs the BroadcastReceiver
 * supertype injector and then sets apiClient from its provider. Because get is called on each
 * injection, whether receivers share one ApiClient depends on how that binding is scoped. A null
 * instance is rejected with NullPointerException, and create is the static factory.
 */
package jp.co.eltafen.eltafen.api;

import android.content.BroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkStateReceiver_MembersInjector
    implements MembersInjector<NetworkStateReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<ApiClient> apiClientProvider;

  public NetworkStateReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<ApiClient> apiClientProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(NetworkStateReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the supertype are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<NetworkStateReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<ApiClient> apiClientProvider) {
    return new NetworkStateReceiver_MembersInjector(supertypeInjector, apiClientProvider);
  }
}
