/*
 * Sets the viewModel field of a PreviewPartialView from its provider, after running the given
 * parent injector for LinearLayout members. It matches the MembersInjector<PreviewPartialView>
 * type that DocumentCheckView_MembersInjector takes as its parent.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;

public final class PreviewPartialView_MembersInjector implements MembersInjector<PreviewPartialView> {
  private final MembersInjector<LinearLayout> parentMembersInjector;
  private final Provider<PreviewStepViewModel> viewModelProvider;

  public PreviewPartialView_MembersInjector(
      MembersInjector<LinearLayout> parentMembersInjector,
      Provider<PreviewStepViewModel> viewModelProvider) {  
    // Checked only when assertions are enabled; otherwise a null argument fails later in
    // injectMembers.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(PreviewPartialView instance) {  
    // A null instance is rejected with a clear message before the parent injector is reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentMembersInjector.injectMembers(instance);
    // get() runs on every injection, so each view receives whatever the provider returns at that
    // moment.
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<PreviewPartialView> create(
      MembersInjector<LinearLayout> parentMembersInjector, 
      Provider<PreviewStepViewModel> viewModelProvider) {
    return new PreviewPartialView_MembersInjector(parentMembersInjector, viewModelProvider);
  }
}
