/*
 * Shows a preview screen for one invoice document and lets the user send it by mail or open its
 * PDF in another app. onCreate injects the view model, error displayer and passcode lock manager,
 * then passes the invoice id and doc type from the arguments to the view model. The send menu item
 * and the send button both run sendInvoiceMail, which waits for the mail data and the downloaded
 * PDF before opening a share chooser. The download button only downloads the PDF and opens a view
 * chooser. Both paths clear the passcode lock before starting the chooser, onResume schedules it
 * again, and cached files are deleted when the view is destroyed.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import java.io.File;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.InvoiceMailWrapper;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

public class InvoicePreviewFragment extends Fragment {

    InvoicePreviewViewModel viewModel;
    ErrorDisplayer errorDisplayer;
    PasscodeLockManager passcodeLockManager;

    Button downloadButton;

    /**
     * The bundle may hold "invoice" as an int id and "doc_type" as a string; loadArguments reads
     * both.
     */
    public static InvoicePreviewFragment newInstance(Bundle bundle) {
        InvoicePreviewFragment fragment = new InvoicePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before loadArguments, which writes into the injected viewModel.
        Injector.getComponent().inject(this);

        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invoice_preview, container, false);
        ButterKnife.inject(this, v);

        // Needed so that onOptionsItemSelected receives the send menu item.
        setHasOptionsMenu(true);

        // Runs after binding, when the view model already holds the arguments read in onCreate.
        updateDownloadButton();

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Only menu_send is handled here; any other item goes to the default handling, and its
        // result is returned.
        switch (item.getItemId()) {
            case R.id.menu_send:
                sendInvoiceMail();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Schedules the passcode lock again each time the screen resumes, for example after
        // returning from a chooser started by send or download, which cleared it.
        passcodeLockManager.lockDelayed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // getActivity() is null once the fragment is detached, and in that case the cached files
        // are left in place.
        if (getActivity() != null) {
            viewModel.deleteCachedFiles(getActivity());
        }

        ButterKnife.reset(this);
    }

    protected void loadArguments() {
        int invoiceId = BundleUtils.getIntOrDefault(getArguments(), "invoice");
        // -1 is treated as no id, so the view model keeps whatever id it already had.
        if (invoiceId != -1) {
            viewModel.setInvoiceId(invoiceId);
        }

        String docType = BundleUtils.getStringOrNull(getArguments(), "doc_type");
        // doc_type may be null and is passed on as it is, together with the activity.
        viewModel.setDocType(docType, getActivity());
    }

    private void updateDownloadButton() {
        downloadButton.setText(getString(R.string.download_button, viewModel.getTitle()));
    }

    private void sendInvoiceMail() {
        final FragmentActivity activity = getActivity();

        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                getActivity(), getString(R.string.loading_send_invoice, viewModel.getTitle()));

        Observable<InvoiceMailWrapper> invoiceObservable = viewModel.fetchInvoiceMail();
        Observable<File> pdfFileObservable = viewModel.downloadPdf((Context) activity);

        // combineLatest calls this function only after both observables have emitted at least
        // once. The chooser therefore opens once both the mail data and the PDF are ready, and
        // again on each later emission of either one.
        Observable<Void> mailObservable = Observable.combineLatest(invoiceObservable, pdfFileObservable,
                new Func2<InvoiceMailWrapper, File, Void>() {
                    @Override
                    public Void call(InvoiceMailWrapper invoiceMailWrapper, File file) {
                        Intent intent = Intent.createChooser(
                                viewModel.createShareIntent(activity, invoiceMailWrapper), getString(R.string.intent_invoice_send_chooser));
                        // setFlags replaces any flags already on the chooser intent with these
                        // two.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The lock is cleared right before the chooser starts; onResume schedules
                        // it again when this screen comes back.
                        passcodeLockManager.clearLock();
                        startActivity(intent);

                        // The Void result carries nothing; the emission only marks that a chooser
                        // was shown.
                        return null;
                    }
                });

        // The dialog closes in finallyDo on both completion and error; errors go to
        // errorDisplayer, and the EmptyObserver ignores them.
        AndroidObservable.bindFragment(this, mailObservable
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.handleErrors(activity)))
                .subscribe(new EmptyObserver<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        onSent(aVoid);
                    }

                    public void onSent(Void aVoid) {
                        // no-op
                    }
                });
    }

    /**
     * Takes the same path as the send menu item.
     */
    public void onSendClick() {
        sendInvoiceMail();
    }

    /**
     * Downloads only the PDF, with no mail data. The chooser is built from
     * createViewIntent(activity), and each emitted File just triggers it.
     */
    public void onDownloadClick() {
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(
                getActivity(), getString(R.string.loading_send_invoice, viewModel.getTitle()));

        Observable<File> updatesObservable = viewModel.downloadPdf((Context) getActivity());

        AndroidObservable.bindFragment(this, updatesObservable
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.handleErrors(getActivity())))
                .subscribe(new EmptyObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        onFileReady(file);
                    }

                    public void onFileReady(File file) {
                        Intent intent = Intent.createChooser(viewModel.createViewIntent(getActivity()),
                                getString(R.string.intent_invoice_send_chooser));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // Like sending, this clears the lock before leaving the app, and onResume
                        // sets it again.
                        passcodeLockManager.clearLock();
                        startActivity(intent);
                    }
                });
    }
}
