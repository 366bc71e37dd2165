/*
 * Fills the injected fields of a DocumentCheckView: first the superclass fields through the parent
 * injector, then generator and passcodeLockManager from their providers. Each injectMembers call
 * asks each provider again, so whether views share one generator depends on how that provider is
 * scoped.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;

public final class DocumentCheckView_MembersInjector implements MembersInjector<DocumentCheckView> {
  private final MembersInjector<PreviewPartialView> parentMembersInjector;
  private final Provider<FinalReturnGenerator> generatorProvider;
  private final Provider<PasscodeLockManager> passcodeLockManagerProvider;

  public DocumentCheckView_MembersInjector(
      MembersInjector<PreviewPartialView> parentMembersInjector,
      Provider<FinalReturnGenerator> generatorProvider,
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {  
    // These asserts run only when assertions are enabled; without them a null argument surfaces
    // later as a NullPointerException inside injectMembers.
    assert parentMembersInjector != null;
    this.parentMembersInjector = parentMembersInjector;
    assert generatorProvider != null;
    this.generatorProvider = generatorProvider;
    assert passcodeLockManagerProvider != null;
    this.passcodeLockManagerProvider = passcodeLockManagerProvider;
  }

  @Override
  public void injectMembers(DocumentCheckView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent injector runs first, so superclass fields such as viewModel are set before this
    // class's own fields.
    parentMembersInjector.injectMembers(instance);
    instance.generator = generatorProvider.get();
    instance.passcodeLockManager = passcodeLockManagerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DocumentCheckView> create(
      MembersInjector<PreviewPartialView> parentMembersInjector, 
      Provider<FinalReturnGenerator> generatorProvider, 
      Provider<PasscodeLockManager> passcodeLockManagerProvider) {
    return new DocumentCheckView_MembersInjector(
        parentMembersInjector, generatorProvider, passcodeLockManagerProvider);
  }
}
