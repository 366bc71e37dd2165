/*
 * Collects credit card details for a monthly plan subscription, sends them through the plan view
 * model and, on success, opens the confirmation screen. onCreate injects dependencies and reads
 * the plan and return target from the arguments; onCreateView inflates the layout, binds views,
 * fills prices and descriptions, then attaches listeners. Text streams of the three card fields
 * drive tracking events and enable the confirm button, while the expiry field opens a month/year
 * picker. Expiry is held as two ints set only through setExpiry, from the picker or a card scan,
 * and buildRequestBody reads them with the field texts.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.ConfirmPlanSubscriptionActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;
import jp.co.eltafen.eltafen.models.ConfirmSubscriptionWrapper;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.FinalReturnUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func3;
import rx.observers.EmptyObserver;

public class PlanSubscriptionFragment
        extends Fragment {

    @InjectView(R.id.monthly_subscription_button)
    RelativeLayout monthlySubscriptionButton;
    @InjectView(R.id.subscription_price)
    TextView subscriptionPrice;
    @InjectView(R.id.card_number)
    EditText cardNumber;
    @InjectView(R.id.valid_year_and_month)
    EditText validYearAndMonth;
    @InjectView(R.id.card_cvc)
    EditText cardCvc;
    @InjectView(R.id.monthly_price)
    TextView monthlyPrice;
    @InjectView(R.id.confirm_button)
    Button confirmButton;
    @InjectView(R.id.desc_about_support)
    TextView descAboutSupport;
    @InjectView(R.id.desc_months)
    TextView descMonths;

    @InjectViews({R.id.inputCreditCardDiv, R.id.confirmButtonDiv})
    List<View> outputReportViews;

    @Inject
    CurrentPlanViewModel planViewModel;
    @Inject
    ErrorDisplayer errorDisplayer;
    @Inject
    CurrentUser currentUser;

    /**
     * Passed to startActivityForResult for the card scanner; onActivityResult does not compare
     * against it and instead recognizes a scan by its result extra.
     */
    private int cardIoRequestCode = 100;
    /**
     * Expiry values that go into the request body; they are written only by setExpiry and stay 0
     * until it runs.
     */
    private int expireYear;
    private int expireMonth;

    private CurrentPlan currentPlan;
    /**
     * Taken from the arguments and forwarded unchanged in the confirmation screen intent.
     */
    Class<? extends Activity> returnToClass;

    public static PlanSubscriptionFragment newInstance(Bundle bundle) {
        PlanSubscriptionFragment instance = new PlanSubscriptionFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because updateViews and the click handlers read
        // planViewModel, currentUser and errorDisplayer.
        Injector.getComponent().inject(this);
        currentPlan = (CurrentPlan) BundleUtils.getSerializableOrNull(getArguments(), "current_plan");
        // With no plan there is nothing to price or subscribe to, so the host activity is closed.
        if (currentPlan == null) {
            getActivity().finish();
        }
        returnToClass = (Class<? extends Activity>) BundleUtils.getSerializableOrNull(getArguments(), "return_to_class");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = LayoutBase.inflate(getActivity(), container, R.layout.fragment_plan_subscription);
        // Views must be bound before updateViews and setUpListeners, which dereference the bound
        // fields.
        ButterKnife.inject(this, contentView);
        updateViews();
        setUpListeners();
        return contentView;
    }

    protected void updateViews() {
        // Each listed view is shown while the plan is paused and removed from layout otherwise, so
        // the card form and the confirm area switch together.
        Observable.from(outputReportViews)
                .subscribe(new EmptyObserver<View>() {
                    @Override
                    public void onNext(View v) {
                        applyVisibility(v);
                    }

                    public void applyVisibility(View v) {
                        v.setVisibility(planViewModel.isPlanPaused() ? View.VISIBLE : View.GONE);
                    }
                });

        // Both labels show the first plan's price, and monthlyPrice adds a per-month suffix.
        monthlyPrice.setText(currentPlan.getFirstPlan().getPrice() + "円/月");
        subscriptionPrice.setText(currentPlan.getFirstPlan().getPrice() + "円");

        // The support description is hidden only when both hold: the company is a support target
        // and the current time is before the deadline.
        if (currentUser.getCompany().isSupportTarget() && FinalReturnUtils.isBeforeDeadline(DateTime.now())) {
            descAboutSupport.setVisibility(View.GONE);
        }
        int months = currentUser.getCompany().getMonthCount();
        // The company's month count fills the format argument of the description string.
        descMonths.setText(getString(R.string.unusable_functions_description, months));
    }

    protected void setUpListeners() {
        validYearAndMonth.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the field's default handling, which
                // would place a cursor and may raise the keyboard, never runs; the picker opens
                // once per tap on finger release, and focus is requested by hand.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    showExpiryDatePicker();
                    view.setFocusableInTouchMode(true);

                    view.requestFocus();
                }
                return true;
            }
        });

        EltafenObservable.textChanges(cardNumber)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String cardNumber) {
                        onCardNumberChanged(cardNumber);
                    }

                    public void onCardNumberChanged(String cardNumber) {
                        // Fires only at exactly 16 characters, so typing a 17th does not track
                        // again, while deleting one and retyping it does.
                        if (cardNumber.length() == 16) {
                            ApsalarTracker.trackEvent("fill_plan_subscription_card_number");
                        }
                    }

                });
        EltafenObservable.textChanges(cardCvc)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String cardCvc) {
                        onCvcChanged(cardCvc);
                    }

                    public void onCvcChanged(String cvc) {
                        // Tracks on every change while three or more characters are present; for
                        // example, typing a fourth digit tracks again.
                        if (cvc.length() >= 3) {
                            ApsalarTracker.trackEvent("fill_plan_subscription_card_cvc");
                        }
                    }
                });

        EltafenObservable.textChanges(validYearAndMonth)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        onExpiryChanged(s);
                    }

                    public void onExpiryChanged(String s) {
                        if (s.length() >= 0) {
                            ApsalarTracker.trackEvent("fill_plan_subscription_year_and_month");
                        }
                    }
                });

        // Recomputes from the latest text of all three fields whenever any of them changes, and
        // the result drives the confirm button directly.
        Observable.combineLatest(EltafenObservable.textChanges(cardNumber)
                , EltafenObservable.textChanges(cardCvc)
                , EltafenObservable.textChanges(validYearAndMonth)
                , new Func3<String, String, String, Boolean>() {
                    @Override
                    public Boolean call(String number, String cvc, String s) {
                        // For example, 16 digits, a 3-digit CVC and any expiry text give true; 15
                        // digits give false, whatever the other fields hold.
                        return number.length() >= 16 && cvc.length() >= 3 && s.length() > 0;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        setConfirmEnabled(result);
                    }

                    public void setConfirmEnabled(Boolean result) {
                        confirmButton.setEnabled(result);
                    }
                });
    }

    @OnClick(R.id.monthly_subscription_button)
    public void onMonthlySubscriptionClicked() {
        ApsalarTracker.trackEvent("click_monthly_subscription");
        // Marks the monthly option as selected with the green box background and shows its price
        // again.
        monthlySubscriptionButton.setBackgroundResource(R.drawable.edittext_green_box);
        subscriptionPrice.setText(currentPlan.getFirstPlan().getPrice() + "円");
    }

    public void showExpiryDatePicker() {
        View expiryDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_expiry, null);
        Dialog datePickerDialog = createDatePickerDialog(expiryDialogView);

        DatePicker picker = (DatePicker) expiryDialogView.findViewById(R.id.plan_date_picker);
        Calendar today = Calendar.getInstance();
        // Starts the picker at today; only the year and month matter once the day spinner is
        // hidden.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        hideDayField(picker);
        datePickerDialog.show();
    }

    // Hides the day spinner so that only month and year can be picked.
    private void hideDayField(DatePicker picker) {
        // The day spinner is a platform-internal view looked up by name; if the name does not
        // resolve or the view is absent, the picker is left as is.
        View dayField = picker.findViewById(getActivity().getResources().getIdentifier("android:id/day", null, null));
        if (dayField != null) {
            dayField.setVisibility(View.GONE);
        }
    }

    private Dialog createDatePickerDialog(View expiryDialogView) {
        return new AlertDialog.Builder(getActivity())
                .setView(expiryDialogView)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DatePicker picker = (DatePicker) ((Dialog) dialogInterface).findViewById(R.id.plan_date_picker);
                        // DatePicker months start at 0, so 1 is added: choosing the twelfth month
                        // passes 12 to setExpiry.
                        setExpiry(picker.getYear(), picker.getMonth() + 1);
                    }
                }).create();
    }

    final void setExpiry(int year, int month) {
        expireYear = year;
        expireMonth = month;
        // The field shows month then year with no zero padding; for example, month 3 gives text
        // that begins with "3/".
        validYearAndMonth.setText(String.valueOf(expireMonth) + "/" + String.valueOf(expireYear));
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmClicked() {
        ApsalarTracker.trackEvent("click_plan_subscription_confirm");
        // The body is built from the current field texts and the stored expiry before the request
        // starts.
        JsonObject requestBody = buildRequestBody();
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.loading));
        // finallyDo dismisses the loading indicator whether the request ends in success or error.
        // doOnError shows the error, because the EmptyObserver passed to subscribe ignores errors.
        // A success starts the confirmation screen with the response and the return target.
        planViewModel.confirmSubscription(requestBody)
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        indicator.dismiss();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        showError(e);
                    }

                    public void showError(Throwable e) {
                        errorDisplayer.handleError(getActivity(), new EltafenError((VolleyError) e));
                    }
                })
                .subscribe(new EmptyObserver<ConfirmSubscriptionWrapper>() {
                    @Override
                    public void onNext(ConfirmSubscriptionWrapper wrapper) {
                        openConfirmScreen(wrapper);
                    }

                    public void openConfirmScreen(ConfirmSubscriptionWrapper wrapper) {
                        Intent intent = IntentBuilder.create(getActivity(), ConfirmPlanSubscriptionActivity.class)
                                .putSerializable("confirm_subscription_wrapper", wrapper)
                                .putSerializable("return_to_class", returnToClass)
                                .build();
                        startActivity(intent);
                    }
                });
    }

    @OnClick(R.id.cardio_button)
    public void onCardIoClicked() {
        ApsalarTracker.trackEvent("click_cardio");
        // The scanner is asked to capture expiry but not the CVV or postal code, to still allow
        // manual entry, and to keep the app theme.
        Intent intent = IntentBuilder.create(getActivity(), CardIOActivity.class)
                .putBoolean("io.card.payment.requireExpiry", true)
                .putBoolean("io.card.payment.requireCVV", false)
                .putBoolean("io.card.payment.requirePostalCode", false)
                .putBoolean("io.card.payment.suppressManual", false)
                .putBoolean("io.card.payment.keepApplicationTheme", true)
                .build();
        startActivityForResult(intent, cardIoRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that carries a scan extra is applied, whatever the request or result code,
        // and each part is copied only if the scan supplied it.
        if (data != null && data.hasExtra("io.card.payment.scanResult")) {
            CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");

            if (scanResult.cardNumber != null) {
                cardNumber.setText(scanResult.cardNumber);
            }

            if (scanResult.isExpiryValid()) {
                // Expiry passes through a DateTime at the first of the month in the Tokyo zone,
                // and only its year and month are read back into setExpiry.
                DateTimeZone japanTimeZone = DateTimeZone.forID("Asia/Tokyo");
                DateTime expiryDate = new DateTime(scanResult.expiryYear, scanResult.expiryMonth, 1, 0, 0, japanTimeZone);
                setExpiry(expiryDate.getYear(), expiryDate.getMonthOfYear());
            }

            if (scanResult.cvv != null) {
                cardCvc.setText(scanResult.cvv);
            }
        }
    }

    /**
     * Produces plan, card_number, card_cvc, policy_agreement and a nested date with expire_month
     * and expire_year. Card number and CVC are sent as typed, and policy_agreement is always "1".
     */
    private JsonObject buildRequestBody() {
        JsonObject dateObj = new JsonObject();
        dateObj.addProperty("expire_month", expireMonth);
        dateObj.addProperty("expire_year", expireYear);
        JsonObject plan = new JsonObject();
        plan.addProperty("plan", currentPlan.getFirstPlan().getId());
        plan.addProperty("card_number", cardNumber.getText().toString());
        plan.addProperty("card_cvc", cardCvc.getText().toString());
        plan.addProperty("policy_agreement", "1");
        plan.add("date", dateObj);
        return plan;
    }

}
