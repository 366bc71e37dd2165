/*
 * Creates SubmissionStepViewModel objects by fetching a Context from its provider and handing it
 * to EltafenModule.provideSubmissionStepViewModel. The factory holds the module and the context
 * provider, and it resolves the Context anew on each get().
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;

public final class EltafenModule_ProvideSubmissionStepViewModelFactory
    implements Factory<SubmissionStepViewModel> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideSubmissionStepViewModelFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    // Both checks run only with Java assertions enabled; otherwise a null provider would fail with
    // a NullPointerException inside provide().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubmissionStepViewModel get() {
    return provide();
  }

  public SubmissionStepViewModel provide() {
    SubmissionStepViewModel returnValue =
        module.provideSubmissionStepViewModel(contextProvider.get());
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  /**
   * This does the same wiring as the constructor and returns it as a Factory for callers that only
   * need get().
   */
  public static Factory<SubmissionStepViewModel> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideSubmissionStepViewModelFactory(module, contextProvider);
  }
}
