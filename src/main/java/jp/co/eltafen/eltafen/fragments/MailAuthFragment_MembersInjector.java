/*
 * Fills a mail-auth fragment's view model, current-user store and error displayer from three
 * providers, after the supertype injector has handled inherited members. Each injectMembers call
 * asks each provider for one get() result, in declaration order. MailAuthFragment reads
 * currentUser right after its inject call in onCreate, so that field has to be set by the time
 * onCreate continues.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class MailAuthFragment_MembersInjector implements MembersInjector<MailAuthFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<MailAuthViewModel> viewModelProvider;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public MailAuthFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<MailAuthViewModel> viewModelProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(MailAuthFragment instance) {
    // A null target is rejected with a NullPointerException before the supertype injector or any
    // provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are handled first, then this fragment's three fields.
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * create takes the same four dependencies as the constructor and returns the new injector typed
   * as MembersInjector.
   */
  public static MembersInjector<MailAuthFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<MailAuthViewModel> viewModelProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    return new MailAuthFragment_MembersInjector(supertypeInjector, viewModelProvider, currentUserProvider, errorDisplayerProvider);
  }
}
