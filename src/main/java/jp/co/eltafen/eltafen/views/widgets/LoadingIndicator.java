/*
 * Wraps a spinner ProgressDialog that appears as soon as it is created. The static factories
 * differ only in title, message and cancelability, and all of them reach the private constructor,
 * which shows the dialog. Callers close it with dismiss, with the Action0 from dismissAction, or
 * by lifting asOperator into an Observable chain, which closes it on completion or error.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.ProgressDialog;
import android.content.Context;

import jp.co.eltafen.eltafen.R;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

public class LoadingIndicator {
    private ProgressDialog dialog;

    public static LoadingIndicator createWithMessage(Context context, String message) {
        return create(context, context.getString(R.string.info_loading), message, false);
    }

    public static LoadingIndicator createSaving(Context context, String message) {
        return create(context, context.getString(R.string.label_saving), message, false);
    }

    public static LoadingIndicator createTitleOnly(Context context, String title) {
        return create(context, title, null, false);
    }

    /**
     * The only factory that can make the dialog cancelable by the back key; the other three pass
     * false.
     */
    public static LoadingIndicator create(Context context, String title, String message, boolean cancelable) {
        return new LoadingIndicator(context, title, message, cancelable);
    }

    private LoadingIndicator(Context context, String title, String message, boolean cancelable) {
        dialog = new ProgressDialog(context, 2131427545);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(cancelable);
        // Showing happens here, so a newly built indicator is already on screen and calling show
        // again is needed only after dismiss.
        show();
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            try {
                // Uses cancel rather than dismiss, so a cancel listener, if one is set, also
                // fires. An IllegalArgumentException from cancel is swallowed rather than passed
                // to the caller.
                dialog.cancel();
            } catch(IllegalArgumentException e) {
                // ignore
            }
        }
    }

    public Action0 dismissAction() {
        return new LoadingIndicator$1(this);
    }

    /**
     * For lift: passes everything through and dismisses the indicator when the observable
     * completes or fails, as finallyDo(dismissAction()) does.
     */
    public <T> Observable.Operator<T, T> asOperator() {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> child) {
                // Passing child to the Subscriber constructor shares its subscription, so
                // unsubscribing downstream also unsubscribes this wrapper. Unsubscribing without
                // completion or error leaves the dialog showing.
                return new Subscriber<T>(child) {
                    @Override
                    public void onCompleted() {
                        // Dismisses before forwarding, so the dialog is already closing when
                        // downstream handles the event.
                        dismiss();
                        child.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismiss();
                        child.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        child.onNext(t);
                    }
                };
            }
        };
    }
}
