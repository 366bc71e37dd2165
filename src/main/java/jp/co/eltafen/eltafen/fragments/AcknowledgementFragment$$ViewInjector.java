/*
 * Binds the acknowledgement text view from a view source into the fragment and clears it on reset,
 * so no view is held after the fragment's view is torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import butterknife.ButterKnife.Finder;

public class AcknowledgementFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.AcknowledgementFragment target, Object source) {
    target.acknowledgementTextView = (android.widget.TextView) finder.findRequiredView(source, 2131689688, "field 'acknowledgementTextView'");
  }
  public static void reset(jp.co.eltafen.eltafen.fragments.AcknowledgementFragment target) {
    target.acknowledgementTextView = null;
  }
}
