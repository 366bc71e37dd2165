/*
 * Collects MaterialDialog settings through chained setters. build passes this builder to the
 * MaterialDialog constructor, which copies each field once, so setter calls after build do not
 * change that dialog.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;

public class MaterialDialog$Builder {
    final Context context;
    final String message;
    String title;
    String positiveText = "OK";
    /**
     * Null means no negative button is shown or wired.
     */
    String negativeText = null;
    /**
     * Null hides the icon view.
     */
    Integer iconRes = null;

    public MaterialDialog$Builder(final Context context, final String message) {
        this.context = context;
        this.message = message;
        this.title = "";
    }

    public MaterialDialog$Builder setTitle(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog$Builder setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public MaterialDialog$Builder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MaterialDialog$Builder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MaterialDialog build() {
        return new MaterialDialog(this);
    }
}
