/*
 * Shows the settings page for one Walletable inside the web view of WebViewHandlerFragment.
 * onCreate injects the view model and gives it the Walletable from the arguments, and the two
 * overrides supply the page URL from that view model and a WalletableWebViewClient for the web
 * view.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;

import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel;
import jp.co.eltafen.eltafen.views.widgets.web_view.WalletableWebViewClient;

public class SettingWalletableFragment extends WebViewHandlerFragment {

    WalletableViewModel walletableViewModel;

    /**
     * The Walletable must be in args under the key "walletable" for onCreate to pass it to the
     * view model.
     */
    public static SettingWalletableFragment newInstance(Bundle args) {
        SettingWalletableFragment fragment = new SettingWalletableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setWalletable, because walletableViewModel stays null until
        // inject fills it.
        Injector.getComponent().inject(this);

        Walletable walletable = (Walletable) BundleUtils.getSerializableOrNull(getArguments(), "walletable");
        walletableViewModel.setWalletable(walletable);
    }

    @Override protected String getUrl() {
        // The URL is derived by the view model from the Walletable set in onCreate, so this relies
        // on onCreate having run.
        return walletableViewModel.getUrl();
    }

    @Override protected void onPreSetUp() {
        webView.setWebViewClient(new WalletableWebViewClient(getActivity()));
    }

}
