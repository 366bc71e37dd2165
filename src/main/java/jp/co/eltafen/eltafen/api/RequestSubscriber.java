/*
 * Turns one API call into an Rx source. Subscribing builds a Volley request through makeRequest,
 * queues it, and forwards its single response or its error to the subscriber;
 * MultipartRequestSubscriber overrides only makeRequest. On a 401 with shouldRetryAuth set, the
 * error listener refreshes the token through AuthViewModel, adds the new access_token to the
 * failed request's parameters and reissues the call through ApiClient.requestWithAuth with retry
 * off. attemptingTokenRefresh is shared by the subscriber and its listener and stops a second
 * refresh while one is running.
 */
package jp.co.eltafen.eltafen.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Token;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class RequestSubscriber implements Observable.OnSubscribe<String> {
	@Inject Context context;
	@Inject RequestQueue requestQueue;
	@Inject
    ApiClient apiClient;
	private final JsonObject params;
	@Inject AuthViewModel authViewModel;
	private boolean shouldRetryAuth;
	private final int method;
	private String path;
	/**
	 * Set when a refresh starts and cleared when the refresh observer completes or fails.
	 */
	boolean attemptingTokenRefresh;
	/**
	 * Kept so the error listener can reuse the method and parameters of the request that failed.
	 */
	EltafenRequest eltafenRequest;

	public RequestSubscriber(int method, String relativePath, JsonObject params, boolean shouldRetryAuth) {
		super();
		// Fills context, requestQueue, apiClient and authViewModel, which call and the refresh
		// path read.
		Injector.getComponent().inject(this);
		this.method = method;
		this.path = relativePath;
		this.params = params;
		this.shouldRetryAuth = shouldRetryAuth;
		attemptingTokenRefresh = false;
	}

	@Override
	public void call(final Subscriber<? super String> subscriber) {

		// onNext => succeeded
		Response.Listener<String> responseListener = new Response.Listener<String>() {
			public void onResponse(String response) {
				subscriber.onNext(response);
				subscriber.onCompleted();
			}
		};

		// onError => failed
		EltafenRequestErrorListener requestErrorListener = new EltafenRequestErrorListener(this, subscriber, shouldRetryAuth, path);

		// Stored before queuing so the error listener can read it if the request fails.
		eltafenRequest = makeRequest(path, responseListener, requestErrorListener);
		requestQueue.add(eltafenRequest);
	}

	protected EltafenRequest makeRequest(String url, Response.Listener<String> listener, EltafenRequestErrorListener errorListener) {
		return new EltafenRequest (
				method,
				path,
				params,
				listener,
				errorListener);
	}

	static class EltafenRequestErrorListener implements Response.ErrorListener {
		String path;
		final Subscriber<? super String> subscriber;
		final RequestSubscriber requestSubscriber;
		private boolean shouldRetryAuth;

		public EltafenRequestErrorListener(RequestSubscriber requestSubscriber, Subscriber subscriber, boolean shouldRetryAuth, String path) {
			this.requestSubscriber = requestSubscriber;
			this.subscriber = subscriber;
			this.shouldRetryAuth = shouldRetryAuth;
			this.path = path;
		}

		@Override
		public void onErrorResponse(VolleyError e) {
			final EltafenError error = new EltafenError(e);
			// With no HTTP response there is no status to check, so the wrapped error goes
			// straight to the subscriber.
			if (error.networkResponse == null) {
				subscriber.onError(error);

			} else if (error.networkResponse.statusCode == 401) {
				// When shouldRetryAuth is false, as for reissued calls and multipart uploads, a
				// 401 is final.
				if (shouldRetryAuth) {
					attemptRefreshToken(error);
				} else {
					subscriber.onError(error);
				}
			} else {
				subscriber.onError(error);
			}
		}

		public void attemptRefreshToken(final EltafenError e) {
			// If a refresh is already in flight, this 401 is reported instead of starting another
			// refresh.
			if (requestSubscriber.attemptingTokenRefresh) {
				// do not call refreshToken in infinite loop
				subscriber.onError(e);
			} else {
				requestSubscriber.attemptingTokenRefresh = true;
				requestSubscriber.authViewModel.refreshToken(requestSubscriber.context, requestSubscriber.apiClient, new Observer<Token>() {
					@Override
					public void onNext(Token token) {
						JsonObject params = requestSubscriber.eltafenRequest.getRequestParams();
						// The new token is added to the parameters returned by the original
						// request, and those parameters are then sent again.
						params.addProperty("access_token", token.getAccessToken());

						// Passing false turns off retry on the reissued call, so a second 401 ends
						// at the subscriber instead of refreshing again.
						requestSubscriber.apiClient.requestWithAuth(requestSubscriber.eltafenRequest.getMethod(),path,
								params, false).subscribe(new Subscriber<String>() {
							@Override
							public void onCompleted() {
								subscriber.onCompleted();
							}

							@Override
							public void onError(Throwable e) {
								subscriber.onError(e);
							}

							@Override
							public void onNext(String s) {
								subscriber.onNext(s);
							}

						});
					}

					@Override
					public void onError(Throwable throwable) {
						// The subscriber receives the original 401 error, not the refresh failure.
						subscriber.onError(e);
						requestSubscriber.attemptingTokenRefresh = false;
					}

					@Override
					public void onCompleted() {
						// Clearing the flag lets a later 401 start a new refresh.
						requestSubscriber.attemptingTokenRefresh = false;
					}
				});
			}
		}


	}

}
