/*
 * Holds one receipt and confirms it on the server. The caller sets the receipt and a storage
 * target first. confirm sends whether the target is 0 as the electronic book storage flag, emits
 * the same receipt back once the request succeeds, and logs any error.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import rx.Observable;

public class OriginalReceiptConfirmViewModel {

    ApiClient apiClient;

    Receipt receipt;

    /**
     * Any value other than 0, including this default, makes confirm send false.
     */
    private int storageTarget = 9;
    private boolean inProgress = false;

    public OriginalReceiptConfirmViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setStorageTarget(int storageTarget) {
        this.storageTarget = storageTarget;
    }

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    public Observable<Receipt> confirm() {
        if (inProgress)
            return Observable.empty();

        // a storage target of 0 marks the receipt for electronic book storage
        boolean electronicBookStorageTarget = storageTarget == 0;
        // The receipt must be set before this call, because its id builds the path; with no
        // receipt set, this throws before any request is made.
        return apiClient.requestWithAuth(2, "/api/p/receipts/" + receipt.getId() + "/confirm.json",
                BuilderUtils$JsonObjectBuilder.create().putBoolean("electronic_book_storage_target", electronicBookStorageTarget).build()).
                map(new OriginalReceiptConfirmViewModel$ConfirmFunc(this)).
                doOnError(new OriginalReceiptConfirmViewModel$OriginalReceiptConfirmErrorHandler(this));
    }

}
