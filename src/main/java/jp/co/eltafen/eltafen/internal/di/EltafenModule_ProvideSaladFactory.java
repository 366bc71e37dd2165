/*
 * Supplies the Salad widget from EltafenModule.provideSalad and throws a NullPointerException
 * instead of handing out null.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.views.widgets.Salad;

public final class EltafenModule_ProvideSaladFactory implements Factory<Salad> {
  private final EltafenModule module;

  public EltafenModule_ProvideSaladFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Salad get() {
    return provide();
  }

  /**
   * No instance is kept here; each call goes back to the module, which decides whether the Salad
   * is new or shared.
   */
  public Salad provide() {
    Salad returnValue = module.provideSalad();
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<Salad> create(EltafenModule module) {
    return new EltafenModule_ProvideSaladFactory(module);
  }
}
