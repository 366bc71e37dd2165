/*
 * Keeps the last three distinct AccountItems for each parent id in private SharedPreferences. Each
 * item is stored as Gson JSON under the keys parentId_0 to parentId_2, with the oldest at index 0.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.tools.GsonFactory;

public class AccountItemHistory {

    private SharedPreferences prefs;

    public AccountItemHistory(Context context) {
        prefs = context.getSharedPreferences("account_item_history", Context.MODE_PRIVATE);
    }

    /**
     * An item already present, as judged by AccountItem's equals, changes nothing. Otherwise it is
     * appended, the oldest is dropped once there are more than three, and every slot is rewritten.
     * For example, with A, B, C stored, adding D stores B, C, D in slots 0 to 2.
     */
    public void add(String partId, AccountItem accountItem) {
        SharedPreferences.Editor editor = prefs.edit();
        List<AccountItem> items = load(partId);
        if (!items.contains(accountItem)) {
            items.add(accountItem);
            if (items.size() > 3) {
                items.remove(0);
            }
            for (int i = 0; i < items.size(); i++) {
                String jsonStr = GsonFactory.getGson().toJson(items.get(i));
                editor.putString(partId + "_" + Integer.toString(i), jsonStr);
            }
            editor.apply();
        }
    }

    public List<AccountItem> load(String parentId) {
        List<AccountItem> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String json = prefs.getString(parentId + "_" + Integer.toString(i), null);
            if (json != null) {
                AccountItem item = GsonFactory.getGson().fromJson(json, AccountItem.class);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
