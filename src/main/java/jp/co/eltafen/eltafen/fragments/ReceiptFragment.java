/*
 * Shows one receipt passed in the arguments: its image, metadata, revision details and the list of
 * deal summaries linked to it. From here the user can delete the receipt, add a deal, or open a
 * linked deal. onCreate injects dependencies and reads the receipt, and onCreateView binds the
 * views and fills them; the helper classes ReceiptFragment$1 to $4 hold the predicates and
 * callbacks. Adding a deal and opening a deal both start activities for a result. onActivityResult
 * tells them apart by request codes 102 and 301 and updates the adapter, count label and list
 * height in place rather than reloading the receipt.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.models.ReceiptDealSummary;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.tools.ImageTransformation;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.ListViewUtils;
import jp.co.eltafen.eltafen.view_models.ReceiptViewModel;
import jp.co.eltafen.eltafen.views.adapters.ReceiptDealSummariesAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.Salad;

public class ReceiptFragment extends Fragment {
    /**
     * Filled during the injection call in onCreate; viewModel and errorDisplayer are also read
     * directly by ReceiptFragment$3.
     */
    @Inject CurrentUser currentUser;
    @Inject ReceiptViewModel viewModel;
    @Inject Picasso picasso;
    @Inject ImageStore imageStore;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject Salad salad;

    /**
     * Bound in onCreateView by ButterKnife.inject and set back to null by ButterKnife.reset in
     * onDestroy.
     */
    @InjectView(R.id.electronic_target_label) TextView electronicTargetLabel;
    @InjectView(R.id.receipt_image_view) ImageView receiptImageView;
    @InjectView(R.id.version_container) View versionContainer;
    @InjectView(R.id.version_label) TextView versionLabel;
    @InjectView(R.id.created_at_label) TextView createdAtLabel;
    @InjectView(R.id.author_label) TextView authorLabel;
    @InjectView(R.id.description_label) TextView descriptionLabel;
    @InjectView(R.id.revision_description_container) View revisionDescriptionContainer;
    @InjectView(R.id.revision_description_label) TextView revisionDescriptionLabel;
    @InjectView(R.id.warning_deal_create_to_receipt_view_label) TextView warningDealCreateToReceiptViewLabel;
    @InjectView(R.id.create_deal_button) Button createDealButton;
    @InjectView(R.id.deals_count_label) TextView dealsCountLabel;
    @InjectView(R.id.deal_summaries_list_view) ListView dealSummariesListView;

    /**
     * Set once from the arguments in onCreate and read by binding, deal creation and deletion.
     */
    protected Receipt receipt;
    /**
     * Starts as the receipt's own summary list; the adapter is built over it, and the 301 result
     * filters it.
     */
    protected List<ReceiptDealSummary> dealSummaries;
    protected ReceiptDealSummariesAdapter dealSummariesAdapter;

    /**
     * Only attaches args; callers must put a Receipt under the "receipt" key, because onCreate
     * dereferences it without a check.
     */
    public static ReceiptFragment newInstance(Bundle args) {
        ReceiptFragment fragment = new ReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injector.getComponent().inject(this);
        // If this yields null, the next line throws a NullPointerException, so the receipt
        // argument is effectively required.
        receipt = (Receipt) BundleUtils.getSerializableOrNull(getArguments(), "receipt");
        dealSummaries = receipt.getDealSummaries();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_receipt, container, false);

        // The views must be injected before bindReceipt and setupAdapter, which write into them.
        ButterKnife.inject(this, v);
        // Without this, the delete action handled in onOptionsItemSelected would not reach this
        // fragment.
        setHasOptionsMenu(true);
        bindReceipt();
        setupAdapter();

        return v;
    }

    /**
     * Fills the labels and image from the receipt; for example, three revisions format the
     * dd_th_version string with 3. The electronic-target label and the version and revision
     * containers are only made visible when the current revision has a timestamp; otherwise they
     * keep the layout's visibility.
     */
    protected void bindReceipt() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // The image URL depends on the screen width in pixels and on the current user.
        String imageUrl = receipt.getImageUrl(width, currentUser);
        loadReceiptImage(Uri.parse(imageUrl));
        createdAtLabel.setText(receipt.getFormattedCreatedAt());
        authorLabel.setText(receipt.getUser().getDisplayNameOrEmail());
        descriptionLabel.setText(receipt.getDescription());
        versionLabel.setText(getString(R.string.dd_th_version, receipt.getRevisions().size()));
        revisionDescriptionLabel.setText(receipt.getCurrentRevision().getDescription());
        dealsCountLabel.setText(getString(R.string.dealSummaryLabel,receipt.getDealSummaries().size()));

        if (receipt.hasCurrentRevisionTimestamp()) {
            electronicTargetLabel.setVisibility(View.VISIBLE);
            versionContainer.setVisibility(View.VISIBLE);
            revisionDescriptionContainer.setVisibility(View.VISIBLE);
            // Only checked for timestamped receipts, so a receipt without a timestamp keeps the
            // create button enabled whatever its version; nothing here re-enables the button once
            // disabled.
            if (!viewModel.isLatestVersion(receipt)) {
                // 最新ではない場合, 仕訳追加ボタンを押させない
                warningDealCreateToReceiptViewLabel.setVisibility(View.VISIBLE);
                createDealButton.setEnabled(false);
            }
        }
    }

    /**
     * The adapter is built over dealSummaries; ListViewUtils.fitHeightToContent is called again
     * after every later adapter change so the list's size follows its row count.
     */
    protected void setupAdapter() {
        dealSummariesAdapter = new ReceiptDealSummariesAdapter(getActivity(), dealSummaries);
        dealSummariesListView.setAdapter(dealSummariesAdapter);
        ListViewUtils.fitHeightToContent(dealSummariesListView);
    }

    /**
     * Picasso shows the progress drawable while loading and ic_launcher on failure, and
     * ImageTransformation receives the screen's full width and height in pixels.
     */
    private void loadReceiptImage(Uri fileUri) {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        picasso.load(fileUri).placeholder(R.drawable.progress_animation)
              .error(R.drawable.ic_launcher)
              .transform(new ImageTransformation(widthPixels, heightPixels))
              .into(receiptImageView);
    }

    /**
     * Only action_delete is handled here; every other item goes to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                confirmDelete();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Results other than RESULT_OK are ignored. Code 102 comes from onClickCreateDealButton and
     * code 301 from ReceiptFragment$4 opening a deal.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // A new deal from CreateDealActivity is appended only if its receipts include this
                // receipt; every path through this case returns, so super.onActivityResult is not
                // reached for it.
                case 102:
                    final Deal newDeal = (Deal) BundleUtils.getSerializableOrNull(data.getExtras(), "deal");
                    if (newDeal == null) {
                      return;
                    }

                    String receiptId = receipt.getId();
                    // tryFind yields the first receipt with a matching id, or absent; for example,
                    // a deal linked to receipts R1 and R2 matches when this receipt is R2.
                    Optional<Receipt> x = Iterables.tryFind(newDeal.getReceipts(), new ReceiptFragment$1(this, receiptId));

                    if (x.orNull() == null) {
                        return;
                    }

                    // Update list view
                    final ReceiptDealSummary newSummary = new ReceiptDealSummary(newDeal);
                    // Only the adapter gains the row, and the label uses the adapter's count, so
                    // it goes from n to n+1.
                    dealSummariesAdapter.add(newSummary);
                    dealsCountLabel.setText(getString(R.string.dealSummaryLabel, dealSummariesAdapter.getCount()));
                    ListViewUtils.fitHeightToContent(dealSummariesListView);

                    return;

                case 301:
                    final Deal updatedDeal = (Deal) BundleUtils.getSerializableOrNull(data.getExtras(), "deal");
                    if (updatedDeal == null) {
                        break;
                    }

                    // Collections2.filter returns a lazy view over dealSummaries, so it is copied
                    // into a new list before the adapter is cleared; the kept rows then survive
                    // even if the adapter shares that list.
                    List<ReceiptDealSummary> keptSummaries = Lists.newArrayList(Collections2.filter(dealSummaries, new ReceiptFragment$2(this, updatedDeal)));
                    dealSummariesAdapter.clear();
                    dealSummariesAdapter.addAll(keptSummaries);
                    dealsCountLabel.setText(getString(R.string.dealSummaryLabel, dealSummariesAdapter.getCount()));
                    ListViewUtils.fitHeightToContent(dealSummariesListView);

                    break;
            }
            // Reached for 301, including when no deal came back, and for any other request code,
            // but not for 102.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every bound view field is null.
        ButterKnife.reset(this);
    }

    /**
     * The delete starts only when the user confirms, through ReceiptFragment$3.
     */
    private void confirmDelete() {
        DialogUtils.createDeleteConfirmDialog(getActivity(), new ReceiptFragment$3(this)).show();
    }

    /**
     * Passes the whole receipt to CreateDealActivity; request code 102 routes the result to the
     * first case of onActivityResult.
     */
    @OnClick(R.id.create_deal_button) public void onClickCreateDealButton() {
        Intent intent = IntentBuilder.create(getActivity(), CreateDealActivity.class)
                                     .putSerializable("receipt", receipt)
                                     .build();
        startActivityForResult(intent, 102);
    }

    /**
     * The clicked summary is read from the adapter by position, and rows whose canShowDeal is
     * false do nothing. Otherwise the full deal is fetched by id behind a loading indicator,
     * errors go to the error displayer, and ReceiptFragment$4 opens it.
     */
    @OnItemClick(R.id.deal_summaries_list_view) public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // まず文書ひも付けのDealを取得し、その後にDeal詳細画面に遷移する
        ReceiptDealSummary summary = (ReceiptDealSummary)parent.getItemAtPosition(position);
        if (summary.canShowDeal()) {
            LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
            viewModel.fetchStandardDeal(summary.getDealId()).lift(indicator.asOperator())
                     .doOnError(errorDisplayer.handlerFor(getActivity()))
                     .subscribe(new ReceiptFragment$4(this));
        }
    }
}
