/*
 * Turns a Volley failure into an error that carries a message fit for display and a status code.
 * The converting constructor injects the Context first, then picks the message by failure type.
 * Timeouts and connection problems get fixed messages, a 401 gets an authentication message, and
 * other responses have their body parsed for a server message. A null displayMessage marks the
 * error as unexpected. The raw body kept during parsing can be read again later as any response
 * subtype.
 */
package jp.co.eltafen.eltafen.api;

import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.EltafenErrorResponse;
import jp.co.eltafen.eltafen.tools.GsonFactory;

public class EltafenError extends VolleyError {

    private String displayMessage;
    private String jsonResponse;
    private int statusCode;

    @Inject Context context;

    public EltafenError(int status, String displayMessage) {
        this.statusCode = status;
        this.displayMessage = displayMessage;
        // Injection comes after the fields are set; this constructor leaves networkResponse null
        // and jsonResponse unset.
        Injector.getComponent().inject(this);
    }

    public EltafenError(VolleyError error) {
        super(error.networkResponse);
        // Must run before the branches below, because each message lookup needs context.
        Injector.getComponent().inject(this);
        if (error instanceof TimeoutError) {
            this.displayMessage = context.getString(2131231408);
        } else if (error instanceof NoConnectionError) {
            this.displayMessage = context.getString(2131231256);
        } else if (error instanceof NetworkError) {
            this.displayMessage = context.getString(2131231256);
        } else if (networkResponse == null) {
            // Below API level 16 a missing response is treated as an authentication failure
            if (Build.VERSION_CODES.JELLY_BEAN > android.os.Build.VERSION.SDK_INT) {
                this.displayMessage = context.getString(2131230885);
                this.statusCode = 401;
            } else {
                // On API 16 and above the error stays unexpected, with status 0.
                this.displayMessage = null;
            }
        } else {
            this.statusCode = networkResponse.statusCode;
            // A 401 skips body parsing, so jsonResponse stays null in that case.
            if (statusCode == 401) {
                this.displayMessage = context.getString(2131230885);
            } else {
                try {
                    this.displayMessage = parseMessage();
                } catch (ParseError parseError) {
                    this.displayMessage = null;
                }
            }
        }
    }

    /**
     * Any failure becomes ParseError, including a body that Gson maps to null so that getMessage
     * throws. jsonResponse is set before the JSON is read, so a body that fails to parse is still
     * kept.
     */
    private String parseMessage() throws ParseError {
        try {
            jsonResponse = new String(
                    networkResponse.data, "UTF-8");
            Gson gson = GsonFactory.getGson();
            EltafenErrorResponse error =
                    gson.fromJson(jsonResponse, EltafenErrorResponse.class);
            return error.getMessage();
        } catch (Exception e) {
            throw new ParseError();
        }
    }

    public boolean isUnexpected() {
        return displayMessage == null;
    }

    public boolean isAuthenticationFailure() {
        return statusCode == 401;
    }

    public String getDisplayMessage() {
        return displayMessage == null ? "" : displayMessage;
    }

    /**
     * Reads the kept body again as type; when no body was stored jsonResponse is null and Gson
     * returns null.
     */
    public <T extends EltafenErrorResponse> T asResponseObject(Class<T> type) {
        return GsonFactory.getGson().fromJson(jsonResponse, type);
    }


}
