/*
 * Fills the api client field of a PasswordResetViewModel from a Provider, in Dagger's
 * MembersInjector form. The provider is kept from construction or create. injectMembers casts its
 * argument and delegates to injectApiClient, which asks the provider for a client on each call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class PasswordResetViewModel_MembersInjector implements MembersInjector {
    private final Provider<ApiClient> apiClientProvider;

    @Override
    public void injectMembers(Object instance) {
        injectApiClient((PasswordResetViewModel) instance);
    }

    public PasswordResetViewModel_MembersInjector(Provider<ApiClient> apiClientProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at the first
        // get().
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
    }

    public void injectApiClient(PasswordResetViewModel instance) {
        // A null target is rejected before the provider is asked for a client.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = apiClientProvider.get();
        }
    }

    public static MembersInjector<PasswordResetViewModel> create(Provider<ApiClient> apiClientProvider) {
        return new PasswordResetViewModel_MembersInjector(apiClientProvider);
    }
}
