/*
 * Fills a SupportFormFragment's injected fields. The wrapped Fragment injector runs first, then
 * viewModel and errorDisplayer are taken from their providers. create is a static factory that
 * does the same as the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.SupportFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class SupportFormFragment_MembersInjector
  implements MembersInjector<SupportFormFragment>
{
  private final MembersInjector<Fragment> membersInjector;
  private final Provider<SupportFormViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public SupportFormFragment_MembersInjector(MembersInjector<Fragment> membersInjector, Provider<SupportFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
  {
    // These asserts act only when assertions are enabled. Otherwise a null provider is stored and
    // fails later with a NullPointerException inside injectMembers.
    assert (membersInjector != null);
    this.membersInjector = membersInjector;
    assert (viewModelProvider != null);
    this.viewModelProvider = viewModelProvider;
    assert (errorDisplayerProvider != null);
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(SupportFormFragment fragment)
  {
    // A null target is rejected before any provider is called.
    if (fragment == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    this.membersInjector.injectMembers(fragment);
    // get() is called on every injection. Whether that yields a fresh or a shared instance depends
    // on the provider's binding.
    fragment.viewModel = this.viewModelProvider.get();
    fragment.errorDisplayer = this.errorDisplayerProvider.get();
  }

  public static MembersInjector<SupportFormFragment> create(MembersInjector<Fragment> membersInjector, Provider<SupportFormViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
  {
    return new SupportFormFragment_MembersInjector(membersInjector, viewModelProvider, errorDisplayerProvider);
  }
}
