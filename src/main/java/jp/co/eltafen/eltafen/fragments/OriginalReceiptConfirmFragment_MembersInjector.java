/*
 * Supplies a receipt-confirmation fragment with four dependencies, a current-user store, a Picasso
 * image loader, a view model and an error displayer, each from its own provider. injectMembers
 * first delegates to the supertype injector, then sets the fields in declaration order with one
 * get() per provider. OriginalReceiptConfirmFragment uses viewModel and currentUser from onCreate
 * onward, so this pass has to have run by then. create is a static factory taking the same
 * parameters as the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class OriginalReceiptConfirmFragment_MembersInjector implements MembersInjector<OriginalReceiptConfirmFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<OriginalReceiptConfirmViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public OriginalReceiptConfirmFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<Picasso> picassoProvider,
      Provider<OriginalReceiptConfirmViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(OriginalReceiptConfirmFragment instance) {
    // A null target is rejected with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are handled before this type's own four fields.
    supertypeInjector.injectMembers(instance);
    instance.currentUser = currentUserProvider.get();
    instance.picasso = picassoProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<OriginalReceiptConfirmFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<Picasso> picassoProvider,
      Provider<OriginalReceiptConfirmViewModel> viewModelProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // The four providers are stored unchanged and their get() is only called later, on each
    // injectMembers call.
    return new OriginalReceiptConfirmFragment_MembersInjector(supertypeInjector, currentUserProvider, picassoProvider, viewModelProvider, errorDisplayerProvider);
  }
}
