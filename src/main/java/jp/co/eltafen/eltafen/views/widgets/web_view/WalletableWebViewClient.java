/*
 * Restricts same-host pages to the walletables and wallet_txns endpoints: the filter accepts a
 * path segment only if it exactly equals one of them, and when none matches, the base client
 * finishes the activity.
 */
package jp.co.eltafen.eltafen.views.widgets.web_view;

import android.support.v4.app.FragmentActivity;

import com.google.common.collect.Lists;

import java.util.List;

import rx.functions.Func1;

public class WalletableWebViewClient extends EltafenWebViewClient {

    final List<String> allowedEndpoints = Lists.newArrayList(new String[]{"walletables", "wallet_txns"});

    private final Func1<String, Boolean> urlFilter = new Func1<String, Boolean>() {
        @Override
        public Boolean call(String url) {
            // The whole segment is compared, so /walletables/3 matches while /wallet_txns_x does
            // not.
            return allowedEndpoints.contains(url);
        }
    };

    public WalletableWebViewClient(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected Func1<String, Boolean> createUrlFilter() {
        return urlFilter;
    }
}
