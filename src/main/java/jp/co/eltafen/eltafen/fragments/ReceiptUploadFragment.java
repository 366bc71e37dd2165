/*
 * Screen for attaching a receipt image from the camera or the gallery, with an issue date and a
 * description, then uploading it and finishing the host activity with the created Receipt.
 * onCreate may launch the camera or gallery at once, based on its arguments. onActivityResult
 * records which source returned and its MIME type, and onResume shows the image. Form input goes
 * into the injected view model as it changes, and the view model's view cache carries image and
 * form state across recreation. The upload menu item hands the chosen URI to the view model, and
 * its result or error comes back through an Rx subscriber.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ReceiptUploadActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.ImageTransformation;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.views.widgets.DatePicker;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.Salad;

import org.joda.time.DateTime;

import rx.android.observables.AndroidObservable;
import rx.observers.EmptyObserver;

public class ReceiptUploadFragment extends Fragment {
    /**
     * Boolean argument keys read in onCreate; when both are true, the gallery wins.
     */
    private static final String GALLERY_KEY = "need_gallery";
    private static final String PHOTO_KEY = "need_photo";
    /**
     * Request codes that let onActivityResult tell the camera result from the gallery result.
     */
    private static final int CAMERA_REQUEST_CODE = 400;
    private static final int GALLERY_REQUEST_CODE = 500;
    /**
     * Upload channel labels passed to the view model, chosen by fromCamera at upload time.
     */
    private static final String CHANNEL_CAMERA = "mobile_camera";
    private static final String CHANNEL_ALBUM = "mobile_album";

    @Inject CurrentUser currentUser;
    @Inject ReceiptUploadViewModel viewModel;
    @Inject CurrentPlanViewModel currentPlanViewModel;
    @Inject Picasso picasso;
    @Inject ImageStore imageStore;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject Salad notifier;
    @Inject PasscodeLockManager passcodeLockManager;

    @InjectView(R.id.imageView_receipt) ImageView receiptImageView;
    @InjectView(R.id.editText_fragment_receipts_register_date) EditText issueDateEditText;
    @InjectView(R.id.editText_fragment_receipts_register_description) EditText descriptionEditText;

    /**
     * fromCamera selects cameraOutputUri over galleryUri for display and upload, and mimeType
     * belongs to whichever one was chosen; all four may be overwritten from the view cache in
     * onResume.
     */
    private Uri galleryUri;
    Uri cameraOutputUri;
    boolean fromCamera;
    String mimeType = null;

    public static ReceiptUploadFragment newInstance(Bundle extras) {
        ReceiptUploadFragment fragment = new ReceiptUploadFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        boolean needGallery = BundleUtils.getBooleanOrFalse(getArguments(), GALLERY_KEY);
        boolean needPhoto = BundleUtils.getBooleanOrFalse(getArguments(), PHOTO_KEY);
        // A saved state means this is a recreation, so the camera or gallery is not launched a
        // second time.
        if (savedInstanceState != null) {
            return;
        }
        if (needGallery) {
            // The lock is cleared before leaving for the external app and re-armed with
            // lockDelayed when a successful result comes back in onActivityResult.
            passcodeLockManager.clearLock();
            pickFromGallery();
        } else if (needPhoto) {
            passcodeLockManager.clearLock();
            takePhoto();
        }
    }

    private void pickFromGallery() {
        // ACTION_PICK limited to JPEG; the chosen item's URI comes back as the result data under
        // GALLERY_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/jpeg");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    public void takePhoto() {
        // Locale.ENGLISH keeps the timestamp digits ASCII whatever the device locale; the name is
        // the store's prefix, then the timestamp, then an underscore.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        String imageFileName = imageStore.getFilePrefix() + timeStamp + "_";
        imageStore.captureIntent(getActivity(), imageFileName).subscribe(new EmptyObserver() {
            @Override
            public void onNext(Object o) {
                launchCameraIntent((Intent) o);
            }

            void launchCameraIntent(Intent i) {
                // The capture intent carries its output location in EXTRA_OUTPUT; it is kept
                // because the camera result is later read from this URI, not from the returned
                // data.
                cameraOutputUri = (Uri) i.getExtras().get(android.provider.MediaStore.EXTRA_OUTPUT);
                mimeType = "image/jpeg";
                // fromCamera stays false until onActivityResult sees a successful camera result,
                // and mimeType is worked out again there from the output URI.
                fromCamera = false;
                startActivityForResult(i, CAMERA_REQUEST_CODE);
            }

            @Override
            public void onError(Throwable e) {
                // If the capture intent can't be built, the error's own message is shown and no
                // camera is launched.
                notifier.showMessage(getActivity(), e.getMessage(), Style.ALERT);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipts_register, container, false);
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);

        setupViews();

        return view;
    }

    protected void setupViews() {
        // Form fields are restored before the listeners subscribe. restoreFormFields reads the
        // view cache without clearing it, leaving the image fields for restoreImageState in
        // onResume, which runs later and clears it.
        restoreFormFields();

        // bindFragment ties each subscription to this fragment, so each text change and picked
        // date is pushed straight into the view model rather than read back at upload time.
        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(descriptionEditText))
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String description) {
                        setDescription(description);
                    }

                    void setDescription(String description) {
                        viewModel.setDescription(description);
                    }
                });

        AndroidObservable.bindFragment(this, DatePicker.pickDate((ReceiptUploadActivity) getActivity(), issueDateEditText))
                .subscribe(new EmptyObserver<DateTime>() {
                    @Override
                    public void onNext(DateTime issueDate) {
                        setIssueDate(issueDate);
                    }

                    void setIssueDate(DateTime issueDate) {
                        viewModel.setIssueDate(issueDate);
                    }
                });

        // Shows the view model's current issue date, cached or not, so the field is filled even
        // without a view cache.
        issueDateEditText.setText(viewModel.getFormattedIssueDate());
    }

    private void restoreFormFields() {
        if (viewModel.hasViewCache()) {
            ReceiptUploadViewModel.ViewCache cache = viewModel.getViewCache();
            viewModel.setIssueDate(cache.getIssueDate());
            issueDateEditText.setText(viewModel.getFormattedIssueDate());
            viewModel.setDescription(cache.getDescription());
            descriptionEditText.setText(cache.getDescription());
        }
    }

    private void loadReceiptImage(Uri source) {
        // The screen's width and height are handed to ImageTransformation; the placeholder shows
        // while loading and error_image shows if the load fails.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        picasso.load(source)
                .placeholder(R.drawable.loading_image)
                .error(R.drawable.error_image)
                .transform(new ImageTransformation(widthPixels, heightPixels))
                .into(receiptImageView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.menuItem_fragment_receipts_register_upload:
                // Uploads the camera output if the last successful result came from the camera,
                // and the gallery URI otherwise, along with the MIME type recorded for that
                // result.
                upload(fromCamera ? cameraOutputUri : galleryUri, mimeType);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that isn't OK, such as the user backing out of the camera or gallery, closes
        // the whole screen; this check runs before the request code is looked at.
        if (resultCode != Activity.RESULT_OK) {
            getActivity().finish();
            return;
        }

        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // The camera result's intent isn't read; the image is at cameraOutputUri, captured
                // in takePhoto.
                mimeType = getMimeType(cameraOutputUri);
                fromCamera = true;
                createToast();
                passcodeLockManager.lockDelayed();
                break;

            case GALLERY_REQUEST_CODE:
                galleryUri = data.getData();
                mimeType = getMimeType(galleryUri);
                createToast();
                passcodeLockManager.lockDelayed();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restoring first lets a recreated fragment show its earlier image; Android delivers
        // onActivityResult before onResume, so a fresh result is shown here too.
        restoreImageState();
        if (fromCamera) {
            // Camera photos go through fixOrientation, and the URI it emits is what gets shown;
            // gallery images are loaded as they are.
            imageStore.fixOrientation(cameraOutputUri).subscribe(new EmptyObserver() {
                @Override
                public void onNext(Object o) {
                    loadReceiptImage((Uri) o);
                }

                @Override
                public void onError(Throwable e) {
                    notifier.showMessage(getActivity(), R.string.error_receipts_capture_image,
                            Style.ALERT);
                    Log.wtf("ReceiptFragment", e.toString());
                }
            });
        } else if (galleryUri != null) {
            loadReceiptImage(galleryUri);
        }
    }

    private void restoreImageState() {
        // Copies the cached image state back and then clears the cache, so it is restored only
        // once; after this, restoreFormFields finds no cache either.
        if (viewModel.hasViewCache()) {
            ReceiptUploadViewModel.ViewCache viewCache = viewModel.getViewCache();
            galleryUri = viewCache.getGalleryUri();
            cameraOutputUri = viewCache.getCameraOutputUri();
            fromCamera = viewCache.isFromCamera();
            mimeType = viewCache.getMimeType();
            viewModel.clearViewCache();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        viewModel.destroy();
    }

    public void upload(Uri uri, String mimeType) {
        // finallyDo dismisses the indicator whether the upload succeeds or fails.
        final LoadingIndicator loadingIndicator =
                LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loader_uploading_receipt));
        // The channel comes from the fromCamera field, not from the uri argument.
        viewModel.setChannel(fromCamera ? CHANNEL_CAMERA : CHANNEL_ALBUM);
        viewModel.uploadReceipt(getActivity(), uri, mimeType)
                .finallyDo(loadingIndicator.dismissAction())
                .subscribe(new EmptyObserver<Receipt>() {
                    @Override
                    public void onNext(Receipt receipt) {
                        finishWithReceipt(receipt);
                    }

                    void finishWithReceipt(Receipt receipt) {
                        ApsalarTracker.trackEvent("upload_receipt");
                        // The response may arrive after the fragment is detached, in which case
                        // nothing is returned to the activity; otherwise the Receipt goes back
                        // under the key "receipt" with RESULT_OK.
                        if (isAdded()) {
                            Intent intent = IntentBuilder.create()
                                    .putSerializable("receipt", receipt)
                                    .build();
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (isAdded()) {
                            // EltafenError carries its own display text. Any other error gets a
                            // generic message.
                            if (throwable instanceof EltafenError) {
                                EltafenError eltafenError = (EltafenError) throwable;
                                notifier.showMessage(getActivity(), eltafenError.getDisplayMessage(),
                                        Style.ALERT);
                            } else {
                                notifier.showMessage(getActivity(), R.string.error_receipts_image,
                                        Style.ALERT);
                            }
                        }
                    }
                });
    }

    private void createToast() {
        // Shown after each successful camera or gallery result, alongside re-arming the passcode
        // lock.
        Toast.makeText(getActivity(), getString(R.string.lock_description), Toast.LENGTH_LONG).show();
    }

    private String getMimeType(Uri uri) {
        // Lowercasing lets upper-case extensions match: a path ending in .PNG gives "PNG", then
        // "png", then "image/png". A path with no recognised extension yields no type and falls
        // back to image/jpeg.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        return mimeType;
    }
}
