/*
 * Item listener for the cached final return list dialog that hands the tapped file to
 * shareFinalReturn, which opens a chooser to share it.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import java.io.File;

import jp.co.eltafen.eltafen.views.widgets.CachedFinalReturnListDialog.OnItemClickListener;

class PrepareDocumentView$3 implements OnItemClickListener {
  final PrepareDocumentView owner;

  PrepareDocumentView$3(PrepareDocumentView owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(File file) {
    owner.shareFinalReturn(file);
  }
}
