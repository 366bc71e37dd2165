/*
 * Injects the walletableViewModel field of a SettingWalletableFragment. The WebViewHandlerFragment
 * injector runs first, so base-class fields are filled before the subclass field is set.
 */
package jp.co.eltafen.eltafen.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel;

public final class SettingWalletableFragment_MembersInjector implements MembersInjector<SettingWalletableFragment> {
  private final MembersInjector<WebViewHandlerFragment> superInjector;
  private final Provider<WalletableViewModel> walletableViewModelProvider;

  /**
   * The null checks here run only when assertions are enabled.
   */
  public SettingWalletableFragment_MembersInjector(MembersInjector<WebViewHandlerFragment> superInjector, Provider<WalletableViewModel> walletableViewModelProvider) {  
	  assert superInjector != null;
	  this.superInjector = superInjector;
	  assert walletableViewModelProvider != null;
	  this.walletableViewModelProvider = walletableViewModelProvider;
  }
  
  @Override
  public void injectMembers(SettingWalletableFragment instance) {  
    // A null target is rejected before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Delegating to the base-class injector first fills the WebViewHandlerFragment members before
    // the subclass field is set.
    superInjector.injectMembers(instance);
    // One get() call per injection; the provider decides whether the view model is new or shared.
    instance.walletableViewModel = walletableViewModelProvider.get();
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<SettingWalletableFragment> create(MembersInjector<WebViewHandlerFragment> superInjector, Provider<WalletableViewModel> walletableViewModelProvider) {  
      return new SettingWalletableFragment_MembersInjector(superInjector, walletableViewModelProvider);
  }
}
