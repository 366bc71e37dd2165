/*
 * Fills ReceiptUploadFragment's injected fields from one provider per field, after first running
 * the injector for its Fragment superclass. The constructor stores the superclass injector and
 * eight providers, and create is a static factory that passes them straight through. Each call to
 * injectMembers asks every provider for a value at that moment, so whether the fragment receives a
 * new or a shared object is decided by the provider.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.Salad;

public final class ReceiptUploadFragment_MembersInjector implements MembersInjector<ReceiptUploadFragment> {
  /**
   * Runs before any field here is set, so superclass members are injected first.
   */
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<CurrentUser> currentUserProvider;
  private final Provider<ReceiptUploadViewModel> viewModelProvider;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<ImageStore> imageStoreProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<Salad> notifierProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public ReceiptUploadFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<ReceiptUploadViewModel> viewModelProvider,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ImageStore> imageStoreProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<Salad> notifierProvider,
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // shows up on first use in injectMembers.
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;  
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;  
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;  
    assert imageStoreProvider != null;
    this.imageStoreProvider = imageStoreProvider;  
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;  
    assert notifierProvider != null;
    this.notifierProvider = notifierProvider;  
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(ReceiptUploadFragment instance) {
    // A null fragment is rejected at once with an explicit message, rather than failing at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragmentInjector.injectMembers(instance);
    // Fields are assigned in declaration order; a provider that throws leaves the fields after it
    // unset.
    instance.currentUser = currentUserProvider.get();
    instance.viewModel = viewModelProvider.get();
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
    instance.picasso = picassoProvider.get();
    instance.imageStore = imageStoreProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.notifier = notifierProvider.get();
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  /**
   * Takes the same arguments as the constructor, and callers get the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ReceiptUploadFragment> create(
      MembersInjector<Fragment> fragmentInjector,
      Provider<CurrentUser> currentUserProvider,
      Provider<ReceiptUploadViewModel> viewModelProvider,
      Provider<CurrentPlanViewModel> currentPlanViewModelProvider,
      Provider<Picasso> picassoProvider,
      Provider<ImageStore> imageStoreProvider,
      Provider<ErrorDisplayer> errorDisplayerProvider,
      Provider<Salad> notifierProvider,
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    return new ReceiptUploadFragment_MembersInjector(fragmentInjector, currentUserProvider, viewModelProvider, currentPlanViewModelProvider, picassoProvider, imageStoreProvider, errorDisplayerProvider, notifierProvider, passcodeLockManagerProvider);
  }
}
