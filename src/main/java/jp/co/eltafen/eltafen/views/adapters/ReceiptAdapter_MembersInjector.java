/*
 * Fills a ReceiptAdapter's picasso and currentUser fields from providers, after running the
 * injector for its ArrayAdapter supertype. create and the constructor keep the three
 * collaborators, and injectMembers does its work through injectAdapter.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public final class ReceiptAdapter_MembersInjector implements MembersInjector<ReceiptAdapter>
{
  private final MembersInjector<ArrayAdapter<Receipt>> superInjector;
  private final Provider<Picasso> picassoProvider;
  private final Provider<CurrentUser> currentUserProvider;

  public ReceiptAdapter_MembersInjector(MembersInjector<ArrayAdapter<Receipt>> superInjector, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider)
  {
    // assert only checks when assertions are enabled; otherwise a null here surfaces as a
    // NullPointerException when injectAdapter uses it.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert currentUserProvider != null;
    this.currentUserProvider = currentUserProvider;
  }

  public static MembersInjector<ReceiptAdapter> create(MembersInjector<ArrayAdapter<Receipt>> membersInjector, Provider<Picasso> picassoProvider, Provider<CurrentUser> currentUserProvider)
  {
    return new ReceiptAdapter_MembersInjector(membersInjector, picassoProvider, currentUserProvider);
  }
  
  public void injectAdapter(ReceiptAdapter adapter)
  {
    if (adapter == null) {
      // A null adapter fails at once, before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype's members are injected before this class's own fields.
    this.superInjector.injectMembers(adapter);
    // Each call asks the provider again, so whether adapters share one instance depends on the
    // provider.
    adapter.picasso = this.picassoProvider.get();
    adapter.currentUser = this.currentUserProvider.get();
  }
  
  @Override
  public void injectMembers(ReceiptAdapter adapter)
  {
    injectAdapter(adapter);
  }
}
