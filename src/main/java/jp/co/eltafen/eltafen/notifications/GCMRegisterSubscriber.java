/*
 * Wraps a blocking GCM registration as an RxJava OnSubscribe. Each subscription calls register,
 * which builds a GCMRegisterRequest and runs it at once on the subscribing thread. The request
 * gets a registration id from GoogleCloudMessaging and passes it to a listener, which emits it and
 * completes the subscriber. An IOException instead ends the subscriber with an EltafenError
 * wrapping a Volley NoConnectionError. The request field is replaced on every subscription, so it
 * holds only the latest request.
 */
package jp.co.eltafen.eltafen.notifications;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import jp.co.eltafen.eltafen.api.EltafenError;

import rx.Observable;
import rx.Subscriber;

public class GCMRegisterSubscriber implements Observable.OnSubscribe<String> {

    private GCMRegisterRequest request;
    private Context context;

    public GCMRegisterSubscriber(Context context) {
        this.context = context;
    }

    /**
     * Runs synchronously, so the subscriber has received its value or error by the time this
     * returns.
     */
    public void register(final Subscriber<? super String> observer) {
        // Instantiate the request...
        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                emit(response);
            }

            // Emits one value and then completes, so each subscription yields a single
            // registration id.
            public void emit(String element) {
                observer.onNext(element);
                observer.onCompleted();
            }
        };

        request = new GCMRegisterRequest(this, context, listener, observer);
        request.execute();
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        register(subscriber);
    }

    class GCMRegisterRequest {
        final GCMRegisterSubscriber owner;
        Context context;
        Response.Listener<String> listener;
        Subscriber<? super String> subscriber;


        public GCMRegisterRequest(
                GCMRegisterSubscriber owner, Context context,
                Response.Listener<String> listener,
                Subscriber<? super String> subscriber) {

            this.owner = owner;
            this.context = context;
            this.listener = listener;
            this.subscriber = subscriber;
        }

        public void execute() {
            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                String regId = gcm.register("YOUR_GCM_SENDER_ID");
                listener.onResponse(regId);
            } catch (IOException e) {
                subscriber.onError(new EltafenError(new NoConnectionError()));
            }
        }
    }
}
