/*
 * Fills a PrepareDocumentView's injected fields. It first runs the injector for
 * SubmissionPartialStepView, then sets financialReturnGenerator and passcodeLockManager from their
 * providers. create is a static factory over the constructor.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;

public final class PrepareDocumentView_MembersInjector implements MembersInjector<PrepareDocumentView> {
  private final MembersInjector<SubmissionPartialStepView> supertypeInjector;
  private final Provider<FinalReturnGenerator> generatorProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public PrepareDocumentView_MembersInjector(MembersInjector<SubmissionPartialStepView> supertypeInjector, Provider<FinalReturnGenerator> generatorProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and the first injectMembers call fails with a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert generatorProvider != null;
    this.generatorProvider = generatorProvider;
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(PrepareDocumentView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before this class's own, so one call fills the whole object. A
    // provider is asked again on every call, and whether it returns a shared instance depends on
    // its binding.
    supertypeInjector.injectMembers(instance);
    instance.financialReturnGenerator = generatorProvider.get();
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  public static MembersInjector<PrepareDocumentView> create(MembersInjector<SubmissionPartialStepView> supertypeInjector, Provider<FinalReturnGenerator> generatorProvider, Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    return new PrepareDocumentView_MembersInjector(supertypeInjector, generatorProvider, passcodeLockManagerProvider);
  }
}
