package jp.co.eltafen.eltafen.view_models;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;
import jp.co.eltafen.eltafen.utils.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Uploads receipt images (camera, album or scanner) with the issue date and description of the
 * upload form. One instance is shared by the upload and scanner screens.
 *
 * When the upload screen goes away (destroy) while its upload is still running, the form is kept
 * as a ViewCache. A successful upload drops it again; after a failed one the next upload screen
 * gets the form and the image back once.
 */
public class ReceiptUploadViewModel {
    static final String UPLOAD_PATH = "/api/p/receipts.json";
    static final String CHANNEL_CAMERA = "mobile_camera";

    ApiClient apiClient;
    ImageStore imageStore;
    Context context;

    private String description;
    private DateTime issueDate;
    private String channel;
    private String uploadSource;

    /**
     * The image and MIME type of the upload screen's last upload, and whether it is still running.
     */
    private Uri uploadUri;
    private String uploadMimeType;
    private boolean uploading;

    private ViewCache viewCache;

    public ReceiptUploadViewModel() {
        Injector.getComponent().inject(this);
        reset();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setIssueDate(DateTime issueDate) {
        this.issueDate = issueDate;
    }

    public DateTime getIssueDate() {
        return issueDate;
    }

    /**
     * The same text the date picker writes into the field.
     */
    public String getFormattedIssueDate() {
        return DateUtils.formatDateJapanese(context, issueDate);
    }

    /**
     * How the image was taken: "mobile_camera" or "mobile_album".
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Where the image comes from when it is not the phone itself, e.g. "scansnap". It is sent in
     * place of the channel.
     */
    public void setUploadSource(String uploadSource) {
        this.uploadSource = uploadSource;
    }

    /**
     * Starts a new form: empty description, today as the issue date, no channel or source.
     */
    public void reset() {
        description = "";
        issueDate = DateTime.now().withTimeAtStartOfDay();
        channel = null;
        uploadSource = null;
    }

    /**
     * Upload from the upload screen. Emits the created receipt; nothing is delivered once the
     * activity is finishing.
     */
    public Observable<Receipt> uploadReceipt(FragmentActivity activity, Uri uri, String mimeType) {
        uploadUri = uri;
        uploadMimeType = mimeType;
        uploading = true;
        Observable<Receipt> upload = post(uri, mimeType, null)
                .map(new Func1<String, Receipt>() {
                    @Override
                    public Receipt call(String body) {
                        return GsonFactory.getGson().fromJson(body, Receipt.class);
                    }
                })
                .doOnNext(new Action1<Receipt>() {
                    @Override
                    public void call(Receipt receipt) {
                        // Nothing is left to restore once the receipt exists.
                        uploading = false;
                        uploadUri = null;
                        uploadMimeType = null;
                        viewCache = null;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        uploading = false;
                    }
                });
        return AndroidObservable.bindActivity(activity, upload);
    }

    /**
     * Upload of a scanned file. Emits filePath itself when the server has taken the file; the
     * upload screen's form and cache are left alone.
     */
    public Observable<String> uploadReceipt(FragmentActivity activity, Uri uri, String mimeType, String filePath) {
        return AndroidObservable.bindActivity(activity, post(uri, mimeType, filePath));
    }

    /**
     * Photos and scans are files: they are turned upright first (ImageStore rewrites a rotated
     * file in place). Album picks are content URIs and go as they are.
     */
    private Observable<String> post(Uri uri, final String mimeType, final String filePath) {
        final JsonObject params = buildUploadParams();
        Observable<Uri> image = "file".equals(uri == null ? null : uri.getScheme())
                ? imageStore.fixOrientation(uri).subscribeOn(Schedulers.io())
                : Observable.just(uri);
        return image.flatMap(new Func1<Uri, Observable<String>>() {
            @Override
            public Observable<String> call(Uri upright) {
                return apiClient.postFile(UPLOAD_PATH, params, upright, mimeType, filePath);
            }
        });
    }

    /**
     * Query parameters of the upload (the image itself is the multipart body).
     */
    JsonObject buildUploadParams() {
        return BuilderUtils$JsonObjectBuilder.create()
                .putString("description", description == null ? "" : description)
                .putString("issue_date", ISODateTimeFormat.date().print(issueDate))
                .putString("channel", uploadSource != null ? uploadSource : channel)
                .build();
    }

    /**
     * The upload screen is going away. A form whose upload is still running is kept as the view
     * cache; the working form starts over either way.
     */
    public void destroy() {
        if (uploading) {
            viewCache = new ViewCache(description, issueDate, uploadUri, uploadMimeType,
                    CHANNEL_CAMERA.equals(channel));
        }
        reset();
    }

    public boolean hasViewCache() {
        return viewCache != null;
    }

    public ViewCache getViewCache() {
        return viewCache;
    }

    public void clearViewCache() {
        viewCache = null;
    }

    /**
     * The upload form as it was when its screen went away.
     */
    public static class ViewCache {
        private final String description;
        private final DateTime issueDate;
        private final Uri imageUri;
        private final String mimeType;
        private final boolean fromCamera;

        ViewCache(String description, DateTime issueDate, Uri imageUri, String mimeType, boolean fromCamera) {
            this.description = description;
            this.issueDate = issueDate;
            this.imageUri = imageUri;
            this.mimeType = mimeType;
            this.fromCamera = fromCamera;
        }

        public String getDescription() {
            return description;
        }

        public DateTime getIssueDate() {
            return issueDate;
        }

        /**
         * The picked album image; null when the image came from the camera.
         */
        public Uri getGalleryUri() {
            return fromCamera ? null : imageUri;
        }

        /**
         * The camera's output file; null when the image came from the album.
         */
        public Uri getCameraOutputUri() {
            return fromCamera ? imageUri : null;
        }

        public boolean isFromCamera() {
            return fromCamera;
        }

        public String getMimeType() {
            return mimeType;
        }
    }
}
