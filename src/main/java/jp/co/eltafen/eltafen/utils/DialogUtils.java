/*
 * Builds two-button MaterialDialog instances from string resources, with one factory per kind of
 * confirmation. Each factory resolves four strings through the Context, namely the dialog title,
 * the positive label, the negative label and the text passed to setTitle. It then hands them to
 * createDialog, which configures the builder, builds the dialog and attaches a DialogUtils$1
 * listener that forwards only the positive click. If any id cannot be resolved, getString throws
 * before a dialog exists.
 */
package jp.co.eltafen.eltafen.utils;

import android.content.Context;

import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.views.widgets.MaterialDialog;
import jp.co.eltafen.eltafen.views.widgets.MaterialDialog$Builder;

public class DialogUtils {

    /**
     * Uses its own positive-label resource, while every factory from createSaveConfirmDialog
     * through createSendConfirmDialog shares one positive-label id. All of these, this one
     * included, share the same negative-label id, so editing that string changes every one of
     * them.
     */
    public static MaterialDialog createDefaultDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131231441);
        String okBtnStr = ctx.getString(2131230908);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131231210);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * createSaveConfirmDialog and createDiscardConfirmDialog share their dialog-title resource and
     * differ only in the text passed to setTitle.
     */
    public static MaterialDialog createSaveConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230858);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230857);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createDiscardConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230858);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230861);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createDeleteConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230860);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230859);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createSubmitConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230856);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230855);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createCloseConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230863);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230862);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * The text is built with String.format in the default locale, and formattedArg fills the
     * resource's first format specifier; a resource without a specifier simply ignores it. Unlike
     * the other factories, the extra argument comes before the Context.
     */
    public static MaterialDialog createFormattedMessageDialog(String formattedArg, Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230942);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = String.format(ctx.getString(2131230941), formattedArg);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createRemoveConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230872);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230871);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createCancelConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230869);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230868);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * The label from Invoice.getDocTypeLabel is passed as the format argument to both the dialog
     * title and the setTitle text, so the same label appears in both strings.
     */
    public static MaterialDialog createInvoiceDialog(Context ctx, String invoiceType, DialogUtils$DialogCallbacks callbacks) {
        String invoiceTypeStr = Invoice.getDocTypeLabel(ctx.getResources(), invoiceType);
        String dialogTitle = ctx.getString(2131230854, invoiceTypeStr);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230853, invoiceTypeStr);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createOverwriteConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230867);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131230866);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createIssueConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131231449);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131231220);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createSendConfirmDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131231450);
        String okBtnStr = ctx.getString(2131231273);
        String cancelBtnStr = ctx.getString(2131230916);
        String title = ctx.getString(2131231221);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * The retry, count and warning factories each use their own positive and negative label
     * resources instead of the shared ones.
     */
    public static MaterialDialog createRetryDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230986);
        String okBtnStr = ctx.getString(2131230985);
        String cancelBtnStr = ctx.getString(2131230983);
        String title = ctx.getString(2131230984);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * current goes into the dialog title and max into the negative label, and the setTitle text
     * receives both in the order (current, max). For example, current 3 and max 10 give
     * getString(id, 3, 10), so the resource's first argument receives 3.
     */
    public static MaterialDialog createCountDialog(Context ctx, int current, int max, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230982, current);
        String okBtnStr = ctx.getString(2131230981);
        String cancelBtnStr = ctx.getString(2131230979, max);
        String title = ctx.getString(2131230980, current, max);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    public static MaterialDialog createWarningDialog(Context ctx, DialogUtils$DialogCallbacks callbacks) {
        String dialogTitle = ctx.getString(2131230978);
        String okBtnStr = ctx.getString(2131230977);
        String cancelBtnStr = ctx.getString(2131230975);
        String title = ctx.getString(2131230976);
        return createDialog(ctx, dialogTitle, okBtnStr, cancelBtnStr, title, callbacks);
    }

    /**
     * A null label leaves its setter uncalled; the factories above always pass the non-null
     * results of getString, so both setters run for them.
     */
    public static MaterialDialog createDialog(Context ctx, String dialogTitle, String okBtnStr, String cancelBtnStr, String title, final DialogUtils$DialogCallbacks callbacks) {
        MaterialDialog$Builder builder = new MaterialDialog$Builder(ctx, dialogTitle);
        if (okBtnStr != null) {
            builder.setPositiveText(okBtnStr);
        }
        if (cancelBtnStr != null) {
            builder.setNegativeText(cancelBtnStr);
        }
        MaterialDialog dialog = builder.setTitle(title)
                .build();

        // The listener is attached after build and holds callbacks as given, which may be null, in
        // which case a positive click triggers nothing further.
        dialog.setListener(new DialogUtils$1(callbacks));
        return dialog;
    }

}
