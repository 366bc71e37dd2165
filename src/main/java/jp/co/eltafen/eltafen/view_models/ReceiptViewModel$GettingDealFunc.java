/*
 * Rx mapping step that pulls the "deal" object out of a response body with org.json. It
 * re-serializes that object and parses it with the shared Gson instance into a Deal.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.Gson;

import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class ReceiptViewModel$GettingDealFunc implements Func1 {

    final ReceiptViewModel viewModel;

    public ReceiptViewModel$GettingDealFunc(ReceiptViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object call(Object response) {
        return parseDeal((String) response);
    }

    public Deal parseDeal(String body) {
        Deal result;
        Gson gson = GsonFactory.getGson();
        try {
            // A body that is not JSON, or that lacks a "deal" object, throws JSONException. That
            // case yields a null Deal instead of an error.
            result = gson.fromJson(new JSONObject(body).getJSONObject("deal").toString(), Deal.class);
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }
}
