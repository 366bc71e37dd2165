/*
 * Dagger members injector that sets RequestSubscriber's four injected fields, apiClient, context,
 * requestQueue and authViewModel, from their providers each time injectMembers runs. The fields do
 * not depend on each other, so the order of the assignments does not matter. All four must be set
 * before call runs, because call queues on requestQueue and the refresh path reads context,
 * apiClient and authViewModel. A null instance raises NullPointerException, and create is the
 * static factory.
 */
package jp.co.eltafen.eltafen.api;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;

public final class RequestSubscriber_MembersInjector
    implements MembersInjector<RequestSubscriber> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<Context> contextProvider;
  private final Provider<RequestQueue> requestQueueProvider;
  private final Provider<AuthViewModel> authViewModelProvider;

  public RequestSubscriber_MembersInjector(
      Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    // These asserts check the providers only when assertions are enabled.
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
  }

  @Override
  public void injectMembers(RequestSubscriber instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiClient = apiClientProvider.get();
    instance.context = contextProvider.get();
    instance.requestQueue = requestQueueProvider.get();
    instance.authViewModel = authViewModelProvider.get();
  }

  public static MembersInjector<RequestSubscriber> create(
      Provider<ApiClient> apiClientProvider,
      Provider<Context> contextProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<AuthViewModel> authViewModelProvider) {
    return new RequestSubscriber_MembersInjector(
        apiClientProvider,
        contextProvider,
        requestQueueProvider,
        authViewModelProvider);
  }
}
