/*
 * Implements Dagger's MembersInjector for EltafenApplication by holding a superclass injector and
 * two providers. Each injection writes fresh provider results into apiCache and preferences.
 * Instances are built through create, and injectMembers simply delegates to injectApplication.
 */
package jp.co.eltafen.eltafen;

import android.content.SharedPreferences;
import android.support.multidex.MultiDexApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.ApiCache;

/**
 * Fills EltafenApplication's package-private fields from providers. Superclass members are injected
 * before this class's own fields.
 */
public final class EltafenApplication_MembersInjector implements MembersInjector<EltafenApplication> {
  private final MembersInjector<MultiDexApplication> superInjector;
  private final Provider<ApiCache> apiCacheProvider;
  private final Provider<SharedPreferences> preferencesProvider;

  @Override
  public void injectMembers(EltafenApplication instance) {
    injectApplication(instance);
  }
  
  public EltafenApplication_MembersInjector(
      MembersInjector<MultiDexApplication> superInjector,
      Provider<ApiCache> apiCacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // These assert checks run only when assertions are enabled; otherwise a null argument is
    // stored and fails later with a NullPointerException when an injection runs.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public void injectApplication(EltafenApplication instance) {
    // The explicit check gives a clear message instead of a bare NullPointerException from the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // get() is called on each provider once per injection, so whatever the provider hands out at
    // that moment is what the instance keeps.
    instance.apiCache = apiCacheProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; the same non-null rule applies to
   * all three.
   */
  public static MembersInjector<EltafenApplication> create(
      MembersInjector<MultiDexApplication> superInjector,
      Provider<ApiCache> apiCacheProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new EltafenApplication_MembersInjector(superInjector, apiCacheProvider, preferencesProvider);
  }
}
