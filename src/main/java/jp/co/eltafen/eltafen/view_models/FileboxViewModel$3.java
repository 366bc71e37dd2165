/*
 * Parses the monthly upload limit response string into a MonthlyUploadLimit with the shared Gson
 * instance; fetchMonthlyUploadLimit uses it as its map function, so parse failures surface as
 * onError.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.MonthlyUploadLimit;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class FileboxViewModel$3 implements Func1 {
    final FileboxViewModel viewModel;

    FileboxViewModel$3(FileboxViewModel fileboxViewModel) {
        super();
        viewModel = fileboxViewModel;
    }

    @Override
    public Object call(Object s)
    {
        return parseMonthlyLimit((String)s);
    }

    public MonthlyUploadLimit parseMonthlyLimit(String s)
    {
        return GsonFactory.getGson().fromJson(s, MonthlyUploadLimit.class);
    }
}
