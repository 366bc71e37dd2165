/*
 * Uses ButterKnife to bind an UploadLimitBanner to its layout. inject stores the message text view
 * and makes a tap on a second view call showSubscriptionView. reset clears the stored text view.
 */
package jp.co.eltafen.eltafen.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UploadLimitBanner$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.views.UploadLimitBanner target, Object source) {
    // findRequiredView throws if source lacks the id, so the banner layout must contain both
    // views.
    target.limitMessage = (TextView) finder.findRequiredView(source, 2131690066, "field 'limitMessage'");
    finder.<View>findRequiredView(source, 2131690067, "method 'showSubscriptionView'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.showSubscriptionView();
        }
      });
  }

  public static void reset(jp.co.eltafen.eltafen.views.UploadLimitBanner target) {
    target.limitMessage = null;
  }
}
