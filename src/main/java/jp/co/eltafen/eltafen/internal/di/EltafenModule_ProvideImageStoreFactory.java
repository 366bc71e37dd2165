/*
 * Supplies the ImageStore by passing each get() to the module's provideImageStore, and rejects a
 * null result with a NullPointerException.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.stores.ImageStore;

public final class EltafenModule_ProvideImageStoreFactory implements Factory<ImageStore> {
  private final EltafenModule module;

  public EltafenModule_ProvideImageStoreFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageStore get() {
    ImageStore provided = module.provideImageStore();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    // Reached only with a non-null ImageStore, so injected users need no null check.
    return provided;
  }

  public static Factory<ImageStore> create(EltafenModule module) {
    return new EltafenModule_ProvideImageStoreFactory(module);
  }
}
