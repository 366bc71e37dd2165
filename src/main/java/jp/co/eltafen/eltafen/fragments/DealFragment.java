/*
 * Shows one deal kept in an injected DealViewModel: its header, columns, detail lines, settlement
 * payments and first receipt image, with menu actions to edit it or to confirm and refresh it.
 * onCreate injects dependencies and seeds the view model from the "deal" and "return_to_deals"
 * arguments, onCreateView binds views, onStart loads the receipt image, and onResume rebuilds
 * every list adapter from the view model. The edit, create-payment and edit-payment screens all
 * use request code 200, and onActivityResult puts the returned deal into the view model so the
 * next onResume redraws it.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreatePaymentActivity;
import jp.co.eltafen.eltafen.activities.DealsActivity;
import jp.co.eltafen.eltafen.activities.EditDealActivity;
import jp.co.eltafen.eltafen.activities.EditPaymentActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Deal.DealColumn;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.models.SettlementLine;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ImageTransformation;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.views.adapters.DealColumnsAdapter;
import jp.co.eltafen.eltafen.views.adapters.DetailsListAdapter;
import jp.co.eltafen.eltafen.views.adapters.PaymentsListAdapter;
import jp.co.eltafen.eltafen.views.adapters.base.NoScrollViewAdapter;
import jp.co.eltafen.eltafen.views.widgets.ConfirmationDialog;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FirstAccessDialog;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.NoScrollView;

import rx.observers.EmptyObserver;

/**
 * Represents the deal with its lines and columns.
 */
public class DealFragment extends Fragment {

  /**
   * Filled by injection in onCreate before the arguments are applied; it is the state that all the
   * lifecycle callbacks and child screens share.
   */
  protected DealViewModel viewModel;

  FirstAccessDialog firstAccessDialog;

  ErrorDisplayer errorDisplayer;

  /**
   * Loads the first receipt's image into receiptImage.
   */
  Picasso picasso;

  /**
   * Passed to Receipt.getImageUrl, so the receipt image address depends on the current user.
   */
  CurrentUser currentUser;

  /**
   * The view fields below are bound by DealFragment$$ViewInjector in onCreateView and are null
   * again after onDestroyView.
   */
  protected ViewGroup elevatedContainer;

  protected TextView titleView;

  protected TextView subtitleView;

  protected TextView amountView;

  protected TextView dueDateView;

  protected TextView statusView;

  protected Button createPaymentButton;

  protected TextView dealTypeView;

  protected View paymentSection;

  protected ImageView receiptImage;

  protected NoScrollView columnsListView;

  protected NoScrollView detailsListView;

  protected NoScrollView paymentsListView;

  /**
   * The Bundle becomes the fragment's arguments, so it survives recreation and is read again in
   * onCreate.
   */
  public static DealFragment newInstance(final Bundle extras) {
    final DealFragment fragment = new DealFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to come first because viewModel is used just below.
    Injector.getComponent().inject(this);

    final Bundle arguments = getArguments();
    // Without arguments the view model keeps whatever deal it already holds.
    if (arguments != null) {
      final Deal deal = (Deal) arguments.getSerializable("deal");
      // The "return_to_deals" flag is stored as the lines-loaded state; a missing key reads as
      // false.
      final boolean isLoaded = arguments.getBoolean("return_to_deals");

      viewModel.setDeal(deal);
      viewModel.setLinesLoaded(isLoaded);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    final View fragmentView = inflater.inflate(2130968667, container, false);
    ButterKnife.inject(this, fragmentView);
    // This makes the host call onCreateOptionsMenu and onOptionsItemSelected on this fragment.
    setHasOptionsMenu(true);
    // ViewCompat takes the elevation in pixels and ignores it on platform versions without
    // elevation support.
    ViewCompat.setElevation(elevatedContainer, 5.0F);

    return fragmentView;
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Delete option.
    final MenuItem deleteMenuItem = menu.findItem(R.id.action_delete);
    Drawable deleteMenuIcon = getResources().getDrawable(2130837725);

    // Credit deals get a tinted, disabled delete item; every other deal keeps it enabled with the
    // plain icon.
    if (viewModel.isDealCredit()) {
      // mutate() gives this drawable its own state, so the color filter does not spread to other
      // drawables loaded from the same resource.
      deleteMenuIcon.mutate().setColorFilter(getResources().getColor(2131558588),
          PorterDuff.Mode.SRC_IN);
      deleteMenuItem.setEnabled(false);
    } else {
      deleteMenuItem.setEnabled(true);
    }

    deleteMenuItem.setIcon(deleteMenuIcon);

    // Edit option.
    final MenuItem editMenuItem = menu.findItem(R.id.action_edit);
    Drawable editMenuIcon = getResources().getDrawable(2130837721);

    // Editing uses the opposite test: only debit deals keep the edit item enabled, matching the
    // check inside openEditDeal.
    if (!viewModel.isDealDebit()) {
      editMenuIcon.mutate().setColorFilter(getResources().getColor(2131558588),
          PorterDuff.Mode.SRC_IN);
      editMenuItem.setEnabled(false);
    } else {
      editMenuItem.setEnabled(true);
    }

    editMenuItem.setIcon(editMenuIcon);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    boolean value;

    // Both handled items return true to mark the event as consumed; any other id goes to the
    // default Fragment handling.
    switch (item.getItemId()) {
      case R.id.action_edit:
        openEditDeal();
        value = true;
        break;

      case R.id.action_delete:
        showDeleteConfirmation();
        value = true;
        break;

      default:
        value = super.onOptionsItemSelected(item);
        break;
    }

    return value;
  }

  /**
   * Opens the activity to edit the deal.
   */
  protected void openEditDeal() {
    // The debit check repeats the menu rule, so calling this on a non-debit deal does nothing.
    if (viewModel.isDealDebit()) {
      final Intent intent = IntentBuilder.create(getActivity(), EditDealActivity.class)
          .putSerializable("deal", viewModel.getDeal())
          .build();

      // Request code 200 is shared with the two payment screens, so onActivityResult handles every
      // one of these returns the same way.
      startActivityForResult(intent, 200);
    }
  }

  /**
   * Shows the delete confirmation dialog.
   */
  public void showDeleteConfirmation() {

    ConfirmationDialog.show(getActivity(), 2131230852,
        2131230851, 2131231058, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(final DialogInterface dialog, final int which) {
            // The indicator is dismissed in finallyDo, so it closes whether the refresh completes
            // or fails.
            final LoadingIndicator loadingIndicator =
                LoadingIndicator.createWithMessage(getActivity(), getString(2131231214));

            // doOnError shows the failure through errorDisplayer, and EmptyObserver ignores
            // onError so the subscription does not throw; each deal emitted ends the host activity
            // through finishWithResult.
            viewModel.refreshDeal()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Deal>() {
                  @Override
                  public void onNext(final Deal savedDeal) {
                    finishWithResult();
                  }
                });
          }
        });
  }

  /**
   * Ends the current activity and return the current deal to its
   * calling activity.
   */
  protected void finishWithResult() {
    // The result carries the view model's current deal under "deal", the same key onActivityResult
    // reads from returning screens.
    final Intent intent = new Intent();
    intent.putExtra("deal", viewModel.getDeal());
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Nulls the bound view fields so the fragment does not keep the destroyed view hierarchy alive
    // until the next onCreateView.
    ButterKnife.reset(this);
  }

  @Override
  public void onStart() {
    super.onStart();

    // Receipt image.
    final List<Receipt> receipts = viewModel.getDeal().getReceipts();
    // Only the first receipt is shown; a null or empty list leaves receiptImage as it is.
    if (receipts != null && receipts.size() > 0) {
      final Receipt mainDealReceipt = receipts.get(0);
      Uri imageUri = Uri.parse(mainDealReceipt.getImageUrl(currentUser));
      loadReceiptImage(imageUri);
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // First access dialog.
    firstAccessDialog.show(getActivity());

    // The header, columns, details and payments are rebuilt on every resume, so a deal changed in
    // a child screen shows up on return.
    bindHeader();

    // Deal columns.
    bindColumns();

    // Due amount.
    if (viewModel.getDeal().getDueAmount() > 0) {
      createPaymentButton.setVisibility(View.VISIBLE);
    } else {
      createPaymentButton.setVisibility(View.INVISIBLE);
    }

    // Deal due date.
    dueDateView.setText(viewModel.getDeal().getPaymentDate());

    // Deal details (lines).
    bindDetails();

    // Deal Payments.
    bindPayments();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Only a RESULT_OK return replaces the deal; a cancelled child screen leaves the view model
    // unchanged.
    if (resultCode == Activity.RESULT_OK) {
      final Deal deal = (Deal) data.getSerializableExtra("deal");
      viewModel.setDeal(deal);

      // All three child screens are started with 200, so any successful return also marks the
      // header as loaded.
      if (requestCode == 200) {
        viewModel.setHeaderLoaded(true);
      }
    }
  }

  /**
   * Binds the deal header.
   */
  protected void bindHeader() {
    // Deal type label and its color.
    final int tagKey = viewModel.getDealNumber();
    // getDealNumber's value is passed to getColor, so it is treated as a color resource id and has
    // to be one.
    dealTypeView.setText(viewModel.getDealTitle());
    dealTypeView.setBackgroundColor(getResources().getColor(tagKey));
  }

  /**
   * Loads the image asynchronously.
   *
   * @param imageUri is the address to load the image from.
   */
  private void loadReceiptImage(final Uri imageUri) {
    // getWidth returns 0 while the view has not been laid out yet; that width goes to
    // ImageTransformation with -1 as the height.
    final int widthSpec = receiptImage.getWidth();

    // Picasso shows the placeholder drawable while loading and the error drawable if the load
    // fails.
    picasso.load(imageUri)
        .placeholder(2130837749)
        .error(2130837694)
        .transform(new ImageTransformation(widthSpec, -1))
        .into(receiptImage);
  }

  /**
   * Binds the deal columns.
   */
  private void bindColumns() {
    // A new adapter is built on each call, so the list always shows the view model's current
    // columns.
    final List<DealColumn> dealColumns = viewModel.getDealColumns();
    final DealColumnsAdapter listAdapter = new DealColumnsAdapter(getActivity(), dealColumns);
    columnsListView.setAdapter(listAdapter);
  }

  /**
   * Binds the deal details.
   */
  protected void bindDetails() {
    final DetailsListAdapter listAdapter = new DetailsListAdapter(getActivity(),
        viewModel.getDealLines());
    detailsListView.setAdapter(listAdapter);
  }

  /**
   * Binds the deal payments.
   */
  private void bindPayments() {
    final List<SettlementLine> settlementLines = viewModel.getSettlementLines();
    final PaymentsListAdapter listAdapter = new PaymentsListAdapter(getActivity(),
        settlementLines);
    listAdapter.setOnItemClickListener(new NoScrollViewAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(final Object item) {
        // The cast matches the list the adapter was built from, so every clicked item is a
        // SettlementLine.
        final SettlementLine settlementLine = (SettlementLine) item;
        openEditPayment(settlementLine);
      }
    });
    paymentsListView.setAdapter(listAdapter);
  }

  /**
   * Opens the Edit Payment activity.
   *
   * @param settlementLine is the current settlement line.
   */
  public void openEditPayment(final SettlementLine settlementLine) {
    // The deal and the tapped line are passed as extras, and the edited deal comes back to
    // onActivityResult under request code 200.
    final Intent intent = new Intent(getActivity(), EditPaymentActivity.class);
    intent.putExtra("deal", viewModel.getDeal());
    intent.putExtra("settlement_line", settlementLine);
    startActivityForResult(intent, 200);
  }

  /**
   * Opens the activity to create a new payment.
   */
  public void openCreatePayment() {
    // The new payment screen gets the whole deal; its result returns through onActivityResult with
    // request code 200.
    final Intent intent = new Intent(getActivity(), CreatePaymentActivity.class);
    intent.putExtra("deal", viewModel.getDeal());
    startActivityForResult(intent, 200);
  }

  /**
   * Returns true if the current deal can be deleted.
   *
   * @return true if the current deal can be deleted.
   */
  public boolean isDeletable() {
    // Delegates entirely to the view model's loaded state.
    return viewModel.isLoaded();
  }

  /**
   * Navigates back to the deals list.
   */
  public void navigateToDeals() {
    final Intent dealsIntent = IntentBuilder.create(getActivity(), DealsActivity.class)
        .putSerializable("deal", viewModel.getDeal())
        .build();
    // If a DealsActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the activities
    // above it instead of stacking a new list screen.
    dealsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(dealsIntent);
    // The reset comes after the intent is built, since the intent already holds the deal read from
    // the view model.
    viewModel.reset();
  }
}
