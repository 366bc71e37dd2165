/*
 * Fills the api client field of an OriginalReceiptConfirmViewModel from a Provider, in Dagger's
 * MembersInjector form. The provider is held from construction or create. injectMembers casts its
 * argument and passes it to injectApiClient, which asks the provider for a client on each call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class OriginalReceiptConfirmViewModel_MembersInjector implements MembersInjector {
    private final Provider<ApiClient> apiClientProvider;

    @Override
    public void injectMembers(Object instance) {
        injectApiClient((OriginalReceiptConfirmViewModel) instance);
    }

    public OriginalReceiptConfirmViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
    }

    public void injectApiClient(OriginalReceiptConfirmViewModel instance) {
        // A null target is rejected before the provider is asked for a client.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = apiClientProvider.get();
        }
    }

    public static MembersInjector<OriginalReceiptConfirmViewModel> create(Provider<ApiClient> apiClientProvider) {
        return new OriginalReceiptConfirmViewModel_MembersInjector(apiClientProvider);
    }
}
