/*
 * Fills the api client field of a PartnerViewModel from a Provider, in Dagger's MembersInjector
 * form. The provider is kept from construction or create. injectMembers casts its argument and
 * delegates to injectApiClient, which asks the provider for a client on each call.
 */
package jp.co.eltafen.eltafen.view_models;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;

public final class PartnerViewModel_MembersInjector implements MembersInjector {

    private final Provider<ApiClient> apiClientProvider;

    @Override
    public void injectMembers(Object obj) {
        injectApiClient((PartnerViewModel) obj);
    }

    public PartnerViewModel_MembersInjector(Provider<ApiClient> provider) {
        // Checked only when assertions are enabled.
        assert provider != null;
        apiClientProvider = provider;
    }

    public void injectApiClient(PartnerViewModel partnerviewmodel) {
        if (partnerviewmodel == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        partnerviewmodel.apiClient = apiClientProvider.get();
    }

    public static MembersInjector<PartnerViewModel> create(Provider<ApiClient> provider) {
        return new PartnerViewModel_MembersInjector(provider);
    }

}
