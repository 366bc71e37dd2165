/*
 * Supplies SharedPreferences from an AndroidModule through Dagger's Factory interface. Every get
 * calls the module again, which returns the application's default preferences.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.provideDefaultSharedPreferences();
    // A null result stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(AndroidModule module) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module);
  }
}
