/*
 * Dagger members injector for CreateInvoiceListFooter. Given providers for ErrorDisplayer and
 * CurrentUser, it fills those two fields on a footer after first running the LinearLayout
 * supertype's injector.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class CreateInvoiceListFooter_MembersInjector implements MembersInjector<CreateInvoiceListFooter> {
  private final MembersInjector<LinearLayout> superInjector;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public CreateInvoiceListFooter_MembersInjector(MembersInjector<LinearLayout> superInjector, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<CurrentUser> currentUserProvider) {  
    // These null checks are Java assert statements, so they run only when assertions are enabled.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(CreateInvoiceListFooter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the footer's own fields. Each provider's get is called
    // once per footer injected.
    superInjector.injectMembers(instance);
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.currentUser = currentUserProvider.get();
  }

  /**
   * Static factory that builds the same injector the constructor does.
   */
  public static MembersInjector<CreateInvoiceListFooter> create(MembersInjector<LinearLayout> superInjector, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<CurrentUser> currentUserProvider) {  
      return new CreateInvoiceListFooter_MembersInjector(superInjector, errorDisplayerProvider, currentUserProvider);
  }
}
