/*
 * Sets the api client field of an ItemsViewModel from a Provider, in Dagger's MembersInjector
 * form. The provider is kept from construction or create. injectMembers casts its argument and
 * delegates to injectApiClient, which asks the provider for a client on each call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class ItemsViewModel_MembersInjector implements MembersInjector {

    private final Provider<ApiClient> apiClientProvider;

    @Override
    public void injectMembers(Object obj) {
        injectApiClient((ItemsViewModel) obj);
    }

    public ItemsViewModel_MembersInjector(Provider<ApiClient> provider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // get().
        assert provider != null;
        apiClientProvider = provider;
    }

    public void injectApiClient(ItemsViewModel itemsviewmodel) {
        if (itemsviewmodel == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        itemsviewmodel.apiClient = apiClientProvider.get();
    }

    public static MembersInjector<ItemsViewModel> create(Provider<ApiClient> provider) {
        return new ItemsViewModel_MembersInjector(provider);
    }
}
