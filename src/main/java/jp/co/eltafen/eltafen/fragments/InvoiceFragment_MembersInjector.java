/*
 * Fills the three injected fields of InvoiceFragment. It first lets the Fragment-level injector
 * run, then assigns a view model, an error displayer and a current-user store, each taken from its
 * own provider. create is the factory, and an instance keeps the four dependencies it was built
 * with and uses them on every injection.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class InvoiceFragment_MembersInjector
    implements MembersInjector<InvoiceFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<InvoiceViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public InvoiceFragment_MembersInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<InvoiceViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<CurrentUser> currentUserProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException at injection time.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(InvoiceFragment instance) {
    // A null target fails at once, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent injection runs first. Each get() call may return a new or a shared object, depending
    // on the provider's scope.
    parentInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<InvoiceFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<InvoiceViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<CurrentUser> currentUserProvider) {
      return new InvoiceFragment_MembersInjector(
      parentInjector, viewModelProvider, errorDisplayerProvider, currentUserProvider);
  }
}
