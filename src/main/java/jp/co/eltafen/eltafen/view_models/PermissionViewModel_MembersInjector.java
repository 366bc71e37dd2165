/*
 * Dependency-injection helper that sets the context on a permission view model from its provider.
 * The message methods read their string resources through that context.
 */
package jp.co.eltafen.eltafen.view_models;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PermissionViewModel_MembersInjector implements MembersInjector<PermissionViewModel> {
  private final Provider<Context> contextProvider;

  public PermissionViewModel_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(PermissionViewModel instance) {
    // A null target fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<PermissionViewModel> create(Provider<Context> contextProvider) {
    return new PermissionViewModel_MembersInjector(contextProvider);
  }
}
