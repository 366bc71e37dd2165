/*
 * Wraps a token string as a value object whose equality and hash follow the token, and a null
 * token is allowed.
 */
package jp.co.eltafen.eltafen.internal.events;

public class MailAuthReceived {
    private String token;

    public MailAuthReceived(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MailAuthReceived that = (MailAuthReceived) o;

        // The comparison handles null: two instances with null tokens are equal, and hashCode
        // returns 0 for them to match.
        if (token != null ? !token.equals(that.token) : that.token != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }
}
