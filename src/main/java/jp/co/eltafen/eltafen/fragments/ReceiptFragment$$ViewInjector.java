/*
 * Binds the views of an inflated receipt layout to ReceiptFragment's fields and wires its two
 * listeners, and reset undoes the field binding. inject looks up each view by id in source through
 * the ButterKnife finder, casts it to the field's type and stores it. It then attaches the
 * create-deal click listener and the deal-list item listener, which both forward back into the
 * fragment. It must run after the layout is inflated and before the fragment reads any of these
 * fields; after reset every bound field is null again.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ReceiptFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ReceiptFragment target, Object source) {
        target.electronicTargetLabel = ((TextView) finder.findRequiredView(source, 2131689976, "field \'electronicTargetLabel\'"));
        target.receiptImageView = ((ImageView) finder.findRequiredView(source, 2131689734, "field \'receiptImageView\'"));
        target.versionContainer = finder.findRequiredView(source, 2131689977, "field \'versionContainer\'");
        target.versionLabel = ((TextView) finder.findRequiredView(source, 2131689978, "field \'versionLabel\'"));
        target.createdAtLabel = ((TextView) finder.findRequiredView(source, 2131689980, "field \'createdAtLabel\'"));
        target.authorLabel = ((TextView) finder.findRequiredView(source, 2131689982, "field \'authorLabel\'"));
        target.descriptionLabel = ((TextView) finder.findRequiredView(source, 2131689983, "field \'descriptionLabel\'"));
        target.revisionDescriptionContainer = finder.findRequiredView(source, 2131689984, "field \'revisionDescriptionContainer\'");
        target.revisionDescriptionLabel = ((TextView) finder.findRequiredView(source, 2131689985, "field \'revisionDescriptionLabel\'"));
        target.warningDealCreateToReceiptViewLabel = ((TextView) finder.findRequiredView(source, 2131689986, "field \'warningDealCreateToReceiptViewLabel\'"));
        // One required lookup serves both the button field and its click listener, and the
        // description names both bindings so a failed lookup says which one broke.
        View createDealButtonView = finder.findRequiredView(source, 2131689848, "field \'createDealButton\' and method \'onClickCreateDealButton\'");
        target.createDealButton = ((Button) createDealButtonView);
        createDealButtonView.setOnClickListener(new ReceiptFragment$$ViewInjector$1(target));
        target.dealsCountLabel = ((TextView) finder.findRequiredView(source, 2131689987, "field \'dealsCountLabel\'"));
        // As with the button, the list view found here is both stored and given the item listener,
        // so the field and the listener always refer to the same view.
        View dealSummariesView = finder.findRequiredView(source, 2131689988, "field \'dealSummariesListView\' and method \'onItemClick\'");
        target.dealSummariesListView = ((ListView) dealSummariesView);
        ((AdapterView) dealSummariesView).setOnItemClickListener(new ReceiptFragment$$ViewInjector$2(target));
    }

    /**
     * Sets the thirteen fields filled by inject back to null; the listeners attached in inject are
     * not removed from their views.
     */
    public static void reset(ReceiptFragment target) {
        target.electronicTargetLabel = null;
        target.receiptImageView = null;
        target.versionContainer = null;
        target.versionLabel = null;
        target.createdAtLabel = null;
        target.authorLabel = null;
        target.descriptionLabel = null;
        target.revisionDescriptionContainer = null;
        target.revisionDescriptionLabel = null;
        target.warningDealCreateToReceiptViewLabel = null;
        target.createDealButton = null;
        target.dealsCountLabel = null;
        target.dealSummariesListView = null;
    }
}
