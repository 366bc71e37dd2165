/*
 * Fills the edit-bank fragment's injected fields. injectMembers first runs the Fragment-level
 * injector, then takes a view model and an error displayer from their providers and stores them on
 * the instance. create builds this injector from those three collaborators.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class EditTaxRefundBankFragment_MembersInjector implements MembersInjector<EditTaxRefundBankFragment> {
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<EditTaxRefundBankViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public EditTaxRefundBankFragment_MembersInjector(MembersInjector<Fragment> membersInjector, Provider<EditTaxRefundBankViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
    // Each dependency is checked with assert, which the JVM evaluates only when assertions are
    // enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(EditTaxRefundBankFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fragment-level injection runs first and the fragment's own fields are set last; each
    // provider is asked again on every call, so reinjecting replaces both fields.
    membersInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  public static MembersInjector<EditTaxRefundBankFragment> create(MembersInjector<Fragment> membersInjector, Provider<EditTaxRefundBankViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new EditTaxRefundBankFragment_MembersInjector(membersInjector, viewModelProvider, errorDisplayerProvider);
  }
}
