/*
 * Fills the injectable fields of a DetailsListAdapter: first those set by the NoScrollViewAdapter
 * injector, then viewModel from its provider. The constructor and create only store the two
 * collaborators; the work happens in injectMembers.
 */
package jp.co.eltafen.eltafen.views.adapters;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;

public final class DetailsListAdapter_MembersInjector implements MembersInjector<DetailsListAdapter> {
  private final MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector;
  private final Provider<DealViewModel> viewModelProvider;

  public DetailsListAdapter_MembersInjector(MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector, Provider<DealViewModel> viewModelProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument surfaces
    // later, inside injectMembers.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert viewModelProvider != null;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(DetailsListAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass field, and a new DealViewModel is taken
    // from the provider on each call.
    superMembersInjector.injectMembers(instance);
    instance.viewModel = viewModelProvider.get();
  }

  public static MembersInjector<DetailsListAdapter> create(MembersInjector<NoScrollViewAdapter<DealLine>> superMembersInjector, Provider<DealViewModel> viewModelProvider) {  
    return new DetailsListAdapter_MembersInjector(superMembersInjector, viewModelProvider);
  }
}
