/*
 * Fills the @Inject fields of a StepWebViewFragment for Dagger. The WebViewHandlerFragment
 * superclass injector runs first, then the step view model and web view handler are taken from
 * their providers. create wraps the constructor.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;

public final class StepWebViewFragment_MembersInjector implements MembersInjector<StepWebViewFragment> {
  private final MembersInjector<WebViewHandlerFragment> fragmentInjector;
  private final Provider<StepWebViewModel> stepWebViewModelProvider;
  private final Provider<WebViewHandler> webViewHandlerProvider;

  public StepWebViewFragment_MembersInjector(MembersInjector<WebViewHandlerFragment> fragmentInjector, Provider<StepWebViewModel> stepWebViewModelProvider, Provider<WebViewHandler> webViewHandlerProvider) {  
    assert fragmentInjector != null;
    this.fragmentInjector = fragmentInjector;
    assert stepWebViewModelProvider != null;
    this.stepWebViewModelProvider = stepWebViewModelProvider;
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  @Override
  public void injectMembers(StepWebViewFragment instance) {
    // Rejecting null here keeps the superclass injector and the field assignments from running on
    // a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are set before this class's two fields.
    fragmentInjector.injectMembers(instance);
    instance.stepWebViewModel = stepWebViewModelProvider.get();
    instance.webViewHandler = webViewHandlerProvider.get();
  }

  /**
   * Same arguments and checks as the constructor. The returned injector can be reused for any
   * number of fragments.
   */
  public static MembersInjector<StepWebViewFragment> create(MembersInjector<WebViewHandlerFragment> fragmentInjector, Provider<StepWebViewModel> stepWebViewModelProvider, Provider<WebViewHandler> webViewHandlerProvider) {  
      return new StepWebViewFragment_MembersInjector(fragmentInjector, stepWebViewModelProvider, webViewHandlerProvider);
  }
}
