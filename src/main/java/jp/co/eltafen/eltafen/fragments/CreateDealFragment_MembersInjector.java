/*
 * Fills a CreateDealFragment's dependencies. The constructor, or create, keeps six sources: the
 * Fragment-level injector and one Provider for each field. injectMembers first runs the
 * Fragment-level injector on the instance, then assigns the deal form view model, error displayer,
 * account item history, Picasso and current user from their providers.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateDealFragment_MembersInjector implements MembersInjector<CreateDealFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<DealFormViewModel> dealFormViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<AccountItemHistory> accountItemHistoryProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public CreateDealFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<DealFormViewModel> dealFormViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<AccountItemHistory> accountItemHistoryProvider, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert dealFormViewModelProvider != null;
    this.dealFormViewModelProvider = dealFormViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert accountItemHistoryProvider != null;
    this.accountItemHistoryProvider = accountItemHistoryProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(CreateDealFragment instance) {
    // A null target fails with a NullPointerException before any injector or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited Fragment members are injected before this class's fields.
    fragmentInjector.injectMembers(instance);
    // Each injection calls get() on every provider, so whether instances are shared depends on how
    // those providers are bound.
    instance.viewModel = dealFormViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.accountItemHistory = accountItemHistoryProvider.get();
    instance.picasso = picassoProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  /**
   * Static factory that does the same as calling the constructor with the same six sources.
   */
  public static MembersInjector<CreateDealFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<DealFormViewModel> dealFormViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<AccountItemHistory> accountItemHistoryProvider, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider) {  
      return new CreateDealFragment_MembersInjector(fragmentInjector, dealFormViewModelProvider, errorDisplayerProvider, accountItemHistoryProvider, picassoProvider, currentUserProvider);
  }
}
