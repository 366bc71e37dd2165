package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

/**
 * Sets the four injected fields of CompanyDetailFragment after the Fragment-level injection.
 */
public final class CompanyDetailFragment_MembersInjector implements MembersInjector<CompanyDetailFragment> {
  private final MembersInjector<Fragment> superMembersInjector;
  private final Provider<CompanyDetailViewModal> companyDetailViewModalProvider;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public CompanyDetailFragment_MembersInjector(
      MembersInjector<Fragment> superMembersInjector,
      Provider<CompanyDetailViewModal> companyDetailViewModalProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<CurrentUser> currentUserProvider) {
    // Asserts run only when enabled; otherwise a null provider fails later, in injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert companyDetailViewModalProvider != null;
    this.companyDetailViewModalProvider = companyDetailViewModalProvider;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(CompanyDetailFragment instance) {
    // A null target fails here with a clear message, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection runs first, then this class's fields in the order the providers are
    // declared.
    superMembersInjector.injectMembers(instance);
    instance.companyDetailViewModal = companyDetailViewModalProvider.get();
    instance.authViewModel = authViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  /**
   * Static factory; the argument order must match the constructor's.
   */
  public static MembersInjector<CompanyDetailFragment> create(
      MembersInjector<Fragment> superMembersInjector,
      Provider<CompanyDetailViewModal> companyDetailViewModalProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<CurrentUser> currentUserProvider) {  
      return new CompanyDetailFragment_MembersInjector(
          superMembersInjector, companyDetailViewModalProvider, authViewModelProvider, errorDisplayerProvider, currentUserProvider);
  }
}
