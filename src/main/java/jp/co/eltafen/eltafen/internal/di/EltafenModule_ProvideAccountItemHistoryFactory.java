/*
 * Builds AccountItemHistory objects on demand. Each get() first asks contextProvider for a
 * Context, then passes it to the module method, so every call produces a new history object.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.AccountItemHistory;

public final class EltafenModule_ProvideAccountItemHistoryFactory implements Factory<AccountItemHistory> {
  private final EltafenModule module;
  /**
   * Held as a Provider rather than a Context, so the Context is looked up at each get() and not
   * when the factory is made.
   */
  private final Provider<Context> contextProvider;

  public EltafenModule_ProvideAccountItemHistoryFactory(
      EltafenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountItemHistory get() {
    AccountItemHistory provided = module.provideAccountItemHistory(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountItemHistory> create(
      EltafenModule module, Provider<Context> contextProvider) {
    return new EltafenModule_ProvideAccountItemHistoryFactory(module, contextProvider);
  }
}
