/*
 * Shows the e-Tax guide layout only on submission step 2 and hides it with GONE on every other
 * step, the reverse of the attachment guide's rule.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;

import jp.co.eltafen.eltafen.R;

public class BrowseETaxView extends SubmissionPartialStepView {
  public BrowseETaxView(FragmentActivity fragmentActivity) {
    this(fragmentActivity, null);
  }

  public BrowseETaxView(FragmentActivity fragmentActivity, AttributeSet as) {
    super(fragmentActivity, as);
    inflate(fragmentActivity, R.layout.views_submission_guide_etax, this);
  }

  @Override
  public void onStepChanged(int step) {
    setVisibility(step == 2 ? VISIBLE : GONE);
  }
}
