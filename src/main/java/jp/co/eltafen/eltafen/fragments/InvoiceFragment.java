/*
 * Shows one invoice-style document held by an injected InvoiceViewModel. It reads an id and an
 * animate flag from its arguments, fetches the document when its view is built, and then fills the
 * header, the status badge and an item list that has a header and a footer. After each fetch the
 * options menu is rebuilt from view-model flags. Its actions open edit, preview, payment,
 * conversion, deal and related-document screens, or delete the document. Screens started for a
 * result trigger a refetch on RESULT_OK. Injection in onCreate must come before any use of
 * viewModel, and setupListView must run before updateViews.
 */
package jp.co.eltafen.eltafen.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ConvertInvoiceActivity;
import jp.co.eltafen.eltafen.activities.CreateInvoicePaymentActivity;
import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.activities.EditInvoiceActivity;
import jp.co.eltafen.eltafen.activities.InvoiceActivity;
import jp.co.eltafen.eltafen.activities.InvoicePreviewActivity;
import jp.co.eltafen.eltafen.activities.InvoicesActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.models.RelatedDoc;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;
import jp.co.eltafen.eltafen.views.InvoiceListFooter;
import jp.co.eltafen.eltafen.views.InvoiceListHeader;
import jp.co.eltafen.eltafen.views.adapters.InvoiceItemListAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;
import jp.co.eltafen.eltafen.views.widgets.QuotationConvertListDialog;
import jp.co.eltafen.eltafen.views.widgets.QuotationConvertListDialog$OnItemClickListener;
import jp.co.eltafen.eltafen.views.widgets.RelatedDocListDialog;

import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.observers.EmptyObserver;

public class InvoiceFragment extends Fragment {

  /**
   * These fields are package-private so the members injector can assign them. viewModel supplies
   * every display value and menu flag below, so it must be set before loadInvoiceArguments runs.
   */
  InvoiceViewModel viewModel;
  ErrorDisplayer errorDisplayer;
  CurrentUser currentUser;

  /**
   * These are bound by ButterKnife.inject in onCreateView and set to null by ButterKnife.reset in
   * onDestroyView, so they are valid only while the view exists.
   */
  TextView partnerName;
  ImageView statusIcon;
  TextView statusText;
  TextView amountOnHeader;
  ViewGroup dueAmountRow;
  TextView dueAmountText;
  ViewGroup invoiceHeader;
  ListView invoiceItemList;

  /**
   * These are created in setupListView after the first successful fetch. updateViews dereferences
   * the adapter and the footer, so that setup has to happen first.
   */
  private InvoiceItemListAdapter itemListAdapter;
  private InvoiceListHeader listHeader;
  private InvoiceListFooter listFooter;

  /**
   * The extras become the arguments that onCreate reads: an int under "invoice" and a boolean
   * under "should_animate".
   */
  public static InvoiceFragment newInstance(Bundle extras) {
    InvoiceFragment fragment = new InvoiceFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first, because loadInvoiceArguments writes into viewModel.
    Injector.getComponent().inject(this);
    loadInvoiceArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_invoice, container, false);
    ButterKnife.inject(this, rootView);

    ViewCompat.setElevation(invoiceHeader, 5f);
    // Opting into the menu makes the host call onPrepareOptionsMenu, which reads view-model flags.
    // The menu is prepared again once the fetch succeeds.
    setHasOptionsMenu(true);

    // finallyDo dismisses the indicator whether the fetch succeeds or fails. doOnError reports
    // failures through errorDisplayer, and bindFragment ties delivery of the result to this
    // fragment.
    LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(),
        getString(R.string.message_loading));
    AndroidObservable.bindFragment(
        InvoiceFragment.this,
        viewModel.fetchInvoice()
            .finallyDo(indicator.dismissAction())
            .doOnError(errorDisplayer.handleErrors(getActivity()))).subscribe(new Action1<Invoice>() {
      @Override
      public void call(Invoice invoice) {
        // Order matters here. The list must be set up before updateViews, which calls
        // notifyDataSetChanged on the adapter and refresh on the footer.
        refreshOptionsMenu();
        setupListView();
        updateViews();
      }
    }, new Action1<Throwable>() {
      @Override
      public void call(Throwable throwable) {
        // Already reported by errorDisplayer in doOnError.
      }
    });

    return rootView;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reload the invoice whenever a started screen reports a change
    if (resultCode == Activity.RESULT_OK) {
      LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(),
          getString(R.string.message_loading));
      AndroidObservable.bindFragment(
          InvoiceFragment.this,
          viewModel.fetchInvoice()
              .finallyDo(indicator.dismissAction())
              .doOnError(errorDisplayer.handleErrors(getActivity()))).subscribe(new Action1<Invoice>() {
        @Override
        public void call(Invoice invoice) {
          // setupListView is skipped on this path so the header and footer are not added to the
          // list a second time. The path assumes the first fetch already built them.
          refreshOptionsMenu();
          updateViews();
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          // Already reported by errorDisplayer in doOnError.
        }
      });
    }
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    updateFirstMenuItem(menu);
    updateDuplicateMenuItems(menu);
    updateStatusMenuItem(menu);
    updateDocumentMenuItems(menu);
    updateConvertMenuItems(menu);
  }

  private void updateFirstMenuItem(Menu menu) {
    MenuItem view = menu.findItem(R.id.action_view_deal);
    if (view != null) {
      boolean saved = viewModel.isSaved();
      view.setVisible(saved);
      view.setEnabled(saved);
    }
  }

  private void updateDuplicateMenuItems(Menu menu) {

    MenuItem simpleDup = menu.findItem(R.id.action_duplicate_invoice);
    MenuItem detailsDup = menu.findItem(R.id.action_duplicate_invoice_details);

    // One flag drives both duplicate entries.
    boolean paymentComplete = viewModel.isPaymentComplete();
    if (simpleDup != null) {
      simpleDup.setVisible(paymentComplete);
      simpleDup.setEnabled(paymentComplete);
    }
    if (detailsDup != null) {
      detailsDup.setVisible(paymentComplete);
      detailsDup.setEnabled(paymentComplete);
    }
  }

  private void updateStatusMenuItem(Menu menu) {
    MenuItem createPayment = menu.findItem(R.id.action_create_payment);
    if (createPayment != null) {
      boolean paidAmount = viewModel.hasPaidAmount();
      createPayment.setVisible(paidAmount);
      createPayment.setEnabled(paidAmount);
    }
  }

  private void updateDocumentMenuItems(Menu menu) {
    MenuItem openQuote = menu.findItem(R.id.action_open_related_quotation);
    MenuItem openDeliveryNote = menu.findItem(R.id.action_open_related_delivery_note);
    MenuItem openRelatedInvoice = menu.findItem(R.id.action_open_related_invoice);
    MenuItem openInvoiceTemplate = menu.findItem(R.id.action_open_related_invoice_template);
    if (openQuote != null) {
      boolean quotationLinked = viewModel.isQuotationLinked();
      openQuote.setVisible(quotationLinked);
      openQuote.setEnabled(quotationLinked);
    }
    if (openDeliveryNote != null) {
      boolean deliveryNoteLinked = viewModel.isDeliveryNoteLinked();
      openDeliveryNote.setVisible(deliveryNoteLinked);
      openDeliveryNote.setEnabled(deliveryNoteLinked);
    }
    if (openRelatedInvoice != null) {
      boolean invoiceLinked = viewModel.isInvoiceLinked();
      openRelatedInvoice.setVisible(invoiceLinked);
      openRelatedInvoice.setEnabled(invoiceLinked);
    }
    if (openInvoiceTemplate != null) {
      boolean template = viewModel.isTemplate();
      openInvoiceTemplate.setVisible(template);
      openInvoiceTemplate.setEnabled(template);
    }
  }

  private void updateConvertMenuItems(Menu menu) {
    MenuItem convertToDeliveryNote = menu.findItem(R.id.action_convert_quotation_to_delivery_note);
    MenuItem convertToInvoice = menu.findItem(R.id.action_convert_quotation_to_invoice);
    MenuItem invoiceLock = menu.findItem(R.id.action_invoice_lock);
    if (convertToDeliveryNote != null) {
      boolean deliNotAllowed = viewModel.canCreateDeliveryNote();
      convertToDeliveryNote.setVisible(deliNotAllowed);
      convertToDeliveryNote.setEnabled(deliNotAllowed);
    }
    if (convertToInvoice != null) {
      boolean invoiceAllowed = viewModel.canCreateInvoice();
      convertToInvoice.setVisible(invoiceAllowed);
      convertToInvoice.setEnabled(invoiceAllowed);
    }
    if (invoiceLock != null) {
      boolean show = viewModel.isLocked();
      invoiceLock.setVisible(show);
      invoiceLock.setEnabled(show);
    }
  }

  /**
   * Both duplicate entries start the same edit flow. preview_invoice and
   * action_open_related_invoice_document both open the preview screen. The lock item opens the
   * convert dialog, and the template item opens the related-document chooser. Unknown ids fall
   * back to the superclass result.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;

    switch (item.getItemId()) {
      case R.id.action_duplicate_invoice: {
        startEditInvoice();
        handled = true;
        break;
      }
      case R.id.action_duplicate_invoice_details: {
        startEditInvoice();
        handled = true;
        break;
      }
      case R.id.preview_invoice: {
        previewInvoice();
        handled = true;
        break;
      }
      case R.id.delete_invoice: {
        showDeleteDialog();
        handled = true;
        break;
      }
      case R.id.action_create_payment: {
        startCreatePayment();
        handled = true;
        break;
      }
      case R.id.action_open_related_invoice: {
        openRelatedInvoice();
        handled = true;
        break;
      }
      case R.id.action_open_related_quotation: {
        openQuotation();
        handled = true;
        break;
      }
      case R.id.action_open_related_delivery_note: {
        openDeliveryNote();
        handled = true;
        break;
      }
      case R.id.action_open_related_invoice_template: {
        showRelatedDocDialog();
        handled = true;
        break;
      }
      case R.id.action_convert_quotation_to_invoice: {
        convertToInvoice();
        handled = true;
        break;
      }
      case R.id.action_convert_quotation_to_delivery_note: {
        convertToDeliveryNote();
        handled = true;
        break;
      }
      case R.id.action_view_deal: {
        openDeal();
        handled = true;
        break;
      }
      case R.id.action_invoice_lock: {
        showConvertDialog();
        handled = true;
        break;
      }
      case R.id.action_open_related_invoice_document: {
        openInvoicePreview();
        handled = true;
        break;
      }
      default: {
        handled = super.onOptionsItemSelected(item);
      }
    }

    return handled;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // This nulls the bound view fields. The fragment and its viewModel survive for the next
    // onCreateView.
    ButterKnife.reset(this);
  }

  private void loadInvoiceArguments() {
    Bundle arguments = getArguments();
    int invoiceId = BundleUtils.getIntOrDefault(arguments, "invoice");

    // -1 means no invoice id was passed
    if (invoiceId != -1) {
      viewModel.setInvoiceId(invoiceId);
    }

    // A missing key reads as false. The flag later decides whether updateViews plays the status
    // animation.
    boolean isSaving = BundleUtils.getBooleanOrFalse(arguments, "should_animate");
    viewModel.setSaving(isSaving);
  }

  final void refreshOptionsMenu() {
    Activity activity = getActivity();
    // Invalidating makes the framework call onPrepareOptionsMenu again, so the items reflect the
    // freshly fetched invoice. This needs an attached activity.
    activity.invalidateOptionsMenu();
  }

  final void setupListView() {
    listHeader = new InvoiceListHeader(this);
    listFooter = new InvoiceListFooter(this);
    listFooter.setViewModel(viewModel);
    itemListAdapter = new InvoiceItemListAdapter(getActivity(), viewModel.getLineItems());

    // Passing false makes the header and footer non-selectable. They are added before setAdapter
    // because older platform versions reject headers added after an adapter is set.
    invoiceItemList.addHeaderView(listHeader, null, false);
    invoiceItemList.addFooterView(listFooter, null, false);
    invoiceItemList.setAdapter(itemListAdapter);
  }

  final void updateViews() {
    partnerName.setText(viewModel.getMemo());
    amountOnHeader.setText(viewModel.getDueDate());

    // Status icon and label are only shown for invoices
    if (viewModel.getInvoice().isInvoice()) {
      // Maps the status code to an icon and a label: 0 is orange unpaid, 1 is green partially
      // paid, 2 is blue fully paid, and 3 and 4 share red overpaid. Any other value leaves the
      // previous icon and text unchanged.
      switch (viewModel.getStatus()) {
        case 0: {
          statusIcon.setImageResource(R.drawable.orange_circle);
          statusText.setText(getString(R.string.invoice_status_unpaid));
          break;
        }
        case 1: {
          statusIcon.setImageResource(R.drawable.green_circle);
          statusText.setText(getString(R.string.invoice_status_partially_paid));
          break;
        }
        case 2: {
          statusIcon.setImageResource(R.drawable.blue_circle);
          statusText.setText(getString(R.string.invoice_status_fully_paid));
          break;
        }
        case 3:
        case 4: {
          statusIcon.setImageResource(R.drawable.red_circle);
          statusText.setText(getString(R.string.invoice_status_overpaid));
          break;
        }
      }
    }

    // The due row shows the subject text only while the invoice is partially paid. Otherwise it is
    // set to GONE so it takes no space.
    if (viewModel.isPartiallyPaid()) {
      dueAmountText.setText(viewModel.getSubject());
      dueAmountRow.setVisibility(View.VISIBLE);
    } else {
      dueAmountRow.setVisibility(View.GONE);
    }

    // The cast requires the host activity to be a BaseActivity.
    InvoiceUtils.setActionBarTitle(getResources(), (BaseActivity) getActivity(),
        viewModel.getTaxType());

    itemListAdapter.notifyDataSetChanged();
    listFooter.refresh();
    // This runs on every updateViews call, so the animation repeats after each refetch for as long
    // as isSaving reports true.
    animateIfNeeded();
  }

  private void animateIfNeeded() {
    if (viewModel.isSaving()) {
      playStatusAnimation();
    }
  }

  /**
   * Plays two animators one after the other on the status icon. After a 500 ms delay the icon
   * grows from 0 to 1.5 times its size in 250 ms, then shrinks from 1.5 to 1 in 200 ms. The pop
   * therefore ends 950 ms after start, at normal size.
   */
  private void playStatusAnimation() {
    List<Animator> animations = Lists.newArrayList();

    PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.5f);
    PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.5f);
    ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(statusIcon, pvhX, pvhY);
    scaleUp.setStartDelay(500);
    scaleUp.setDuration(250);
    animations.add(scaleUp);

    final PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 1f);
    final PropertyValuesHolder pvhY2 = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 1f);
    ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(statusIcon, pvhX2, pvhY2);
    scaleDown.setDuration(200);
    animations.add(scaleDown);

    AnimatorSet set = new AnimatorSet();
    set.playSequentially(animations);
    set.start();
  }

  /**
   * Hands a form built from the invoice to the edit screen. A RESULT_OK reply from that screen
   * triggers a refetch through onActivityResult.
   */
  private void startEditInvoice() {
    Intent intent = IntentBuilder.create(getActivity(), EditInvoiceActivity.class)
        .putSerializable("invoice", viewModel.toInvoiceForm()).build();
    startActivityForResult(intent, 200);
  }

  private void previewInvoice() {
    openInvoicePreview();
  }

  /**
   * The dialog is chosen by tax type. On confirmation, the loading indicator shows the view
   * model's total label while the delete runs, and errors go to errorDisplayer.
   */
  private void showDeleteDialog() {
    DialogUtils.createInvoiceDialog(getActivity(), viewModel.getTaxType(),
        new DialogUtils$DialogCallbacks() {
          @Override
          public void onConfirmed() {
            LoadingIndicator indicator = LoadingIndicator
                .createWithMessage(getActivity(), viewModel.getTotalLabel(getResources()));
            AndroidObservable.bindFragment(
                InvoiceFragment.this,
                viewModel.deleteInvoice()
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.handleErrors(getActivity()))).subscribe(createListObserver());
          }
        }).show();
  }

  /**
   * Each emitted invoice sends the user to the invoice list; the emitted value itself is not used.
   * If the list is already in the task, CLEAR_TOP finishes the activities above it, this one
   * included.
   */
  final EmptyObserver<Invoice> createListObserver() {
    return new EmptyObserver<Invoice>() {
      @Override
      public void onNext(Invoice invoice) {
        navigateToInvoices(invoice);
      }

      private void navigateToInvoices(Invoice invoice) {
        Intent intent = IntentBuilder.create(getActivity(), InvoicesActivity.class).build();

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
      }
    };
  }

  /**
   * Passes the view model's customer id under "invoice" and its tax type under "doc_type". Started
   * for a result, so RESULT_OK from the preview refetches.
   */
  private void openInvoicePreview() {
    Intent intent = IntentBuilder.create(getActivity(), InvoicePreviewActivity.class)
        .putInt("invoice", viewModel.getCustomerId())
        .putString("doc_type", viewModel.getTaxType())
        .build();
    startActivityForResult(intent, 200);
  }

  /**
   * The deal goes as a Serializable extra. A RESULT_OK from the deal screen triggers a refetch.
   */
  private void openDeal() {
    Deal deal = viewModel.getDeal();
    final Intent intent = IntentBuilder.create(
        getActivity(),
        DealActivity.class).putSerializable(
        "deal",
        deal).build();
    startActivityForResult(intent, 200);
  }

  /**
   * Started without a result, so completing a payment does not refetch through onActivityResult.
   */
  private void startCreatePayment() {
    Intent intent = IntentBuilder.create(getActivity(), CreateInvoicePaymentActivity.class)
        .putSerializable("invoice", viewModel.getInvoice())
        .build();
    startActivity(intent);
  }

  /**
   * Each conversion builds a form from the view model, sets only its doc type, and hands it on.
   */
  final void convertToDeliveryNote() {
    InvoiceForm invoiceForm = viewModel.toInvoiceForm();
    invoiceForm.setDocType("delivery_note");
    startConvertActivity(invoiceForm);
  }

  final void convertToInvoice() {
    InvoiceForm invoiceForm = viewModel.toInvoiceForm();
    invoiceForm.setDocType("invoice");
    startConvertActivity(invoiceForm);
  }

  /**
   * convert_from carries the current tax type, so the target screen receives both the source type
   * and the target type. It is started without a result.
   */
  private void startConvertActivity(final InvoiceForm invoiceForm) {
    Intent intent = IntentBuilder.create(getActivity(), ConvertInvoiceActivity.class)
        .putSerializable("invoice", invoiceForm)
        .putString("convert_from", viewModel.getTaxType())
        .build();
    startActivity(intent);
  }

  /**
   * Labels other than "delivery_note" and "invoice" match no case and do nothing.
   */
  private void showConvertDialog() {
    new QuotationConvertListDialog(getActivity(),
        new QuotationConvertListDialog$OnItemClickListener() {
          @Override
          public void onItemClick(String listItem) {
            switch (listItem) {
              case "delivery_note": {
                convertToDeliveryNote();
                break;
              }
              case "invoice": {
                convertToInvoice();
                break;
              }
            }
          }
        }).show();
  }

  /**
   * Opens an invoice screen for the related document, using its id under the same "invoice" key
   * name this fragment reads from its arguments.
   */
  private void openRelatedDoc(RelatedDoc relatedDoc) {
    startActivity(IntentBuilder.create(getActivity(), InvoiceActivity.class)
        .putInt("invoice", relatedDoc.getId())
        .build());
  }

  /**
   * Each of the three openers does nothing when the view model returns no related document of that
   * kind.
   */
  final void openQuotation() {
    RelatedDoc relatedQuotation = viewModel.getRelatedQuotation();
    if (relatedQuotation != null) {
      openRelatedDoc(relatedQuotation);
    }
  }

  final void openDeliveryNote() {
    RelatedDoc relatedDeliveryNote = viewModel.getRelatedDeliveryNote();
    if (relatedDeliveryNote != null) {
      openRelatedDoc(relatedDeliveryNote);
    }
  }

  final void openRelatedInvoice() {
    RelatedDoc relatedInvoice = viewModel.getRelatedInvoice();
    if (relatedInvoice != null) {
      openRelatedDoc(relatedInvoice);
    }
  }

  /**
   * The chooser is built for the current tax type. Each choice reuses the null-checked openers, so
   * a kind with no linked document is ignored.
   */
  private void showRelatedDocDialog() {
    new RelatedDocListDialog(
        getActivity(),
        viewModel.getTaxType(),
        new RelatedDocListDialog.OnItemClickListener() {
          @Override
          public void onItemClick(String listItem) {
            switch (listItem) {
              case "quotation": {
                openQuotation();
                break;
              }
              case "delivery_note": {
                openDeliveryNote();
                break;
              }
              case "invoice": {
                openRelatedInvoice();
                break;
              }
            }
          }
        }).show();
  }
}
