/*
 * Fills FinalReturnViewModel's preferences and currentUser from their providers; shouldShowAd
 * reads both and recordAdCheck reads preferences, so injectMembers has to run before either is
 * called.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;

/**
 * Sets preferences and currentUser on a FinalReturnViewModel.
 */
public final class FinalReturnViewModel_MembersInjector implements MembersInjector<FinalReturnViewModel> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public FinalReturnViewModel_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<CurrentUser> currentUserProvider) {
    // Asserts are checked only with assertions enabled; otherwise a null provider is kept and
    // fails later, at injectMembers.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(FinalReturnViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called anew on each injection, so two view models share one SharedPreferences only
    // if its binding returns the same instance.
    instance.preferences = preferencesProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<FinalReturnViewModel> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<CurrentUser> currentUserProvider) {
    return new FinalReturnViewModel_MembersInjector(preferencesProvider, currentUserProvider);
  }
}
