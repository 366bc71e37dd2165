/*
 * Binds ReceiptUploadFragment's three view fields to views found by id in a given source, and
 * reset nulls them again so the fragment keeps no views after teardown.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

/**
 * inject uses findRequiredView, so a layout missing any of the three ids fails at bind time; the
 * quoted field name labels that failure.
 */
public class ReceiptUploadFragment$$ViewInjector { public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment target, Object source) {  target.receiptImageView = (ImageView) finder.findRequiredView(source, R.id.imageView_receipt, "field 'receiptImageView'");  target.issueDateEditText = (EditText) finder.findRequiredView(source, R.id.editText_fragment_receipts_register_date, "field 'issueDateEditText'");  target.descriptionEditText = (EditText) finder.findRequiredView(source, R.id.editText_fragment_receipts_register_description, "field 'descriptionEditText'"); }  public static void reset(jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment target) {  target.receiptImageView = null;  target.issueDateEditText = null;  target.descriptionEditText = null; } }
