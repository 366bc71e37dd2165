/*
 * Connects a receipt confirmation fragment to its layout: the receipt image, the storage-target
 * field and the confirm button are found by id as required views and stored on the target, and
 * clicks on the field and the button go to the fragment's handlers. reset nulls the three stored
 * view fields once the fragment's view is gone.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class OriginalReceiptConfirmFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment target, Object source) {
    target.receiptImageView = (ImageView) finder.findRequiredView(source, R.id.receipt_image, "field 'receiptImageView'");
    View view;
    // The storage-target field is an EditText that also acts as a tap target opening the selector,
    // so it is stored and given a click listener.
    view = finder.findRequiredView(source, R.id.original_receipt_target_type, "field 'targetTypeSelector' and method 'onClickTargetTypeSelector'");
    target.targetTypeSelector = (EditText) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClickTargetTypeSelector();
        }
      });

    // The confirm button is stored so the fragment can toggle it from text changes, and its click
    // starts the confirmation.
    view = finder.findRequiredView(source, R.id.button_confirm_original_receipt, "field 'confirmOriginalReceiptButton' and method 'onClickConfirmOriginalReceipt'");
    target.confirmOriginalReceiptButton = (Button) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClickConfirmOriginalReceipt();
        }
      });
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment target) {
    target.receiptImageView = null;
    target.targetTypeSelector = null;
    target.confirmOriginalReceiptButton = null;
  }
}
