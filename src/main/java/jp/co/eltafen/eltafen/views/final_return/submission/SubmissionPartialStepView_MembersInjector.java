/*
 * Fills the viewModel field of SubmissionPartialStepView. injectMembers first runs the
 * RelativeLayout supertype injector and then assigns whatever the provider returns; create is the
 * factory that builds this injector.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.widget.RelativeLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;

public final class SubmissionPartialStepView_MembersInjector implements MembersInjector<SubmissionPartialStepView> {
  private final MembersInjector<RelativeLayout> supertypeInjector;
  private final Provider<SubmissionStepViewModel> viewModelProvider;

  public SubmissionPartialStepView_MembersInjector(MembersInjector<RelativeLayout> supertypeInjector, Provider<SubmissionStepViewModel> viewModelProvider) {  
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // and fail later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(SubmissionPartialStepView instance) {  
    // A null instance is rejected up front with a message, rather than failing later at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<SubmissionPartialStepView> create(MembersInjector<RelativeLayout> supertypeInjector, Provider<SubmissionStepViewModel> viewModelProvider) {  
    return new SubmissionPartialStepView_MembersInjector(supertypeInjector, viewModelProvider);
  }
}
