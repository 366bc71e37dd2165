/*
 * Binds the fragment's view fields to the views in an inflated layout, and clears them again when
 * the view is torn down. inject looks up each view by its resource id in source, casts it to the
 * field's widget type, and stores it on the target. reset sets the same fields back to null.
 * Between those two calls the fields point at live views.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class InvoiceBasicInfoFormFragment$$ViewInjector
{
    /**
     * Each lookup uses findRequiredView, so if any id is missing from the layout, binding fails at
     * that field. The quoted text names the field for the failure message. The cast must match the
     * widget type in the layout.
     */
    public static void inject(Finder finder, final InvoiceBasicInfoFormFragment target, Object source)
    {
        target.labelReference = ((TextView)finder.findRequiredView(source, 2131689850, "field 'labelReference'"));
        target.referenceIdInput = ((EditText)finder.findRequiredView(source, 2131689851, "field 'referenceIdInput'"));
        target.partnerTitleInput = ((EditText)finder.findRequiredView(source, 2131689853, "field 'partnerTitleInput'"));
        target.labelIssueDate = ((TextView)finder.findRequiredView(source, 2131689854, "field 'labelIssueDate'"));
        target.issueDateInput = ((EditText)finder.findRequiredView(source, 2131689713, "field 'issueDateInput'"));
        target.paymentDateRow = ((LinearLayout)finder.findRequiredView(source, 2131689855, "field 'paymentDateRow'"));
        target.paymentDateInput = ((EditText)finder.findRequiredView(source, 2131689829, "field 'paymentDateInput'"));
        target.taxAtSourceRow = ((LinearLayout)finder.findRequiredView(source, 2131689857, "field 'taxAtSourceRow'"));
        target.taxAtSourceInput = ((EditText)finder.findRequiredView(source, 2131689858, "field 'taxAtSourceInput'"));
        target.taxEntryMethodInput = ((EditText)finder.findRequiredView(source, 2131689860, "field 'taxEntryMethodInput'"));
        target.descriptionInput = ((EditText)finder.findRequiredView(source, 2131689862, "field 'descriptionInput'"));
        target.partnerInfoInput = ((EditText)finder.findRequiredView(source, 2131689864, "field 'partnerInfoInput'"));
        target.wrapper = ((LinearLayout)finder.findRequiredView(source, 2131689706, "field 'wrapper'"));
        target.clearPaymentDateView = ((ImageView)finder.findRequiredView(source, 2131689856, "field 'clearPaymentDateView'"));
    }
    
    /**
     * Clears every field that inject set, so the fragment keeps no references to views after its
     * view is destroyed. Any field added to inject needs a matching null here.
     */
    public static void reset(InvoiceBasicInfoFormFragment target)
    {
        target.labelReference = null;
        target.referenceIdInput = null;
        target.partnerTitleInput = null;
        target.labelIssueDate = null;
        target.issueDateInput = null;
        target.paymentDateRow = null;
        target.paymentDateInput = null;
        target.taxAtSourceRow = null;
        target.taxAtSourceInput = null;
        target.taxEntryMethodInput = null;
        target.descriptionInput = null;
        target.partnerInfoInput = null;
        target.wrapper = null;
        target.clearPaymentDateView = null;
    }
}
