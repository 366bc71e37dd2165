/*
 * Dagger members injector for DealsTabletFragment. injectMembers first runs the parent Fragment
 * injector, then sets viewModel and errorDisplayer from their providers. Instances come from
 * createInjector or the constructor, and each injection asks the providers again. Whether
 * fragments share these objects therefore depends on how the providers are scoped.
 */
package jp.co.eltafen.eltafen.fragments.tablet;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class DealsTabletFragment_MembersInjector
  implements MembersInjector<DealsTabletFragment>
{
  private final MembersInjector<Fragment> parentInjector;
  private final Provider<DealsViewModel> viewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  public DealsTabletFragment_MembersInjector(MembersInjector<Fragment> parentInjector, Provider<DealsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
  {
    // These null checks run only when assertions are enabled. Otherwise a null provider fails
    // later, inside injectMembers.
    assert (parentInjector != null);
    this.parentInjector = parentInjector;
    assert (viewModelProvider != null);
    this.viewModelProvider = viewModelProvider;
    assert (errorDisplayerProvider != null);
    this.errorDisplayerProvider = errorDisplayerProvider;
  }

  @Override
  public void injectMembers(DealsTabletFragment fragment) {
    // A null target fails at once with a clear message rather than deeper in the parent injector.
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled first, then this class's two fields.
    this.parentInjector.injectMembers(fragment);
    fragment.viewModel = this.viewModelProvider.get();
    fragment.errorDisplayer = this.errorDisplayerProvider.get();
  }

  public static MembersInjector<DealsTabletFragment> createInjector(MembersInjector<Fragment> parentInjector, Provider<DealsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
  {
    return new DealsTabletFragment_MembersInjector(parentInjector, viewModelProvider, errorDisplayerProvider);
  }
}
