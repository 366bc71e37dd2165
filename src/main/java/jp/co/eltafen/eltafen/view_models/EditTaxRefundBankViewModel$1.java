/*
 * Response mapper for fetchTaxRefundBank: call casts the raw response to String and parses it with
 * the shared Gson instance into a TaxRefundBank. Cast or parse exceptions thrown here reach
 * subscribers as onError through RxJava's map.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

class EditTaxRefundBankViewModel$1 implements Func1 {
    final EditTaxRefundBankViewModel viewModel;

    EditTaxRefundBankViewModel$1(EditTaxRefundBankViewModel editTaxRefundBankViewModel) {
        super();
        viewModel = editTaxRefundBankViewModel;
    }

    @Override
    public Object call(Object obj)
    {
        return parseTaxRefundBank((String)obj);
    }

    public TaxRefundBank parseTaxRefundBank(String s)
    {
        return GsonFactory.getGson().fromJson(s, TaxRefundBank.class);
    }
}
