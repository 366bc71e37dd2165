/*
 * Fills the four injectable fields of a CompaniesFragment from providers, after first running the
 * injector for the Fragment superclass. The fragment's onCreate reaches this through the injection
 * component. Each injectMembers call asks every provider for a value, so whether fragments share
 * instances depends on how those providers are scoped. create is a static factory equivalent to
 * the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CompaniesFragment_MembersInjector implements MembersInjector<CompaniesFragment> {
  private final MembersInjector<Fragment> superMembersInjector;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<CompaniesViewModel> companiesViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public CompaniesFragment_MembersInjector(MembersInjector<Fragment> superMembersInjector,
      Provider<ApiCache> apiCacheProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<CompaniesViewModel> companiesViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert companiesViewModelProvider != null;
    this.companiesViewModelProvider = companiesViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(CompaniesFragment instance) {
    // A null target is rejected before any injection runs, so nothing is half-applied.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, and the fragment's own fields after them.
    superMembersInjector.injectMembers(instance);
    // Direct assignment requires these fragment fields to stay non-private and in this package.
    instance.apiCache = apiCacheProvider.get();
    instance.currentUser = currentUserProvider.get();
    instance.companiesViewModel = companiesViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Takes the same arguments, in the same order, as the constructor.
   */
  public static MembersInjector<CompaniesFragment> create(
      MembersInjector<Fragment> superMembersInjector,
      Provider<ApiCache> apiCacheProvider,
      Provider<CurrentUser> currentUserProvider,
      Provider<CompaniesViewModel> companiesViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new CompaniesFragment_MembersInjector(
          superMembersInjector, apiCacheProvider, currentUserProvider, companiesViewModelProvider, errorDisplayerProvider);
  }
}
