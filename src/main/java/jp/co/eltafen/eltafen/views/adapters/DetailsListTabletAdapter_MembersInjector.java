/*
 * Fills the injectable fields of a DetailsListTabletAdapter: first those set by the
 * NoScrollViewAdapter injector, then viewModel from its provider. The constructor and create only
 * store the two collaborators; injectMembers does the work.
 */
package jp.co.eltafen.eltafen.views.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public final class DetailsListTabletAdapter_MembersInjector implements MembersInjector<DetailsListTabletAdapter> {
  private final MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector;
  private final Provider<DealViewModel> viewModelProvider;

  public DetailsListTabletAdapter_MembersInjector(MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector, Provider<DealViewModel> viewModelProvider) {  
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // argument fails later, in injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(DetailsListTabletAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields come first; viewModel must be set before the adapter constructor reads
    // the deal from it.
    superMembersInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<DetailsListTabletAdapter> create(MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector, Provider<DealViewModel> viewModelProvider) {  
    return new DetailsListTabletAdapter_MembersInjector(superMembersInjector, viewModelProvider);
  }
}
