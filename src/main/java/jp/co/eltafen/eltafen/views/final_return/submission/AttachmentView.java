/*
 * Lays out the attachment guide from its layout resource and shows it on every submission step
 * except step 2, where GONE hides it so it takes no space.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import jp.co.eltafen.eltafen.R;

public class AttachmentView extends SubmissionPartialStepView {
  public AttachmentView(FragmentActivity fragmentActivity) {
    this(fragmentActivity, null);
  }

  public AttachmentView(FragmentActivity fragmentActivity, AttributeSet as) {
    super(fragmentActivity, as);
    inflate(fragmentActivity, R.layout.views_submission_guide_attachment, this);
  }

  @Override
  public void onStepChanged(int step) {
    setVisibility(step == 2 ? GONE : VISIBLE);
  }
}
