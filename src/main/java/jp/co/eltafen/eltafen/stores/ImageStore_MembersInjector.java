/*
 * Dagger members injector that sets the context field of an already constructed ImageStore from a
 * Provider, so a Context from the dependency graph reaches the store after construction. The
 * static create method wraps the provider.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageStore_MembersInjector implements MembersInjector<ImageStore> {
  private final Provider<Context> contextProvider;

  public ImageStore_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ImageStore instance) {
    // A null target fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, not once at construction.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ImageStore> create(Provider<Context> contextProvider) {
    return new ImageStore_MembersInjector(contextProvider);
  }
}
