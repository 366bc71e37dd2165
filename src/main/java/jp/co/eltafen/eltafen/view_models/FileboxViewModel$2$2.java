/*
 * Maps the raw receipts response string to a Filebox with the shared Gson instance. It sits
 * between the API call and the page observer in FileboxViewModel$2, so parse errors reach that
 * observer's onError.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.Filebox;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class FileboxViewModel$2$2 implements Func1 {
    final FileboxViewModel$2 owner;

    FileboxViewModel$2$2(FileboxViewModel$2 onSubscribe) {
        owner = onSubscribe;
    }

    @Override
    public Object call(Object responseString) {
        return parseFilebox((String)responseString);
    }

    public Filebox parseFilebox(String responseString) {
        return GsonFactory.getGson().fromJson(responseString, Filebox.class);
    }
}
