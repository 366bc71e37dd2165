/*
 * Sets SettingsFragment's authViewModel, currentUser, currentPlanViewModel and errorDisplayer from
 * their providers, after the Fragment injector has run on the same instance. SettingsFragment
 * reads these fields in onResume and in its click handlers, so this must finish first, which its
 * onCreate arranges by injecting before anything else.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<AuthViewModel> authViewModelProvider;
  /**
   * Each provider is asked once per injectMembers call; whether it returns a shared or a new
   * object depends on the provider.
   */
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  /**
   * These null checks run only when assertions are enabled; with them off, a null provider is
   * stored and fails later in injectMembers.
   */
  public SettingsFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<AuthViewModel> authViewModelProvider, Provider<CurrentUser> currentUserProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
	  assert superInjector != null;
	  this.superInjector = superInjector;
	  assert authViewModelProvider != null;
	  this.authViewModelProvider = authViewModelProvider;
	  assert currentUserProvider != null;
	  this.currentUserProvider = currentUserProvider;
	  assert currentPlanViewModelProvider != null;
	  this.currentPlanViewModelProvider = currentPlanViewModelProvider;
	  assert errorDisplayerProvider != null;
	  this.errorDisplayerProvider = errorDisplayerProvider;
  }
  
  @Override
  public void injectMembers(SettingsFragment instance) {  
    // A null target is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment-level members are injected before the subclass fields.
    superInjector.injectMembers(instance);
    // Providers are called in this order: auth view model, current user, plan view model, error
    // displayer.
    instance.authViewModel = authViewModelProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SettingsFragment> create(MembersInjector<Fragment> superInjector, Provider<AuthViewModel> authViewModelProvider, Provider<CurrentUser> currentUserProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new SettingsFragment_MembersInjector(superInjector, authViewModelProvider, currentUserProvider, currentPlanViewModelProvider, errorDisplayerProvider);
  }
}
