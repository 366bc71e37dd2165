/*
 * Shows invoices in four category pages: quotations, delivery notes, invoices and settled
 * invoices. onCreate injects the view model and may log a notification-tap event. onCreateView
 * binds the views, subscribes the refresh and intent streams, and builds the pager. The view model
 * drives the empty balloon and launches intents, while the add button opens a document type
 * dialog. A successful result for either request code reselects the current tab, reloads its list
 * and resets the view model's exhausted-tab marks.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.BundleBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.views.widgets.DocTypeListDialog;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public class InvoicesFragment extends Fragment {

  InvoicesViewModel viewModel;

  ErrorDisplayer errorDisplayer;

  ViewPager viewPager;
  ViewGroup noInvoicesBalloon;
  TabLayout categoryTab;

  /**
   * Kept index-aligned with tabTitles and the pager positions; the adapter swaps in the instances
   * the fragment manager actually holds.
   */
  List<InvoiceListFragment> invoiceListFragments;
  List<String> tabTitles;

  public static InvoicesFragment newInstance() {
    return new InvoicesFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Injector.getComponent().inject(this);

    // newInstance sets no arguments, so getArguments() is null unless a caller sets a bundle; that
    // value goes to the helper as is.
    Boolean tapNotificationActionType = BundleUtils.getBooleanOrFalse(getArguments(), "tap_notification_action_type");
    if (tapNotificationActionType) {
      ApsalarTracker.trackEvent("tap_notification_invoices");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_invoices, container, false);
    ButterKnife.inject(this, v);

    setupObservers();
    setupViewPager();

    return v;
  }

  @Override
  public void onDestroyView() {
    // Resets view-model state before the bound fields are cleared; the next view repeats
    // setupObservers and initTabState from the start.
    viewModel.reset();
    ButterKnife.reset(this);

    super.onDestroyView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result code other than RESULT_OK, a cancel included, counts as no new document and
    // leaves tabs and lists unchanged.
    boolean isNewInvoiceCreated = (resultCode == Activity.RESULT_OK);

    switch (requestCode) {
      // 103: document created from the doc type dialog, 502: default code of view model intents
      case 103:
      case 502: {
        if (isNewInvoiceCreated) {
          // getTabAt returns null for an index outside the tab count, hence the check before
          // selecting.
          TabLayout.Tab currentTab = categoryTab.getTabAt(viewModel.getCurrentTab());
          if (currentTab != null) {
            currentTab.select();
          }

          int currentTabIndex = viewModel.getCurrentTab();
          invoiceListFragments.get(currentTabIndex).reload();

          // The reset comes first so that the mark set on the reloaded tab is the one that
          // remains.
          viewModel.resetExhaustedTabs();
          viewModel.markTabExhausted(currentTabIndex);
        }
        break;
      }
    }
  }

  public void onAddButtonClick() {
    showDocTypeDialog();
  }

  protected void setupObservers() {
    // This runs on every onCreateView, so earlier subscriptions are reset before new observers
    // bound to the current views are added.
    viewModel.resetSubscriptions();

    viewModel.subscribeRefresh(new InvoicesFragment$1(this));

    viewModel.subscribeIntent(new InvoicesFragment$2(this));
  }

  protected void setupViewPager() {
    viewModel.initTabState();

    // Builds four new pages on each call, one per category key; this order fixes pager positions 0
    // to 3 and has to match tabTitles.
    invoiceListFragments = Lists.newArrayList(InvoiceListFragment.newInstance(BundleBuilder.create()
        .putString("invoice_category", "quotation")
        .build()),
        InvoiceListFragment.newInstance(BundleBuilder.create()
            .putString("invoice_category", "delivery_note")
            .build()),
        InvoiceListFragment.newInstance(BundleBuilder.create()
            .putString("invoice_category", "invoice")
            .build()),
        InvoiceListFragment.newInstance(BundleBuilder.create()
            .putString("invoice_category", "settled_invoice")
            .build()));

    tabTitles = Lists.newArrayList(getString(R.string.txt_quotation),
        getString(R.string.txt_delivery_note),
        getString(R.string.txt_invoice),
        getString(R.string.txt_settle_invoice));

    // Pages are added through the activity's fragment manager rather than a child manager, so the
    // adapter's instantiateItem may hand back a page that manager already holds.
    viewPager.setAdapter(new InvoicesFragment$3(this, getActivity().getSupportFragmentManager()));
    viewPager.addOnPageChangeListener(new InvoicesFragment$4(this));
    // A limit of 3 keeps all four pages alive around any selected one, so none is destroyed while
    // swiping.
    viewPager.setOffscreenPageLimit(3);
    // Tabs take their labels from the adapter's getPageTitle, so tabTitles has to be set before
    // this call.
    categoryTab.setupWithViewPager(viewPager);
  }

  private void showDocTypeDialog() {
    DocTypeListDialog dialog = new DocTypeListDialog(getActivity(),
        new InvoicesFragment$5(this));
    dialog.show();
  }
}
