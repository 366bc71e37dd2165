/*
 * Binds the support form's title, body, no-reply checkbox and send button from an inflated view
 * into the fragment's fields, and reset clears them again. inject must run before any code touches
 * those fields, and reset pairs with the view being torn down.
 */
package jp.co.eltafen.eltafen.fragments;

import butterknife.ButterKnife.Finder;

import jp.co.eltafen.eltafen.R;

public class SupportFormFragment$$ViewInjector {
  public static void inject(Finder finder, final jp.co.eltafen.eltafen.fragments.SupportFormFragment target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so a layout that
    // lacks any of these ids breaks inject right away rather than later.
    target.titleEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.title, "field 'mTitleEditText'");
    target.bodyEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.body, "field 'mBodyEditText'");
    target.noReplyCheckbox = (android.widget.CheckBox) finder.findRequiredView(source, R.id.no_reply_checkbox, "field 'mNoReplyCheckbox'");
    target.sendButton = (android.widget.Button) finder.findRequiredView(source, R.id.send_button, "field 'mSendButton'");
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.SupportFormFragment target) {
    target.titleEditText = null;
    target.bodyEditText = null;
    target.noReplyCheckbox = null;
    target.sendButton = null;
  }
}
