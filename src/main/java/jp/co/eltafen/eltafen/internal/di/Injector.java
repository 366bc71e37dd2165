package jp.co.eltafen.eltafen.internal.di;

import android.app.Application;

// Holds the app's Dagger component and provides access to it.
public final class Injector {
  /**
   * Stays null until init() runs; getComponent() before then returns null.
   */
  private static EltafenComponent component;

  public static void init(Application application) {
    component =
        DaggerEltafenComponent.builder().androidModule(new AndroidModule(application)).build();
  }

  public static EltafenComponent getComponent() {
    return component;
  }
}
