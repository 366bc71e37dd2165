/*
 * Shows a plan subscription for confirmation and then either pays for it or backs out. onCreate
 * injects the view model and error displayer and reads the subscription details and the optional
 * return activity from the arguments. onCreateView binds the views and fills them from those
 * details. Paying sends the charge hash to checkout, with ConfirmPlanSubscriptionFragment$3
 * dismissing the indicator, $2 reporting errors and $1 navigating on success.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.ConfirmSubscriptionWrapper;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

public class ConfirmPlanSubscriptionFragment extends Fragment{
    /**
     * Activity to return to after purchase, also used to derive the tracking step key; when it is
     * null, the success handler falls back to the settings screen.
     */
    Class<? extends Activity> returnToClass;

    /**
     * Must be present in the arguments, because bindViews and submitPayment dereference it without
     * a null check.
     */
    private ConfirmSubscriptionWrapper subscriptionWrapper;

    CurrentPlanViewModel currentPlanViewModel;

    ErrorDisplayer errorDisplayer;

    public static ConfirmPlanSubscriptionFragment newInstance(Bundle extras) {
        ConfirmPlanSubscriptionFragment f = new ConfirmPlanSubscriptionFragment();
        f.setArguments(extras);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);

        subscriptionWrapper = (ConfirmSubscriptionWrapper) BundleUtils.getSerializableOrNull(getArguments(), "confirm_subscription_wrapper");
        // This cast is unchecked, so whatever Serializable is stored under return_to_class is
        // taken to be an Activity class.
        returnToClass = (Class<? extends  Activity>) BundleUtils.getSerializableOrNull(getArguments(), "return_to_class");
    }

    TextView planText;
    TextView termText;
    TextView priceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_confirm, container, false);
        ButterKnife.inject(this, view);

        // Filled here because the text fields stay null until ButterKnife binds them on the line
        // above.
        this.bindViews();
        return view;
    }

    protected void bindViews() {
        planText.setText(subscriptionWrapper.getBasePlan().getName());
        // The term is the start charge date and the next charge date, joined by a separator
        // character.
        String term = subscriptionWrapper.getConfirm().formatStartChargeDate() + " \u301c " + subscriptionWrapper.getConfirm().formatNextChargeDate();
        termText.setText(term);
        // The price is the formatted billing amount followed by a currency suffix character.
        priceText.setText(subscriptionWrapper.getConfirm().formatBillingAmount() + "\u5186");
    }

    public void submitPayment()
    {
        ApsalarTracker.trackEvent("click_pay_plan_subscription_confirm");
        // Computed once, before the request, so the success handler records its source-specific
        // event with the same key.
        String purchaseSource = currentPlanViewModel.getStepKey(returnToClass);
        if (!Strings.isNullOrEmpty(purchaseSource)) {
            ApsalarTracker.trackEvent("click_pay_button_from_" + purchaseSource);
        }
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.info_loading));
        // The error is shown only by doOnError, because the EmptyObserver subscriber ignores
        // onError; finallyDo dismisses the indicator whatever the outcome.
        currentPlanViewModel.checkoutSubscription(subscriptionWrapper.getChargeHash().toJsonObject())
                .finallyDo(new ConfirmPlanSubscriptionFragment$3(this, loadingIndicator))
                .doOnError(new ConfirmPlanSubscriptionFragment$2(this))
                .subscribe(new ConfirmPlanSubscriptionFragment$1(this, purchaseSource, this));
    }

    public void cancelSubscription() {
        ApsalarTracker.trackEvent("click_cancel_plan_subscription_confirm");
        // No request is sent; the handler only tracks the event and closes the activity.
        this.getActivity().finish();
    }
}
