/*
 * Fills three fields of an InvoiceItemFormFragment: viewModel, errorDisplayer and
 * accountItemHistory. It first runs the Fragment-level injector, then takes each value from its
 * own provider. create is the factory. The four dependencies are fixed at construction and reused
 * on every injectMembers call, so one instance can inject many fragments.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class InvoiceItemFormFragment_MembersInjector
    implements MembersInjector<InvoiceItemFormFragment> {
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<InvoiceItemFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<AccountItemHistory> accountItemHistoryProvider;

  public InvoiceItemFormFragment_MembersInjector(
      MembersInjector<Fragment> parentInjector,
      Provider<InvoiceItemFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<AccountItemHistory> accountItemHistoryProvider) {
    // These null checks run only when assertions are enabled. Without them, a null provider fails
    // later, when injectMembers calls get() on it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert accountItemHistoryProvider != null;
    this.accountItemHistoryProvider = accountItemHistoryProvider;
  }

  @Override
  public void injectMembers(InvoiceItemFormFragment instance) {
    // A null target throws a NullPointerException before the parent injector or any provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs before the three assignments. Each get() may return a new or a
    // shared object, depending on how that provider is scoped.
    parentInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.accountItemHistory = accountItemHistoryProvider.get();
  }

  /**
   * Static factory that passes its four arguments straight to the constructor.
   */
  public static MembersInjector<InvoiceItemFormFragment> create(
      MembersInjector<Fragment> parentInjector,
      Provider<InvoiceItemFormViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<AccountItemHistory> accountItemHistoryProvider) {
      return new InvoiceItemFormFragment_MembersInjector(
      parentInjector, viewModelProvider, errorDisplayerProvider, accountItemHistoryProvider);
  }
}
