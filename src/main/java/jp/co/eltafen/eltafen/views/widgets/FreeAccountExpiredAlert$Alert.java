/*
 * Immutable pair of an alert's text and the drawable resource id shown beside it;
 * FreeAccountExpiredAlert builds it and its render method reads it.
 */
package jp.co.eltafen.eltafen.views.widgets;

public class FreeAccountExpiredAlert$Alert {

    private final String message;
    private final Integer iconRes;

    public FreeAccountExpiredAlert$Alert(String message, Integer iconRes) {
        this.message = message;
        this.iconRes = iconRes;
    }

    public String getMessage() {
        return message;
    }

    public Integer getIconRes() {
        return iconRes;
    }
}
