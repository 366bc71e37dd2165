/*
 * Fills an ItemsFragment's injected fields from providers. The constructor stores the supertype
 * injector and two providers and asserts that each is non-null when assertions are enabled.
 * injectFragment runs the Fragment injector first, then calls get on each provider to set
 * viewModel and errorDisplayer. create is a static factory that does the same as the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.ItemsViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class ItemsFragment_MembersInjector
        implements MembersInjector<ItemsFragment>
{
    private final Provider<ErrorDisplayer> errorDisplayerProvider;
    private final MembersInjector<Fragment> superMembersInjector;
    private final Provider<ItemsViewModel> viewModelProvider;

    @Override
    public void injectMembers(ItemsFragment fragment)
    {
        injectFragment(fragment);
    }

    public ItemsFragment_MembersInjector(MembersInjector<Fragment> superMembersInjector, Provider<ItemsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
    {
        assert (superMembersInjector != null);
        this.superMembersInjector = superMembersInjector;
        assert (viewModelProvider != null);
        this.viewModelProvider = viewModelProvider;
        assert (errorDisplayerProvider != null);
        this.errorDisplayerProvider = errorDisplayerProvider;
    }

    public void injectFragment(ItemsFragment fragment)
    {
        // A null fragment fails with an explicit NullPointerException before any provider is
        // called.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected first, and this class's own fields are set after them.
        this.superMembersInjector.injectMembers(fragment);
        fragment.viewModel = this.viewModelProvider.get();
        fragment.errorDisplayer = this.errorDisplayerProvider.get();
    }
    
    public static MembersInjector<ItemsFragment> create(MembersInjector<Fragment> superMembersInjector, Provider<ItemsViewModel> viewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider)
    {
        return new ItemsFragment_MembersInjector(superMembersInjector, viewModelProvider, errorDisplayerProvider);
    }
}
