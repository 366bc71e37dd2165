/*
 * Fills FileboxFragment's injected fields from four providers, after first running the injector
 * for the Fragment type it extends. The providers are checked when the injector is built. Each
 * injectMembers call asks every provider again, so whether a fragment gets a shared or a fresh
 * view model depends on how that provider is bound.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

/**
 * Sets FileboxFragment's currentUser, viewModel, errorDisplayer and passcodeLockManager after the
 * Fragment members.
 */
public final class FileboxFragment_MembersInjector implements MembersInjector<FileboxFragment> {
  /**
   * Runs before the four subclass fields are set, so members declared on Fragment are filled
   * first.
   */
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<FileboxViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public FileboxFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<FileboxViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException from get() in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(FileboxFragment instance) {
    // A null fragment fails here with a plain message, before the supertype injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get() is called on every injection, so injecting the same fragment twice replaces all
    // four fields.
    instance.currentUser = currentUserProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  /**
   * Builds the same injector as the constructor, and the providers must come in this order.
   */
  public static MembersInjector<FileboxFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<FileboxViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {
    return new FileboxFragment_MembersInjector(supertypeInjector, currentUserProvider, viewModelProvider, errorDisplayerProvider, passcodeLockManagerProvider);
  }
}
