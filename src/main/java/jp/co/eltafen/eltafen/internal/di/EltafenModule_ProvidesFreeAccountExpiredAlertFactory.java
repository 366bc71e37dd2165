/*
 * Builds a FreeAccountExpiredAlert by pulling a Context and the CurrentUser from their providers
 * and passing them to EltafenModule.provideFreeAccountExpiredAlert. Only the module and the two
 * providers are stored, so both dependencies are requested again on every get().
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;

public final class EltafenModule_ProvidesFreeAccountExpiredAlertFactory
    implements Factory<FreeAccountExpiredAlert> {
  private final EltafenModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public EltafenModule_ProvidesFreeAccountExpiredAlertFactory(
      EltafenModule module,
      Provider<Context> contextProvider,
      Provider<CurrentUser> currentUserProvider) {
    // These asserts run only with Java assertions enabled; otherwise a null provider fails inside
    // provide() rather than here.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public FreeAccountExpiredAlert get() {
    return provide();
  }

  public FreeAccountExpiredAlert provide() {
    // Arguments are evaluated left to right, so the Context is fetched before the CurrentUser, and
    // a null result from the module is turned into a NullPointerException below.
    FreeAccountExpiredAlert returnValue =
        module.provideFreeAccountExpiredAlert(contextProvider.get(), currentUserProvider.get());
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<FreeAccountExpiredAlert> create(
      EltafenModule module,
      Provider<Context> contextProvider,
      Provider<CurrentUser> currentUserProvider) {
    return new EltafenModule_ProvidesFreeAccountExpiredAlertFactory(
        module, contextProvider, currentUserProvider);
  }
}
