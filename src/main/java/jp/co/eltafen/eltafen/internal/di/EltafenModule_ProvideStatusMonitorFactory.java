/*
 * Provides the StatusMonitor through the Factory interface by delegating to
 * EltafenModule.provideStatusMonitor and rejecting null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.api.StatusMonitor;

public final class EltafenModule_ProvideStatusMonitorFactory implements Factory<StatusMonitor> {
  private final EltafenModule module;

  public EltafenModule_ProvideStatusMonitorFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public StatusMonitor get() {
    return provide();
  }

  public StatusMonitor provide() {
    // This is repeated on every get(); a single shared StatusMonitor can only come from
    // EltafenModule, because this factory stores nothing but the module.
    StatusMonitor returnValue = module.provideStatusMonitor();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<StatusMonitor> create(EltafenModule module) {
    return new EltafenModule_ProvideStatusMonitorFactory(module);
  }
}
