/*
 * OnSubscribe that sends one receipt page request each time the Observable built in
 * requestReceiptPage is subscribed. It captures the view model, category and offset when it is
 * created, sends a request with those values and a fixed limit of 10, maps the reply through
 * FileboxViewModel$2$2 and hands it to FileboxViewModel$2$1, which updates the view model and
 * feeds the caller's subscriber.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import rx.Subscriber;

class FileboxViewModel$2 implements rx.Observable.OnSubscribe {

    final FileboxViewModel viewModel;
    final String category;
    final int offset;

    FileboxViewModel$2(FileboxViewModel fileboxViewModel, String s, int i) {
        super();
        viewModel = fileboxViewModel;
        category = s;
        offset = i;
    }

    @Override
    public void call(Object obj) {
        requestReceipts((Subscriber)obj);
    }

    /**
     * The limit must stay equal to the 10 that FileboxViewModel$2$1 adds to the offset, or pages
     * will overlap or be skipped.
     */
    public void requestReceipts(final Subscriber<? super List<Receipt>> subscriber) {
        viewModel.apiClient.requestWithAuth(
                                           0, "/api/p/receipts", BuilderUtils$JsonObjectBuilder.create()
                                                                   .putString("category", category)
                                                                   .putInt("offset", offset)
                                                                   .putInt("limit", 10)
                                                                   .putString("direction", "desc")
                                                                   .putBoolean("with_full_revisions", true)
                                                                   .putBoolean("with_deal_summaries", true)
                                                                   .build()
                                        )
                                         .map(new FileboxViewModel$2$2(this))
                                         .subscribe(new FileboxViewModel$2$1(this, subscriber));
    }
}
