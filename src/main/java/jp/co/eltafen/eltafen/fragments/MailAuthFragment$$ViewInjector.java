/*
 * Binds a mail-auth fragment to its layout: each view is looked up by id as required, the two text
 * fields and the send-token button are stored on the target, and clicks on two buttons are routed
 * to the fragment's handlers. reset nulls the stored view fields, while the click listeners stay
 * attached to the views.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class MailAuthFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.MailAuthFragment target, Object source) {
    target.mailAuthTokenEditText = (EditText) finder.findRequiredView(source, R.id.mail_auth_token, "field 'mailAuthTokenEditText'");
    target.emailEditText = (EditText) finder.findRequiredView(source, R.id.mail_auth_email, "field 'emailEditText'");
    View view;
    // The token button is both stored and wired, so the fragment can enable or disable it while
    // its click still reaches onClickSendMailAuthToken.
    view = finder.findRequiredView(source, R.id.mail_auth_send_token, "field 'sendMailAuthToken' and method 'onClickSendMailAuthToken'");
    target.sendMailAuthToken = (Button) view;
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClickSendMailAuthToken();
        }
      });

    // The send-email button is only wired for clicks and never stored, which is why reset has no
    // field for it.
    view = finder.findRequiredView(source, R.id.mail_auth_send_email, "method 'onClickSendMailAuthEmail'");
    ((View) view).setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onClickSendMailAuthEmail();
        }
      });
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.MailAuthFragment target) {
    target.mailAuthTokenEditText = null;
    target.emailEditText = null;
    target.sendMailAuthToken = null;
  }
}
