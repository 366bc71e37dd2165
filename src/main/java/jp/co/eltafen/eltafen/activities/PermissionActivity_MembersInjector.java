/*
 * Fills PermissionActivity's injected members. First it delegates to the injector for the
 * AppCompatActivity supertype, and then it takes a view model from its provider.
 */
package jp.co.eltafen.eltafen.activities;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PermissionViewModel;

public final class PermissionActivity_MembersInjector implements MembersInjector<PermissionActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<PermissionViewModel> viewModelProvider;

  public PermissionActivity_MembersInjector(MembersInjector<AppCompatActivity> supertypeInjector, Provider<PermissionViewModel> viewModelProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise a null argument is stored
    // unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(PermissionActivity instance) {  
    // A null instance is rejected with an explicit NullPointerException before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members are filled first, and then this class's own field. The view model
    // comes from a fresh provider.get() on every call.
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<PermissionActivity> create(MembersInjector<AppCompatActivity> supertypeInjector, Provider<PermissionViewModel> viewModelProvider) {  
      return new PermissionActivity_MembersInjector(supertypeInjector, viewModelProvider);
  }
}
