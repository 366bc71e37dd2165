/*
 * Dagger members injector for MailAuthActivity. It runs the BaseActivity injector and then sets
 * the activity's own viewModel from its provider. Both collaborators arrive through create.
 */
package jp.co.eltafen.eltafen.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;

/**
 * Sets MailAuthActivity's own viewModel after the BaseActivity members.
 */
public final class MailAuthActivity_MembersInjector implements MembersInjector<MailAuthActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<MailAuthViewModel> viewModelProvider;

  public MailAuthActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<MailAuthViewModel> viewModelProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MailAuthActivity instance) {
    // A null instance fails at once with an explicit message, before the supertype injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members are injected first, so they are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection; the binding's scope decides whether the model is shared.
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<MailAuthActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<MailAuthViewModel> viewModelProvider) {
    return new MailAuthActivity_MembersInjector(supertypeInjector, viewModelProvider);
  }
}
