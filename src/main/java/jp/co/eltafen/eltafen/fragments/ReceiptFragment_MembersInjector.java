/*
 * Dagger members injector that fills the six @Inject fields of ReceiptFragment from providers. It
 * first runs the supertype injector for Fragment's members, then calls get on each provider in
 * turn and assigns the result, so what each field receives depends on how its provider is scoped.
 * The constructor asserts that every argument is non-null, but those checks run only when
 * assertions are enabled.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.view_models.ReceiptViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.Salad;

public final class ReceiptFragment_MembersInjector implements MembersInjector<ReceiptFragment> {
    private final Provider<CurrentUser> currentUserProvider;
    private final Provider<ErrorDisplayer> errorDisplayerProvider;
    private final Provider<ImageStore> imageStoreProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<Salad> saladProvider;
    /**
     * Runs before the fragment's own fields are set, so members declared on Fragment are injected
     * first.
     */
    private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<ReceiptViewModel> viewModelProvider;

    public ReceiptFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<CurrentUser> currentUserProvider, Provider<ReceiptViewModel> viewModelProvider, Provider<Picasso> picassoProvider, Provider<ImageStore> imageStoreProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<Salad> saladProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert currentUserProvider != null;
        this.currentUserProvider = currentUserProvider;
        assert viewModelProvider != null;
        this.viewModelProvider = viewModelProvider;
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert imageStoreProvider != null;
        this.imageStoreProvider = imageStoreProvider;
        assert errorDisplayerProvider != null;
        this.errorDisplayerProvider = errorDisplayerProvider;
        assert saladProvider != null;
        this.saladProvider = saladProvider;
    }

    /**
     * Takes the same argument order as the constructor: supertype injector, then current user,
     * view model, Picasso, image store, error displayer and Salad.
     */
    public static MembersInjector<ReceiptFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<CurrentUser> currentUserProvider, Provider<ReceiptViewModel> viewModelProvider, Provider<Picasso> picassoProvider, Provider<ImageStore> imageStoreProvider, Provider<ErrorDisplayer> errorDisplayerProvider, Provider<Salad> saladProvider) {
        return new ReceiptFragment_MembersInjector(supertypeInjector, currentUserProvider, viewModelProvider, picassoProvider, imageStoreProvider, errorDisplayerProvider, saladProvider);
    }

    /**
     * Delegates to injectReceiptFragment, which holds the null check and the assignment order.
     */
    @Override
    public void injectMembers(ReceiptFragment instance) {
        this.injectReceiptFragment(instance);
    }

    /**
     * Rejects a null instance with NullPointerException before any provider is touched; after
     * that, the supertype injector and then each provider in the order shown set the fields, one
     * get call per field.
     */
    public void injectReceiptFragment(ReceiptFragment instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.supertypeInjector.injectMembers(instance);
        instance.currentUser = this.currentUserProvider.get();
        instance.viewModel = this.viewModelProvider.get();
        instance.picasso = this.picassoProvider.get();
        instance.imageStore = this.imageStoreProvider.get();
        instance.errorDisplayer = this.errorDisplayerProvider.get();
        instance.salad = this.saladProvider.get();
    }
}
