/*
 * Binds a CreateDealFragment's view fields to views found by id in an inflated layout, and wires
 * four click listeners to fragment methods; reset nulls the same fields again. ButterKnife.inject
 * in the fragment's onCreateView reaches inject, and ButterKnife.reset in onDestroyView reaches
 * reset, so the two run once per created and destroyed view. Every lookup uses findRequiredView,
 * so the layout must contain all listed ids. Each of the four listener classes holds the target
 * fragment and calls one of its no-argument methods.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class CreateDealFragment$$ViewInjector {
    /**
     * The finder searches source, here the view passed to ButterKnife.inject. findRequiredView
     * fails with the quoted description when an id is absent, and each cast fails if the view
     * found has a different type. A layout change must therefore keep the ids and widget types in
     * step with the fragment's fields.
     */
    public static void inject(ButterKnife.Finder finder, CreateDealFragment target, Object source) {
        // Holds each view that is both stored in a field and given a click listener, so a single
        // lookup serves both.
        View view;
        target.scrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.wrapper = (LinearLayout) finder.findRequiredView(source, R.id.wrapper, "field 'wrapper'");
        target.codeSelectRow = (ViewGroup) finder.findRequiredView(source, R.id.row_code, "field 'codeSelectRow'");
        target.accountItemRow = (ViewGroup) finder.findRequiredView(source, R.id.row_account_item, "field 'accountItemRow'");
        target.amountRow = (ViewGroup) finder.findRequiredView(source, R.id.row_amount, "field 'amountRow'");
        target.descriptionRow = (ViewGroup) finder.findRequiredView(source, R.id.row_description, "field 'descriptionRow'");
        target.receiptRow = (ViewGroup) finder.findRequiredView(source, R.id.row_receipt, "field 'receiptRow'");
        target.codeInput = (EditText) finder.findRequiredView(source, R.id.input_code, "field 'codeInput'");
        target.issueDateInput = (EditText) finder.findRequiredView(source, R.id.input_issue_date, "field 'issueDateInput'");
        target.accountItemNameInput = (EditText) finder.findRequiredView(source, R.id.input_account_item_name, "field 'accountItemNameInput'");
        target.amountInput = (EditText) finder.findRequiredView(source, R.id.input_amount, "field 'amountInput'");
        target.descriptionInput = (EditText) finder.findRequiredView(source, R.id.input_description, "field 'descriptionInput'");
        target.walletableInput = (EditText) finder.findRequiredView(source, R.id.input_walletable, "field 'walletableInput'");
        target.partnerNameInput = (EditText) finder.findRequiredView(source, R.id.input_partner, "field 'partnerNameInput'");
        target.totalAmountInput = (EditText) finder.findRequiredView(source, R.id.input_total_amount, "field 'totalAmountInput'");
        // The view is cast to ViewGroup, so the layout must use a ViewGroup subclass for this id.
        // A click on it calls switchToDetailedMode.
        view = finder.findRequiredView(source, R.id.switch_to_detailed_mode, "field 'switchToDetailedModeButton' and method 'switchToDetailedMode'");
        target.switchToDetailedModeButton = (android.view.ViewGroup) view;

        view.setOnClickListener(
                new CreateDealFragment$$ViewInjector$1(
                        target));
        target.detailedModeView = (LinearLayout) finder.findRequiredView(source, R.id.detailed_mode_view, "field 'detailedModeView'");
        target.newDealLinesListView = (ListView) finder.findRequiredView(source, R.id.new_deal_lines, "field 'newDealLinesListView'");
        target.receiptImageView = (ImageView) finder.findRequiredView(source, R.id.receipt_image, "field 'receiptImageView'");
        // The receipt buttons follow the same pattern: each view is stored and its click is
        // forwarded, here to attachReceipt and below to removeReceipt.
        view = finder.findRequiredView(source, R.id.attach_receipt_button, "field 'attachReceiptButton' and method 'attachReceipt'");
        target.attachReceiptButton = (android.view.ViewGroup) view;

        view.setOnClickListener(
                new CreateDealFragment$$ViewInjector$2(
                        target));
        view = finder.findRequiredView(source, R.id.remove_receipt_button, "field 'removeReceiptButton' and method 'removeReceipt'");
        target.removeReceiptButton = (android.view.ViewGroup) view;

        view.setOnClickListener(
                new CreateDealFragment$$ViewInjector$3(
                        target));
        target.ocrIconIssueDate = (ImageView) finder.findRequiredView(source, R.id.ocr_icon_issue_date, "field 'ocrIconIssueDate'");
        target.ocrIconAccountItemName = (ImageView) finder.findRequiredView(source, R.id.ocr_icon_account_item_name, "field 'ocrIconAccountItemName'");
        target.ocrIconAmount = (ImageView) finder.findRequiredView(source, R.id.ocr_icon_amount, "field 'ocrIconAmount'");
        target.ocrIconPartner = (ImageView) finder.findRequiredView(source, R.id.ocr_icon_partner, "field 'ocrIconPartner'");
        // The add-more-lines button is only wired, never stored, so reset has nothing to clear for
        // it.
        finder.<View>findRequiredView(source, R.id.add_more_deal_lines_button, "method 'addMoreDealLine'").setOnClickListener(
                new CreateDealFragment$$ViewInjector$4(
                        target));
    }

    /**
     * Nulls every field that inject set, in the same order, so the fragment stops referring to the
     * destroyed views. The click listeners stay on the views themselves. Any field read after this
     * sees null until the next inject.
     */
    public static void reset(CreateDealFragment target) {
        target.scrollView = null;
        target.wrapper = null;
        target.codeSelectRow = null;
        target.accountItemRow = null;
        target.amountRow = null;
        target.descriptionRow = null;
        target.receiptRow = null;
        target.codeInput = null;
        target.issueDateInput = null;
        target.accountItemNameInput = null;
        target.amountInput = null;
        target.descriptionInput = null;
        target.walletableInput = null;
        target.partnerNameInput = null;
        target.totalAmountInput = null;
        target.switchToDetailedModeButton = null;
        target.detailedModeView = null;
        target.newDealLinesListView = null;
        target.receiptImageView = null;
        target.attachReceiptButton = null;
        target.removeReceiptButton = null;
        target.ocrIconIssueDate = null;
        target.ocrIconAccountItemName = null;
        target.ocrIconAmount = null;
        target.ocrIconPartner = null;
    }
}
