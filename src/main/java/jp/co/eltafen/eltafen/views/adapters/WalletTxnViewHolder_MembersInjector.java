/*
 * Fills the apiCache field of a transaction row holder from a provider. create wraps the provider,
 * and each injectMembers call asks it for a value and rejects a null holder with
 * NullPointerException.
 */
package jp.co.eltafen.eltafen.views.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.ApiCache;

public final class WalletTxnViewHolder_MembersInjector implements MembersInjector<WalletTxnViewHolder> {
  private final Provider<ApiCache> apiCacheProvider;

  public WalletTxnViewHolder_MembersInjector(Provider<ApiCache> apiCacheProvider) {
    // This check runs only when assertions are enabled.
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
  }

  @Override
  public void injectMembers(WalletTxnViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiCache = apiCacheProvider.get();
  }

  public static MembersInjector<WalletTxnViewHolder> create(Provider<ApiCache> apiCacheProvider) {
    return new WalletTxnViewHolder_MembersInjector(apiCacheProvider);
  }
}
