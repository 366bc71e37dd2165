/*
 * Sets SignupFragment's authViewModel, errorDisplayer and sharedPreferences from their providers,
 * after the Fragment injector has handled the superclass members of the same instance.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  /**
   * SharedPreferences comes from a provider, so which preferences the fragment receives depends on
   * that provider's binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The null checks below only act when assertions are enabled; a null provider otherwise surfaces
   * as a failure on its first get().
   */
  public SignupFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<AuthViewModel> authViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
	  assert superInjector != null;
	  this.superInjector = superInjector;
	  assert authViewModelProvider != null;
	  this.authViewModelProvider = authViewModelProvider;
	  assert errorDisplayerProvider != null;
	  this.errorDisplayerProvider = errorDisplayerProvider;
	  assert sharedPreferencesProvider != null;
	  this.sharedPreferencesProvider = sharedPreferencesProvider;
  }
  
  @Override
  public void injectMembers(SignupFragment instance) {  
    // A null target fails here, before the super injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the three subclass fields.
    superInjector.injectMembers(instance);
    // One get() per provider per injection, in the order auth view model, error displayer, shared
    // preferences.
    instance.authViewModel = authViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SignupFragment> create(MembersInjector<Fragment> superInjector, Provider<AuthViewModel> authViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new SignupFragment_MembersInjector(superInjector, authViewModelProvider, errorDisplayerProvider, sharedPreferencesProvider);
  }
}
