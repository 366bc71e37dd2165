/*
 * Binds InvoicePreviewFragment's download button and wires clicks from two views to the fragment:
 * the download view calls onDownloadClick, and the send view calls onSendClick. Only
 * downloadButton is kept in a field, so reset has just that one to null; the send view is reached
 * only through its listener.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class InvoicePreviewFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689891, "field 'downloadButton' and method 'onDownloadClick'");
    target.downloadButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onDownloadClick();
        }
      });
    view = finder.findRequiredView(source, 2131689890, "method 'onSendClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View clickedView) {
          target.onSendClick();
        }
      });
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment target) {
    target.downloadButton = null;
  }
}
