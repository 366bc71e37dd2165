/*
 * Lets the user pick one of four payment methods by tapping its container, marking the choice with
 * a check icon and a matching description. A tap writes the chosen entry of
 * SubmissionStepSummary.paymentMethods to the viewModel and redraws. Construction and every step
 * change redraw from the int that the viewModel returns from getBankName. The view is hidden only
 * on step 2.
 */
package jp.co.eltafen.eltafen.views.final_return.submission;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.SubmissionStepSummary;

public class PaymentMethodView extends SubmissionPartialStepView {

  ImageView checkTaxOfficeIcon;

  LinearLayout chooseTaxOfficeView;

  ImageView checkBankAccountIcon;

  LinearLayout chooseBankAccountView;

  ImageView checkBankTellerIcon;

  LinearLayout chooseBankTellerView;

  ImageView checkConvenienceStoreIcon;

  LinearLayout chooseConvenienceStoreView;

  TextView description;

  public PaymentMethodView(FragmentActivity fragmentActivity) {
    this(fragmentActivity, null);
  }

  public PaymentMethodView(FragmentActivity fragmentActivity, AttributeSet as) {
    super(fragmentActivity, as);
    inflate(fragmentActivity, R.layout.views_submission_payment_method, this);

    // Runs after inflate so the views exist, and before refreshMethodView, which touches the icons
    // and description.
    ButterKnife.inject(this);
    refreshMethodView();
  }

  /**
   * Reads the current selection from the viewModel so the view matches it as soon as it is built.
   */
  private void refreshMethodView() {
    showSelectedMethod(viewModel.getBankName());
  }

  // 0: tax office, 1: bank account, 2: bank teller, 3: convenience store
  private void showSelectedMethod(int method) {
    // Exactly one icon becomes VISIBLE and the other three INVISIBLE, which keeps their space so
    // the rows don't shift; a value outside 0 to 3 matches no case and leaves the icons and text
    // as they were.
    switch (method) {
      case 0:
        checkTaxOfficeIcon.setVisibility(VISIBLE);
        checkBankAccountIcon.setVisibility(INVISIBLE);
        checkBankTellerIcon.setVisibility(INVISIBLE);
        checkConvenienceStoreIcon.setVisibility(INVISIBLE);
        description.setText(getContext().getString(R.string.submission_payment_applicable_taxoffice_description));
        break;
      case 1:
        checkTaxOfficeIcon.setVisibility(INVISIBLE);
        checkBankAccountIcon.setVisibility(VISIBLE);
        checkBankTellerIcon.setVisibility(INVISIBLE);
        checkConvenienceStoreIcon.setVisibility(INVISIBLE);
        description.setText(getContext().getString(R.string.submission_payment_applicable_bank_description));
        break;
      case 2:
        checkTaxOfficeIcon.setVisibility(INVISIBLE);
        checkBankAccountIcon.setVisibility(INVISIBLE);
        checkBankTellerIcon.setVisibility(VISIBLE);
        checkConvenienceStoreIcon.setVisibility(INVISIBLE);
        description.setText(getContext().getString(R.string.submission_payment_teller_description));
        break;
      case 3:
        checkTaxOfficeIcon.setVisibility(INVISIBLE);
        checkBankAccountIcon.setVisibility(INVISIBLE);
        checkBankTellerIcon.setVisibility(INVISIBLE);
        checkConvenienceStoreIcon.setVisibility(VISIBLE);
        description.setText(getContext().getString(R.string.submission_payment_conv_store_description));
        break;
    }
  }

  @Override
  public void onStepChanged(int step) {
    setVisibility(step == 2 ? GONE : VISIBLE);
    // Redraws from the viewModel on every step change, not only at construction.
    showSelectedMethod(viewModel.getBankName());
  }

  public void onMethodClicked(View view) {
    // The container id picks one index that is used both for paymentMethods and for
    // showSelectedMethod, so the stored method and the check icon agree. For example, a tap on
    // bank_teller_container stores paymentMethods.get(2) and shows the teller icon. An unmatched
    // id does nothing.
    switch (view.getId()) {
      case R.id.tax_office_container:
        viewModel.setPaymentMethod(SubmissionStepSummary.paymentMethods.get(0));
        showSelectedMethod(0);
        break;
      case R.id.bank_account_container:
        viewModel.setPaymentMethod(SubmissionStepSummary.paymentMethods.get(1));
        showSelectedMethod(1);
        break;
      case R.id.bank_teller_container:
        viewModel.setPaymentMethod(SubmissionStepSummary.paymentMethods.get(2));
        showSelectedMethod(2);
        break;
      case R.id.conv_store_container:
        viewModel.setPaymentMethod(SubmissionStepSummary.paymentMethods.get(3));
        showSelectedMethod(3);
        break;
    }
  }
}
