/*
 * Wraps the module's provideFirstAccessDialog as a Dagger Factory, so each get() yields a
 * FirstAccessDialog straight from the module, never null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.views.widgets.FirstAccessDialog;

public final class EltafenModule_ProvideFirstAccessDialogFactory implements Factory<FirstAccessDialog> {
  private final EltafenModule module;

  public EltafenModule_ProvideFirstAccessDialogFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirstAccessDialog get() {
    FirstAccessDialog provided = module.provideFirstAccessDialog();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used in place of the constructor; it keeps nothing, so each call returns a
   * new wrapper around the given module.
   */
  public static Factory<FirstAccessDialog> create(EltafenModule module) {
    return new EltafenModule_ProvideFirstAccessDialogFactory(module);
  }
}
