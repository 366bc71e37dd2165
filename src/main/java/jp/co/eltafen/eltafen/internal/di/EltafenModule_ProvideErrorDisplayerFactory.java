/*
 * Supplies an ErrorDisplayer from an EltafenModule through Dagger's Factory interface. Every get
 * calls the module again, and no instance is kept here.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class EltafenModule_ProvideErrorDisplayerFactory implements Factory<ErrorDisplayer> {
  private final EltafenModule module;

  public EltafenModule_ProvideErrorDisplayerFactory(EltafenModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorDisplayer get() {
    ErrorDisplayer provided = module.provideErrorDisplayer();
    // A null displayer stops here with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorDisplayer> create(EltafenModule module) {
    return new EltafenModule_ProvideErrorDisplayerFactory(module);
  }
}
