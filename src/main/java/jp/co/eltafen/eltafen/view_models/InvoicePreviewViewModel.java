/*
 * Drives the preview of one invoice-type document, chosen by setInvoiceId and setDocType. With
 * that choice it downloads the PDF into the app's files directory and fetches the mail template
 * from the API. The share and view intents both point at a content URI made from the provider's
 * base URI plus the same file name that downloadPdf writes, so they refer to whatever PDF was last
 * saved under that name.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Log;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceMailWrapper;
import jp.co.eltafen.eltafen.providers.PdfContentProvider;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;

import org.apache.commons.io.IOUtils;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvoicePreviewViewModel {
    @Inject ApiClient apiClient;
    @Inject CurrentUser currentUser;
    private int invoiceId;
    private String docType;
    private String title;

    public InvoicePreviewViewModel() {
        Injector.getComponent().inject(this);
    }

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    /**
     * Unknown types fall back to invoice, e.g. "foo" becomes "invoice" with the invoice list
     * title; quotation and delivery_note get their own titles.
     */
    public void setDocType(String docType, Context context) {
        this.docType = Invoice.isDocType(docType) ? docType : "invoice";
        switch (this.docType) {
            case "quotation":
                this.title = context.getString(R.string.menu_item_invoice_estimate);
                break;
            case "delivery_note":
                this.title = context.getString(R.string.menu_item_invoice_delivery);
                break;
            default:
                this.title = context.getString(R.string.menu_item_invoice_list);
                break;
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Built from the doc type's path prefix, invoiceId, and the current user's access token and
     * company code, so setDocType and setInvoiceId must run first.
     */
    final String buildDownloadUrl() {
        return "https://api.invoices.example/api/p/invoices/download/" + InvoiceUtils.getPathPrefix(docType)
                + invoiceId + ".pdf?access_token=" + currentUser.getAccessToken() +
                "&stored_company_id=" + currentUser.getCompanyCode();
    }

    public String getFileName() {
        return InvoiceUtils.getFileName(docType);
    }

    // Downloads the PDF into the app's files directory on a background scheduler.
    public Observable<File> downloadPdf(final Context context) {
        // Nothing is downloaded until subscription, and each run overwrites the earlier file of
        // the same name.
        return Observable.create((OnSubscribe<File>)new OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    input = new URL(buildDownloadUrl()).openStream();
                    File file = new File(context.getFilesDir(), getFileName());
                    output = new FileOutputStream(file);

                    IOUtils.copy(IOUtils.toBufferedInputStream(input), output);
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(
                            new EltafenError(400, context.getString(R.string.car_note_photo_send_failed))
                    );
                } finally {
                    // Runs on both success and failure; closeQuietly accepts the null streams left
                    // when opening failed.
                    IOUtils.closeQuietly(input);
                    IOUtils.closeQuietly(output);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The response body is parsed with the shared Gson into an InvoiceMailWrapper. Errors are
     * logged and still passed on, because doOnError does not consume them.
     */
    public Observable<InvoiceMailWrapper> fetchInvoiceMail() {
        return apiClient.requestWithAuth(0, "/api/p/invoices/" + invoiceId + "/mails/new.json", buildMailParams())
                .map(new Func1<String, InvoiceMailWrapper>() {
                    @Override
                    public InvoiceMailWrapper call(String body) {
                        return GsonFactory.getGson().fromJson(body, InvoiceMailWrapper.class);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("InvoicePreviewViewModel", "e:" + throwable);
                    }
                });
    }

    /**
     * Repeats setDocType's fallback, so an unknown docType is sent as invoice; the id is sent as a
     * string.
     */
    private JsonObject buildMailParams() {
        JsonObject body = new JsonObject();
        body.addProperty("doc_type", Invoice.isDocType(docType) ? docType : "invoice");
        body.addProperty("invoice_id", String.valueOf(invoiceId));

        return body;
    }

    /**
     * Removes the saved PDF for all three doc types, not only the current one; files that do not
     * exist are skipped.
     */
    public void deleteCachedFiles(Context context) {
        File invoiceFile = new File(context.getFilesDir(), InvoiceUtils.getFileName("invoice"));
        if (invoiceFile.exists()) {
            invoiceFile.delete();
        }
        File estimateFile = new File(context.getFilesDir(), InvoiceUtils.getFileName("quotation"));
        if (estimateFile.exists()) {
            estimateFile.delete();
        }
        File deliveryNoteFile = new File(context.getFilesDir(), InvoiceUtils.getFileName("delivery_note"));
        if (deliveryNoteFile.exists()) {
            deliveryNoteFile.delete();
        }
    }

    /**
     * Expects a mail wrapper whose body is not null.
     */
    public Intent createShareIntent(Activity activity, InvoiceMailWrapper mailWrapper) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        final String toAddress = mailWrapper.getDocMail().getToEmail();
        final String title = mailWrapper.getDocMail().getSubject();
        final String body = mailWrapper.getDocMail().getBody();
        // Newlines become <br> before Html.fromHtml, which would otherwise collapse them as
        // whitespace.
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body.replace("\n", "<br>")));
        // The recipient is added only when present; the subject goes into both the title and the
        // subject extras.
        if (!Strings.isNullOrEmpty(toAddress)) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {toAddress});
        }
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(PdfContentProvider.getBaseUri(activity.getApplication()) + getFileName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    public Intent createViewIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same content URI as the share intent, typed as PDF.
        intent.setDataAndType(Uri.parse(PdfContentProvider.getBaseUri(activity.getApplication()) + getFileName()),"application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

}
