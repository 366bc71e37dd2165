/*
 * Dagger members injector for HomeActivity. It first runs the drawer layout's injector and then
 * assigns the authViewModel field that HomeActivity declares itself, taken from its provider. The
 * component supplies both collaborators through create.
 */
package jp.co.eltafen.eltafen.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

/**
 * Sets HomeActivity's own authViewModel after the drawer injector has filled the BaseActivity and
 * drawer members.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<BaseActivityWithDrawerLayout> supertypeInjector;
  private final Provider<AuthViewModel> authViewModelProvider;

  public HomeActivity_MembersInjector(
      MembersInjector<BaseActivityWithDrawerLayout> supertypeInjector,
      Provider<AuthViewModel> authViewModelProvider) {
    // Asserts run only when assertions are enabled; otherwise a null collaborator shows up later
    // as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the BaseActivityWithDrawerLayout and BaseActivity fields are
    // set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; the binding's scope decides whether that is a new or a
    // shared model.
    instance.authViewModel = authViewModelProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<BaseActivityWithDrawerLayout> supertypeInjector,
      Provider<AuthViewModel> authViewModelProvider) {
    return new HomeActivity_MembersInjector(supertypeInjector, authViewModelProvider);
  }
}
