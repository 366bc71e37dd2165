/*
 * Supplies a DealFragment with its view model, first-access dialog, error displayer, Picasso
 * instance and current user through Dagger. The static create factory, or the constructor, stores
 * an injector for the Fragment base type and one provider for each field. injectMembers forwards
 * to injectFragment, which rejects null, lets the base injector finish first, then assigns each
 * field from its provider. Because the fields are written directly, they have to stay visible to
 * classes in this package.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FirstAccessDialog;

public final class DealFragment_MembersInjector implements MembersInjector<DealFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<DealViewModel> viewModelProvider;
  private final Provider<FirstAccessDialog> firstAccessDialogProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<CurrentUser> currentUserProvider;

  /**
   * The asserts run only when the JVM has assertions enabled; otherwise a null provider is kept
   * and surfaces as a NullPointerException during the first injectFragment call.
   */
  public DealFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<DealViewModel> viewModelProvider, Provider<FirstAccessDialog> firstAccessDialogProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider) {  
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
     assert viewModelProvider != null;
     this.viewModelProvider = viewModelProvider; 
     assert firstAccessDialogProvider != null;
     this.firstAccessDialogProvider = firstAccessDialogProvider; 
     assert errorDisplayerProvider != null;
     this.errorDisplayerProvider = errorDisplayerProvider; 
     assert picassoProvider != null;
     this.picassoProvider = picassoProvider; 
     assert currentUserProvider != null;
     this.currentUserProvider = currentUserProvider; 
   }

  @Override
  public void injectMembers(DealFragment instance) {  
    // Dagger calls this entry point, so both paths go through the same null check and assignment
    // order.
    injectFragment(instance);
  }

  public static MembersInjector<DealFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<DealViewModel> viewModelProvider, Provider<FirstAccessDialog> firstAccessDialogProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider) {  
      return new DealFragment_MembersInjector(fragmentInjector, viewModelProvider, firstAccessDialogProvider, errorDisplayerProvider, picassoProvider, currentUserProvider);
  }

  public void injectFragment(DealFragment instance) {  
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    // The base Fragment injection runs before the subclass fields, the same order as in
    // CreatePaymentFragment_MembersInjector.
    fragmentInjector.injectMembers(instance);
    // DealFragment.onCreate uses viewModel right after injection to apply its arguments, so this
    // assignment must be done by then.
    instance.viewModel = viewModelProvider.get();
    instance.firstAccessDialog = firstAccessDialogProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.picasso = picassoProvider.get();
    // Each field gets whatever its provider returns at this moment; a later change in the provider
    // does not reach an already injected fragment.
    instance.currentUser = currentUserProvider.get();
  }
}
