/*
 * Drives mail-based authentication. sendMail asks the server to send a mail, and authenticate
 * posts the token and yields the User. Both share one inProgress flag, so while either request
 * runs, both return an empty stream until a finally action clears it. A replay subject carries
 * received-mail events from publish to subscribers.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.events.MailAuthReceived;
import jp.co.eltafen.eltafen.models.User;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class MailAuthViewModel {

    ApiClient apiClient;
    boolean inProgress = false;
    /**
     * A ReplaySubject keeps every published event and replays all of them to each new subscriber,
     * so a screen that subscribes after publish still sees the event.
     */
    private ReplaySubject<MailAuthReceived> receivedSubject = ReplaySubject.create();

    public MailAuthViewModel(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public Observable<String> sendMail() {
        if (inProgress)
            return Observable.empty();
        // Set when the call is made, not on subscription; only the finallyDo action below clears
        // it.
        inProgress = true;
        return apiClient.requestWithAuth(1, "/api/p/mail_auths/send_mail", null).
                finallyDo(new MailAuthViewModel$1(this));
    }

    public Observable<User> authenticate(final String token) {
        if (inProgress)
            return Observable.empty();

        inProgress = true;
        JsonObject params = BuilderUtils$JsonObjectBuilder.create().
                putString("token", token).
                build();

        return apiClient.requestWithAuth(1, "/api/p/mail_auths/auth", params).
                map(new MailAuthViewModel$3(this)).
                finallyDo(new MailAuthViewModel$2(this));
    }

    public Observable<MailAuthReceived> receivedEvents()
    {
        return receivedSubject;
    }

    public void publish(MailAuthReceived event)
    {
        receivedSubject.onNext(event);
    }
}
