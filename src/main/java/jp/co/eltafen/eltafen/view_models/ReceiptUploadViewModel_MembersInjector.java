/*
 * Dependency-injection helper that fills three fields of a receipt upload view model: the api
 * client, the image store and the context. Each injectMembers call takes them from their
 * providers.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.stores.ImageStore;

public final class ReceiptUploadViewModel_MembersInjector implements MembersInjector<ReceiptUploadViewModel> {
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<ImageStore> imageStoreProvider;
  private final Provider<Context> contextProvider;

  public ReceiptUploadViewModel_MembersInjector(
      Provider<ApiClient> apiClientProvider, 
      Provider<ImageStore> imageStoreProvider, 
      Provider<Context> contextProvider) {
    // The assertions guard the providers only when enabled at run time. Otherwise a null provider
    // fails on its first get().
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert imageStoreProvider != null;
    this.imageStoreProvider = imageStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ReceiptUploadViewModel instance) {
    // Fails at once with a descriptive message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order api client, image store, context. If a provider throws, the
    // later fields stay unset.
    instance.apiClient = apiClientProvider.get();
    instance.imageStore = imageStoreProvider.get();
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ReceiptUploadViewModel> create(
      Provider<ApiClient> apiClientProvider, 
      Provider<ImageStore> imageStoreProvider, 
      Provider<Context> contextProvider) {
    // Static factory that forwards all three providers to the constructor.
    return new ReceiptUploadViewModel_MembersInjector(apiClientProvider, imageStoreProvider, contextProvider);
  }
}
