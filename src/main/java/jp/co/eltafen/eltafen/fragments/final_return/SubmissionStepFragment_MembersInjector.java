/*
 * Dagger members injector for SubmissionStepFragment. It first runs the Fragment-level injector
 * and then sets the fragment's four dependency fields from their providers. The fragment's
 * onCreate reaches this through the component, and the fields must be set before any view setup
 * reads them.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class SubmissionStepFragment_MembersInjector
  implements MembersInjector
{
  private final MembersInjector<Fragment> delegate;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;
  private final Provider<SubmissionStepViewModel> submissionStepViewModelProvider;

  /**
   * Asserts run only when Java assertions are enabled; with them off, a null provider is stored
   * and fails later during injection.
   */
  public SubmissionStepFragment_MembersInjector(MembersInjector<Fragment> membersInjector, Provider<SubmissionStepViewModel> submissionStepViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider)
  {
    assert (membersInjector != null);
    this.delegate = membersInjector;
    assert (submissionStepViewModelProvider != null);
    this.submissionStepViewModelProvider = submissionStepViewModelProvider;
    assert (currentPlanViewModelProvider != null);
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
    assert (errorDisplayerProvider != null);
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert (passcodeLockManagerProvider != null);
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(Object o) {
    // The raw MembersInjector accepts Object, so an argument that is not a SubmissionStepFragment
    // fails with a ClassCastException here.
    injectFields((SubmissionStepFragment) o);
  }

  public static MembersInjector<SubmissionStepFragment> create(MembersInjector<Fragment> membersInjector, Provider<SubmissionStepViewModel> submissionStepViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {
    return new SubmissionStepFragment_MembersInjector(membersInjector, submissionStepViewModelProvider, currentPlanViewModelProvider, errorDisplayerProvider, passcodeLockManagerProvider);
  }

  public void injectFields(SubmissionStepFragment fragment) {
    // A null fragment fails with a clear message before any provider is called.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are injected first, then this class's fields.
    this.delegate.injectMembers(fragment);
    // Each get call asks its provider again, so whether fragments share instances depends on each
    // provider's scope.
    fragment.submissionStepViewModel = this.submissionStepViewModelProvider.get();
    fragment.currentPlanViewModel = this.currentPlanViewModelProvider.get();
    fragment.errorDisplayer = this.errorDisplayerProvider.get();
    fragment.passcodeLockManager = this.passcodeLockManagerProvider.get();
  }
}
