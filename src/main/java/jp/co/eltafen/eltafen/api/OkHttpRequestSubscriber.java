/*
 * Runs one OkHttp call synchronously on the subscribing thread and emits the response body as a
 * single string, then completes; an IOException from the call or from reading the body goes to
 * onError instead.
 */
package jp.co.eltafen.eltafen.api;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;

import rx.Observable;
import rx.Subscriber;

public class OkHttpRequestSubscriber implements Observable.OnSubscribe<String> {
	@Inject
	OkHttpClient okHttpClient;
	private Request request;

	public OkHttpRequestSubscriber(Request request) {
		// Fills okHttpClient, which call needs.
		Injector.getComponent().inject(this);
		this.request = request;
	}

	@Override
	public void call(Subscriber<? super String> subscriber) {
		try {
			subscriber.onNext(okHttpClient.newCall(request).execute().body().string());
			subscriber.onCompleted();
		} catch (IOException e) {
			subscriber.onError(e);
		}
	}
}
