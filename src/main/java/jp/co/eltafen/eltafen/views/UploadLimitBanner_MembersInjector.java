/*
 * Dagger members injector for UploadLimitBanner. It first runs the injector for the LinearLayout
 * supertype. It then sets the viewModel field from the provider.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.FileboxViewModel;

public final class UploadLimitBanner_MembersInjector implements MembersInjector<UploadLimitBanner> {
  private final MembersInjector<LinearLayout> superInjector;
  private final Provider<FileboxViewModel> viewModelProvider;

  public UploadLimitBanner_MembersInjector(MembersInjector<LinearLayout> superInjector, Provider<FileboxViewModel> viewModelProvider) {  
    // These asserts fire only when Java assertions are enabled. Otherwise a null argument is
    // stored as given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(UploadLimitBanner instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Whether get returns a shared instance or a new one depends on the provider's binding.
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<UploadLimitBanner> create(MembersInjector<LinearLayout> superInjector, Provider<FileboxViewModel> viewModelProvider) {  
      return new UploadLimitBanner_MembersInjector(superInjector, viewModelProvider);
  }
}
