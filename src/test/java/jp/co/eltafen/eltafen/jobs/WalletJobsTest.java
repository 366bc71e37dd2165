package jp.co.eltafen.eltafen.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J22-J27: unprocessed bank and card transactions, and the accounts they come from. */
public class WalletJobsTest extends ScreenSteps {

    @Test
    public void anOpenTransactionIsRegisteredAsADeal() throws Exception {
        Activity txns = openTxns();
        View row = row("デンキダイ");
        row.findViewById(R.id.account_item_name).performClick();
        host.pass(300);
        assertEquals(AccountItemSelectablesActivity.class, host.follow(3000).getClass());
        host.pass(1000);
        clickText("通信費");
        back(txns);
        System.out.println(host.screen());
        row("デンキダイ").findViewById(R.id.reconcile_button).performClick();
        host.pass(1500);
        System.out.println(host.screen());
        System.out.println(StubServer.records("10", "wallet_txns"));
        System.out.println(StubServer.records("10", "deals"));
    }

    @Test
    public void accountsExplore() throws Exception {
        signIn();
        drawer(3);
        host.follow(3000);
        host.pass(1500);
        System.out.println(host.screen());
        clickText("みずなみ銀行");
        host.follow(3000);
        host.pass(1500);
        System.out.println(host.screen());
    }

    // ---- steps of this area

    private Activity openTxns() throws Exception {
        signIn();
        drawer(2);
        Activity txns = host.follow(3000);
        assertEquals(WalletTxnsActivity.class, txns.getClass());
        host.pass(1500);
        return txns;
    }

    /** The row of the transactions list that shows the text. */
    private View row(String text) {
        ListView list = (ListView) view(R.id.wallet_txns_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with '" + text + "' on\n" + host.screen());
    }

    private static boolean holds(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
