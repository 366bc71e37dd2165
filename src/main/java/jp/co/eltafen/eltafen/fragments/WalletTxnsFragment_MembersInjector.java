/*
 * Fills a WalletTxnsFragment's injected fields from five dependencies. The Fragment injector
 * handles inherited members, then providers supply the view model, error displayer, shared
 * preferences and current user. Each injectMembers call pulls one value from every provider, in
 * the order the fields are listed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class WalletTxnsFragment_MembersInjector
  implements MembersInjector<WalletTxnsFragment>
{
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<WalletTxnsViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public WalletTxnsFragment_MembersInjector(MembersInjector<Fragment> membersInjector, Provider<WalletTxnsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CurrentUser> currentUserProvider)
  {
    // Assertions are active only when enabled. Without them a null argument is stored and fails
    // only when injectMembers uses it.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (viewModelProvider != null);
    this.viewModelProvider = viewModelProvider;
    assert (errorDisplayerProvider != null);
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert (sharedPreferencesProvider != null);
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert (currentUserProvider != null);
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(WalletTxnsFragment fragment)
  {
    // Rejecting null up front gives a clear message instead of a failure inside the parent
    // injector.
    if (fragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Inherited members are filled before this class's own fields, so nothing here sees a
    // half-injected parent.
    this.membersInjector.injectMembers(fragment);
    fragment.viewModel = this.viewModelProvider.get();
    fragment.errorDisplayer = this.errorDisplayerProvider.get();
    // Each of these four assignments overwrites the field on every call, so injecting the same
    // fragment twice replaces the earlier values.
    fragment.sharedPreferences = this.sharedPreferencesProvider.get();
    fragment.currentUser = this.currentUserProvider.get();
  }

  /**
   * Static factory that passes its arguments to the constructor in the same order.
   */
  public static MembersInjector<WalletTxnsFragment> create(MembersInjector<Fragment> membersInjector, Provider<WalletTxnsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<CurrentUser> currentUserProvider)
  {
    return new WalletTxnsFragment_MembersInjector(membersInjector, viewModelProvider, errorDisplayerProvider, sharedPreferencesProvider, currentUserProvider);
  }
}
