/*
 * Hands out ConsoleLogger objects by calling the module on every get(). Because the module method
 * is unscoped, loggers are not shared between calls.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;

public final class EltafenModule_ProvideConsoleLoggerFactory implements Factory<ConsoleLogger> {
  private final EltafenModule module;

  public EltafenModule_ProvideConsoleLoggerFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ConsoleLogger get() {
    ConsoleLogger provided = module.provideConsoleLogger();
    // Turns a null logger from the module into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConsoleLogger> create(EltafenModule module) {
    return new EltafenModule_ProvideConsoleLoggerFactory(module);
  }
}
