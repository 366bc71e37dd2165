/*
 * Static helpers for invoice arithmetic and for mapping a document type ("quotation",
 * "delivery_note", "invoice") to its storage path prefix, PDF file name, dialog strings and action
 * bar title. The amount helpers use BigDecimal or delegate to FractionUtils and Tax for rounding
 * and tax rules.
 */
package jp.co.eltafen.eltafen.utils;

import android.content.res.Resources;
import android.support.v7.app.ActionBar;

import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.models.Invoice;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.Tax;

public class InvoiceUtils {

    /**
     * Null or empty strings count as zero, and the product is taken exactly in BigDecimal before
     * rounding to decimalPlaces. For example, "1.5" × "333" is 499.5 before rounding. Non-numeric
     * text throws NumberFormatException from the BigDecimal constructor.
     */
    public static long multiplyRounded(String lineQty, String lineItemUnitPrice, int decimalPlaces) {
        BigDecimal qty = Strings.isNullOrEmpty(lineQty) ? new BigDecimal(0) : new BigDecimal(lineQty);
        BigDecimal unitPrice = Strings.isNullOrEmpty(lineItemUnitPrice) ? new BigDecimal(0) : new BigDecimal(lineItemUnitPrice);
        return FractionUtils.roundDecimal(qty.multiply(unitPrice), decimalPlaces);
    }

    /**
     * Tax-at-source lines and lines without a tax return zero, and all other lines delegate to
     * Tax.calculateTax.
     */
    public static long calcTax(Tax tax, int amount, boolean isTaxAtSource, long lineAmount, int pattern) {
        if (isTaxAtSource || tax == null) {
            return 0;
        }
        return tax.calculateTax(lineAmount, amount, pattern);
    }

    /**
     * Picks per-item terms by tax-at-source and pattern. With tax-at-source, pattern 2 adds amount
     * plus VAT and other patterns add the amount. Without it, pattern 2 adds the amount and other
     * patterns add amount minus VAT. For example, amount 1100 with VAT 100, not tax-at-source and
     * pattern 1, contributes 1000. The total then goes through Tax.calculateTaxOnAmount, and an
     * empty list passes in 0.
     */
    public static long sumAmounts(List<InvoiceItemForm> invoiceItemForms, boolean isTaxAtSource, int pattern) {
        long sum = 0;
        for (InvoiceItemForm lineItem : invoiceItemForms) {
            if (isTaxAtSource) {
                sum = pattern == 2 ? (lineItem.getAmount() + lineItem.getVat()) + sum : lineItem.getAmount() + sum;
            } else {
                sum = pattern == 2 ? lineItem.getAmount() + sum : (lineItem.getAmount() - lineItem.getVat()) + sum;
            }
        }
        return Tax.calculateTaxOnAmount(sum);
    }

    /**
     * "invoice" and any unknown type get an empty prefix. A null docType throws
     * NullPointerException, as does any switch on a null String.
     */
    public static String getPathPrefix(String docType) {
        String pathPrefix = "";
        switch (docType) {
            case "quotation":
                return "quotation/";
            case "delivery_note":
                return "delivery_note/";
            case "invoice":
                return pathPrefix;
            default:
                return pathPrefix;
        }
    }

    /**
     * Unknown types fall back to the invoice file name.
     */
    public static String getFileName(String docType) {
        switch (docType) {
            case "quotation":
                return "見積書.pdf";
            case "delivery_note":
                return "納品書.pdf";
            case "invoice":
                return "請求書.pdf";
            default:
                return "請求書.pdf";
        }
    }

    /**
     * Returns an empty string for a type that none of the Invoice checks accept;
     * getTypeDescription below behaves the same way.
     */
    public static String getTypeName(String type, Resources resources) {
        String typeName = "";
        if (Invoice.isInvoice(type)) {
            typeName = resources.getString(R.string.dialog_to_generate_invoice_title);
        } else if (Invoice.isDeliveryNote(type)) {
            typeName = resources.getString(R.string.dialog_to_generate_dn_title);
        } else if (Invoice.isQuotation(type)) {
            typeName = resources.getString(R.string.dialog_to_generate_quotation_title);
        }
        return typeName;
    }

    public static String getTypeDescription(String type, Resources resources) {
        String typeDescription = "";
        if (Invoice.isInvoice(type)) {
            typeDescription = resources.getString(R.string.dialog_to_generate_invoice_desc);
        } else if (Invoice.isDeliveryNote(type)) {
            typeDescription = resources.getString(R.string.dialog_to_generate_dn_desc);
        } else if (Invoice.isQuotation(type)) {
            typeDescription = resources.getString(R.string.dialog_to_generate_quotation_desc);
        }
        return typeDescription;
    }

    public static void setActionBarTitle(Resources resources, BaseActivity activity, String type) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Does nothing when the activity has no support action bar.
        if (actionBar != null) {
            actionBar.setTitle(Invoice.getDocTypeLabel(resources, type));
        }
    }
}
