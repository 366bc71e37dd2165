/*
 * Fills the @Inject fields of a PreviewStepFragment for Dagger. It holds one provider per
 * dependency plus an injector for the Fragment superclass. injectMembers first lets the superclass
 * injector run, then asks each provider for a value and assigns it to the matching field. create
 * is a static factory with the same arguments as the constructor.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class PreviewStepFragment_MembersInjector implements MembersInjector<PreviewStepFragment> {
  private final MembersInjector<Fragment> fragmentInjector;
  private final Provider<PreviewStepViewModel> previewStepViewModelProvider;
  private final Provider<CurrentPlanViewModel> currentPlanViewModelProvider;
  private final Provider<FinalReturnGenerator> finalReturnGeneratorProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public PreviewStepFragment_MembersInjector(MembersInjector<Fragment> fragmentInjector, Provider<PreviewStepViewModel> previewStepViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<FinalReturnGenerator> finalReturnGeneratorProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    // These asserts run only when assertions are enabled, so a null provider may otherwise be
    // stored and fail later on get().
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert previewStepViewModelProvider != null;
    this.previewStepViewModelProvider = previewStepViewModelProvider;
    assert currentPlanViewModelProvider != null;
    this.currentPlanViewModelProvider = currentPlanViewModelProvider;
    assert finalReturnGeneratorProvider != null;
    this.finalReturnGeneratorProvider = finalReturnGeneratorProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(PreviewStepFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own fields.
    fragmentInjector.injectMembers(instance);
    // Each get() call may return a new or a shared instance, depending on how the provider is
    // scoped.
    instance.previewStepViewModel = previewStepViewModelProvider.get();
    instance.currentPlanViewModel = currentPlanViewModelProvider.get();
    instance.finalReturnGenerator = finalReturnGeneratorProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  public static MembersInjector<PreviewStepFragment> create(MembersInjector<Fragment> fragmentInjector, Provider<PreviewStepViewModel> previewStepViewModelProvider, Provider<CurrentPlanViewModel> currentPlanViewModelProvider, Provider<FinalReturnGenerator> finalReturnGeneratorProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
      return new PreviewStepFragment_MembersInjector(fragmentInjector, previewStepViewModelProvider, currentPlanViewModelProvider, finalReturnGeneratorProvider, errorDisplayerProvider, passcodeLockManagerProvider);
  }
}
