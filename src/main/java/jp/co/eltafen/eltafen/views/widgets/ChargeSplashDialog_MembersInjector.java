/*
 * Injects a ChargeSplashDialog in two steps. A supertype injector first handles the members
 * declared for AlertDialog, and then currentPlanViewModel is set from its Provider. Both
 * collaborators come in through create or the constructor and are kept for each later
 * injectMembers call.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.AlertDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;

/**
 * Sets currentPlanViewModel on a ChargeSplashDialog after the AlertDialog members.
 */
public final class ChargeSplashDialog_MembersInjector implements MembersInjector<ChargeSplashDialog> {
  private final MembersInjector<AlertDialog> supertypeInjector;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;

  public ChargeSplashDialog_MembersInjector(
      MembersInjector<AlertDialog> supertypeInjector,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider) {
    // Each assert checks only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
  }

  @Override
  public void injectMembers(ChargeSplashDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members go first and the subclass field last. The dialog's constructor reads
    // currentPlanViewModel right after Injector.getComponent().inject(this) returns.
    supertypeInjector.injectMembers(instance);
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
  }

  public static MembersInjector<ChargeSplashDialog> create(
      MembersInjector<AlertDialog> supertypeInjector,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider) {
    return new ChargeSplashDialog_MembersInjector(supertypeInjector, currentPlanViewModelProvider);
  }
}
