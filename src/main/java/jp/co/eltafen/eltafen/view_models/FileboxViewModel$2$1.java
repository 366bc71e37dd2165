/*
 * Observer for one receipt page response: on success it advances the category offset by the page
 * size of 10, caches the parsed Filebox under its category, then emits the receipt list and
 * completes the downstream subscriber. Errors are forwarded unchanged.
 */
package jp.co.eltafen.eltafen.view_models;

import java.util.List;

import jp.co.eltafen.eltafen.models.Filebox;
import jp.co.eltafen.eltafen.models.Receipt;

import rx.Subscriber;
import rx.observers.EmptyObserver;

class FileboxViewModel$2$1 extends EmptyObserver {
    final FileboxViewModel$2 owner;

    final Subscriber subscriber;

    FileboxViewModel$2$1(FileboxViewModel$2 onSubscribe, Subscriber target) {
        owner = onSubscribe;
        subscriber = target;
    }

    @Override
    public void onError(Throwable throwable) {
        subscriber.onError(throwable);
    }

    @Override
    public void onNext(Object filebox) {
        handleFilebox((Filebox) filebox);
    }

    public void handleFilebox(Filebox filebox) {
        // Counts from the offset this page was requested with, e.g. a page fetched at offset 20
        // sets 30, however many receipts came back.
        owner.viewModel.setCategoryOffset(owner.category, owner.offset + 10);
        owner.viewModel.cacheFilebox(owner.category, filebox);
        List<Receipt> receipts = filebox.getModels();
        subscriber.onNext(receipts);
        subscriber.onCompleted();
    }
}
