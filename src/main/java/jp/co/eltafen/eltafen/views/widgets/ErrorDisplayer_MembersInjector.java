/*
 * Dagger members injector that fills ErrorDisplayer's two @Inject fields from providers. It calls
 * get on each provider at every injectMembers call, so each injection receives whatever instance
 * the provider hands out then.
 */
package jp.co.eltafen.eltafen.views.widgets;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.AuthViewModel;

/**
 * Sets authViewModel and salad on an ErrorDisplayer.
 */
public final class ErrorDisplayer_MembersInjector implements MembersInjector<ErrorDisplayer> {
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<Salad> saladProvider;

  public ErrorDisplayer_MembersInjector(
      Provider<AuthViewModel> authViewModelProvider,
      Provider<Salad> saladProvider) {
    // Java assertions run only with -ea; otherwise a null provider is accepted here and throws a
    // NullPointerException on its first injection.
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert saladProvider != null;
    this.saladProvider = saladProvider;
  }

  @Override
  public void injectMembers(ErrorDisplayer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields have no access modifier in ErrorDisplayer, so this class, in the same package,
    // can assign them directly.
    instance.authViewModel = authViewModelProvider.get();
    instance.salad = saladProvider.get();
  }

  public static MembersInjector<ErrorDisplayer> create(
      Provider<AuthViewModel> authViewModelProvider,
      Provider<Salad> saladProvider) {
    return new ErrorDisplayer_MembersInjector(authViewModelProvider, saladProvider);
  }
}
