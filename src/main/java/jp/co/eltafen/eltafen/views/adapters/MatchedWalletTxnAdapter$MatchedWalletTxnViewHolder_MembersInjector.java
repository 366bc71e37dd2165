/*
 * Dagger members injector that sets errorDisplayer on a matched transaction holder from the given
 * provider. Both create and the constructor yield an injector. injectMembers delegates to
 * injectFields, which rejects a null holder with a NullPointerException and calls the provider
 * once per injection.
 */
package jp.co.eltafen.eltafen.views.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder_MembersInjector
  implements MembersInjector<MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder>
{
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  
  public MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder_MembersInjector(Provider<ErrorDisplayer> errorDisplayerProvider)
  {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }
  
  public static MembersInjector<MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder> create(Provider<ErrorDisplayer> provider)
  {
    return new MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder_MembersInjector(provider);
  }
  
  public void injectFields(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder)
  {
    if (holder == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    holder.errorDisplayer = this.errorDisplayerProvider.get();
  }
  
  @Override
  public void injectMembers(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder holder)
  {
    injectFields(holder);
  }
}
