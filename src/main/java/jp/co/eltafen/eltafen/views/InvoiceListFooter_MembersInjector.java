/*
 * Injects an InvoiceListFooter's dependencies: injectMembers rejects a null instance with
 * NullPointerException, lets the LinearLayout injector run first, then sets currentUser from its
 * provider. create is a static factory that calls the same constructor.
 */
package jp.co.eltafen.eltafen.views;

import android.widget.LinearLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class InvoiceListFooter_MembersInjector implements MembersInjector<InvoiceListFooter> {
  private final MembersInjector<LinearLayout> superInjector;
  private final Provider<CurrentUser> currentUserProvider;

  public InvoiceListFooter_MembersInjector(MembersInjector<LinearLayout> superInjector, Provider<CurrentUser> currentUserProvider) {  
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // argument is stored as given.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  @Override
  public void injectMembers(InvoiceListFooter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.currentUser = currentUserProvider.get();
  }

  public static MembersInjector<InvoiceListFooter> create(MembersInjector<LinearLayout> superInjector, Provider<CurrentUser> currentUserProvider) {  
    return new InvoiceListFooter_MembersInjector(superInjector, currentUserProvider);
  }
}
