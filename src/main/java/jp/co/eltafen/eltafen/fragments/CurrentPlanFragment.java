/*
 * Displays a billing plan summary taken from the fragment's arguments. newInstance stores the
 * caller's Bundle as arguments, onCreate requests injection, and onCreateView inflates the layout
 * and binds the labels with ButterKnife. onResume then reads the serialized CurrentPlan under
 * "current_plan" and writes its charge details into those labels, so it depends on onCreateView
 * having bound them first.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.utils.BundleUtils;

/**
 * Shows the current billing plan.
 */
public class CurrentPlanFragment extends Fragment {

  TextView planLabel;

  TextView usersAddedLabel;

  TextView nextPayDayLabel;

  TextView nextPriceToPayLabel;

  TextView creditCardNumberLabel;

  TextView linkToChargesView;

  public CurrentPlanFragment() {
  }

  /**
   * The Bundle becomes the fragment's arguments, so it survives fragment recreation and is read
   * again in each onResume.
   */
  public static CurrentPlanFragment newInstance(final Bundle extras) {
    final CurrentPlanFragment fragment = new CurrentPlanFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Injector.getComponent().inject(this);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    final View fragmentView = inflater.inflate(2130968666, container, false);
    ButterKnife.inject(this, fragmentView);

    return fragmentView;
  }

  @Override
  public void onResume() {
    super.onResume();

    // The plan is read again on every resume instead of being cached in a field, so the labels
    // always reflect the current arguments Bundle.
    CurrentPlan currentPlan =
        (CurrentPlan) BundleUtils.getSerializableOrNull(getArguments(), "current_plan");

    planLabel.setText(currentPlan.getCharge().getPlan().getName());
    // Counts and amounts get a Japanese unit appended: three invited users show as "3人", and the
    // formatted next charge amount is followed by "円".
    usersAddedLabel.setText(currentPlan.getCharge().getInvitedUsers() + "人");
    nextPayDayLabel.setText(currentPlan.getCharge().formatNextChargeDate());
    nextPriceToPayLabel.setText(currentPlan.getCharge().formatNextChargeAmount() + "円");
    creditCardNumberLabel.setText(currentPlan.getCharge().getCardNumber());
    // LinkMovementMethod makes links inside this label's text respond to taps; the label's text is
    // not set in this class.
    linkToChargesView.setMovementMethod(LinkMovementMethod.getInstance());
  }
}
