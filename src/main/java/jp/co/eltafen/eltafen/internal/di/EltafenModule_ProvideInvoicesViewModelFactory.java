/*
 * Provides InvoicesViewModel objects through Dagger's Factory: each get() calls the module's
 * provideInvoicesViewModel and refuses a null result.
 */
package jp.co.eltafen.eltafen.internal.di;

import dagger.internal.Factory;

import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;

public final class EltafenModule_ProvideInvoicesViewModelFactory implements Factory<InvoicesViewModel> {
  private final EltafenModule module;

  public EltafenModule_ProvideInvoicesViewModelFactory(EltafenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InvoicesViewModel get() {
    InvoicesViewModel provided = module.provideInvoicesViewModel();
    // The message states the rule this check keeps: a provider method not marked @Nullable must
    // return an object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<InvoicesViewModel> create(EltafenModule module) {
    return new EltafenModule_ProvideInvoicesViewModelFactory(module);
  }
}
