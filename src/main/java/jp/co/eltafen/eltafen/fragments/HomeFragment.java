/*
 * Shows the home dashboard: this month's income, expense and balance, two lists of deals, a wallet
 * transaction count, and optional banners for an expired free account and a final-return ad. On
 * each onResume it picks a loading path. When Play Services are available, it gets or reuses a GCM
 * registration and registers the token before loading the standard summary; otherwise it loads the
 * summary directly, and every failure on the GCM path still falls back to the summary. Views are
 * bound by ButterKnife between onCreateView and onDestroyView, and the injected view models and
 * stores are set in onCreate. Camera access goes through a permissions dispatcher and
 * PermissionActivity, whose results come back in onActivityResult.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateDealActivity;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.DealActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.ReceiptUploadActivity;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import jp.co.eltafen.eltafen.activities.WalletablesSearchActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.CurrentPlan;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Summary;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.tools.UpdateCheckerWithoutCrash;
import jp.co.eltafen.eltafen.utils.ListViewUtils;
import jp.co.eltafen.eltafen.utils.PreferenceManagerUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel;
import jp.co.eltafen.eltafen.view_models.GCMViewModel;
import jp.co.eltafen.eltafen.view_models.HomeViewModel;
import jp.co.eltafen.eltafen.views.HomeToDealTutorialScreen;
import jp.co.eltafen.eltafen.views.adapters.DealAdapter;
import jp.co.eltafen.eltafen.views.widgets.ChargeSplashDialog;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import org.joda.time.DateTime;

import permissions.dispatcher.PermissionRequest;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.observers.EmptyObserver;

public class HomeFragment extends Fragment {

    /**
     * Bound by HomeFragment$$ViewInjector in onCreateView and set to null in onDestroyView, so
     * callbacks that may run after the view is gone must check them.
     */
    ScrollView scrollView;
    TextView walletTxnsCount;
    TextView summaryTitle;
    TextView incomeAmount;
    TextView expenseAmount;
    TextView balanceAmount;
    ListView latestStandardsList;
    ListView upcomingStandardsList;
    View freeAccountExpiredAlertView;
    ViewGroup finalReturnAdView;
    Button createFinalReturnButton;
    Button notCreateFinalReturnYetButton;
    /**
     * Filled by Injector.getComponent().inject in onCreate, before any of the lifecycle methods
     * below read them.
     */
    @Inject HomeViewModel homeViewModel;
    @Inject GCMViewModel gcmViewModel;
    @Inject FinalReturnViewModel finalReturnViewModel;
    @Inject SharedPreferences preferences;
    @Inject CurrentUser currentUser;
    @Inject CurrentPlanViewModel currentPlanViewModel;
    @Inject ErrorDisplayer errorDisplayer;
    @Inject FreeAccountExpiredAlert freeAccountExpiredAlert;
    @Inject PasscodeLockManager passcodeLockManager;

    /**
     * Replaced with new adapters on every summary load, one for the latest deals and one for the
     * upcoming deals.
     */
    DealAdapter latestDealAdapter;
    DealAdapter upcomingDealAdapter;
    /**
     * Created in onActivityCreated, which runs before onResume, so showSummary can call show on
     * it.
     */
    HomeToDealTutorialScreen dealTutorialScreen;

    /**
     * Takes no arguments and sets none, so the fragment reads all its state from injected objects.
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();

        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because loadHome and the alert rendering use the injected
        // fields.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.inject(this, v);

        // Without this call, the fragment would not receive onOptionsItemSelected for the camera
        // menu item.
        setHasOptionsMenu(true);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            new UpdateCheckerWithoutCrash(getActivity()).start();
        } catch (Exception e) {
            // a failing update check is ignored
        }
        initTutorialScreen();
    }

    /**
     * The tutorial's floating button leads to the same create-deal screen as the add button bound
     * in the injector.
     */
    private void initTutorialScreen() {
        dealTutorialScreen = new HomeToDealTutorialScreen(this);
        dealTutorialScreen.setOnFabClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateDealView();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 602 and 603 come from requestPermission and from the two permission-page
        // methods. Any other code, including 400 from startReceiptUpload, goes to the superclass.
        switch (requestCode) {
            case 602:
                PermissionRequest request = homeViewModel.getPermissionRequest();
                // The stored request is resumed only on an OK result; otherwise nothing is called
                // on it.
                if (request != null && ResultCodes.isResultOk(resultCode)) {
                    request.proceed();
                }
                return;

            case 603:
                // An OK result from the permission page sends the user to this app's system
                // settings screen.
                if (ResultCodes.isResultOk(resultCode)) {
                    openAppSettings();
                }
                return;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme plus this app's package name selects this app's own details page.
        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.go_to_camera:
                // Returns true so the item counts as handled, whether or not the permission check
                // lets the camera action run.
                HomeFragmentPermissionsDispatcher.showCameraViewWithPermissionCheck(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void startReceiptUpload() {
        IntentBuilder b = IntentBuilder.create(getActivity(), ReceiptUploadActivity.class)
                .putBoolean("need_photo", true);
        startActivityForResult(b.build(), 400);
    }

    /**
     * Keeps the request in the view model so that onActivityResult can call proceed on it after
     * PermissionActivity returns with request code 602.
     */
    void requestPermission(PermissionRequest request) {
        homeViewModel.setPermissionRequest(request);

        IntentBuilder b = new IntentBuilder(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 100)
                .putInt("permission_feature", 101);

        startActivityForResult(b.build(), 602);
    }

    /**
     * Identical to showPermissionPageAgain: both open PermissionActivity with the same extras and
     * request code 603, so their results are handled the same way.
     */
    void showPermissionPage() {
        IntentBuilder b = new IntentBuilder(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 101)
                .putInt("permission_feature", 101);

        startActivityForResult(b.build(), 603);
    }

    void showPermissionPageAgain() {
        IntentBuilder b = new IntentBuilder(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 101)
                .putInt("permission_feature", 101);

        startActivityForResult(b.build(), 603);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the alert, the month title and the summary are rebuilt each
        // time the screen comes back.
        freeAccountExpiredAlert.render(freeAccountExpiredAlertView);
        summaryTitle.setText(currentMonthTitle());
        loadHome();

        passcodeLockManager.lockDelayed();
    }

    private void loadHome() {
        // Example: with Play Services present and no registration yet, the path goes through
        // loadGcmAccount. With them present and already registered, it goes straight to
        // loadGcmDashboard. With them absent, it skips GCM and loads the standard summary.
        if (gcmViewModel.checkPlayServices(getActivity())) {
            if (!gcmViewModel.isRegistered()) {
                loadGcmAccount();
            } else {
                loadGcmDashboard();
            }
        } else {
            loadStandardSummary();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result, with its request code and grant results, to
        // HomeFragmentPermissionsDispatcher.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void loadGcmAccount() {
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_gcm));
        // finallyDo dismisses the indicator on both completion and error. Errors are handled in
        // doOnError because the EmptyObserver subscriber only overrides onNext.
        gcmViewModel.getRegistrationIdAsync(getActivity())
                .finallyDo(indicator.dismissAction())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleGcmError(e);
                    }

                    public void handleGcmError(Throwable e) {
                        // The error is passed on as an EltafenError, and the summary is still
                        // loaded so the screen is not left empty.
                        errorDisplayer.handleError(getActivity(), (EltafenError) e);
                        loadStandardSummary();
                    }
                })
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String gcmRegistrationId) {
                        handleGcmAccount(gcmRegistrationId);
                    }

                    public void handleGcmAccount(String gcmRegistrationId) {
                        // An empty id of length 0 counts as not registered and skips to the
                        // standard summary; a non-empty id continues to loadGcmDashboard.
                        if (gcmRegistrationId.length() > 0) {
                            loadGcmDashboard();
                        } else {
                            loadStandardSummary();
                        }
                    }
                });
    }

    final void loadGcmDashboard() {
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading_gcm));
        // The id is read synchronously. This method is reached only after isRegistered was true or
        // after getRegistrationIdAsync produced a non-empty id.
        String gcmRegistrationId = gcmViewModel.getRegistrationId();
        gcmViewModel.registerToken(getActivity(), gcmRegistrationId)
                .finallyDo(indicator.dismissAction())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleDashboardError(e);
                    }

                    public void handleDashboardError(Throwable e) {
                        errorDisplayer.handleError(getActivity(), (EltafenError) e);
                        loadStandardSummary();
                    }
                })
                .subscribe(new EmptyObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean gcmFallbackToStandard) {
                        handleGcmFallback(gcmFallbackToStandard);
                    }

                    // The emitted flag is not examined, so the standard summary loads for true and
                    // false alike.
                    public void handleGcmFallback(Boolean gcmFallbackToStandard) {
                        loadStandardSummary();
                    }
                });
    }

    final void loadStandardSummary() {
        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));

        JsonObject params = new JsonObject();
        // type=standard is the only parameter passed to loadSummary.
        params.addProperty("type", "standard");

        homeViewModel.loadSummary(params)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<Summary>() {
                    @Override
                    public void onNext(Summary summary) {
                        handleSummary(summary);
                    }

                    public void handleSummary(Summary summary) {
                        showSummary(summary);
                    }
                });
    }

    private void showSummary(Summary summary) {
        // The tutorial is shown only on first access. Marking it done right away means later loads
        // skip it.
        if (PreferenceManagerUtils.isFirstAccess(preferences)) {
            dealTutorialScreen.show();
            PreferenceManagerUtils.markFirstAccessDone(preferences);
        }
        // Example: a count of 3 fills R.string.wallet_count with 3, while a count of 0 uses the
        // wallet_count_clear text instead.
        if (summary.getWalletTxnsCount() > 0) {
            walletTxnsCount.setText(String.format(getResources().getString(R.string.wallet_count), summary.getWalletTxnsCount()));
        } else {
            walletTxnsCount.setText(getResources().getString(R.string.wallet_count_clear));
        }
        incomeAmount.setText(summary.getAmounts().getFormattedActualIncome());
        expenseAmount.setText(summary.getAmounts().getFormattedActualExpense());
        balanceAmount.setText(summary.getAmounts().getFormattedBalance());

        // Each load builds new adapters from the summary's lists instead of updating the old ones.
        latestDealAdapter = new DealAdapter(getActivity(), summary.getLatestStandards());
        latestStandardsList.setAdapter(latestDealAdapter);
        ListViewUtils.setFixedRowHeight(latestStandardsList);

        upcomingDealAdapter = new DealAdapter(getActivity(), summary.getUpcomingStandards());
        upcomingStandardsList.setAdapter(upcomingDealAdapter);
        ListViewUtils.setFixedRowHeight(upcomingStandardsList);

        // Only companies that are not charged get the splash. showIfDue decides whether it appears
        // this time, and confirming it starts the current plan flow.
        if (!currentUser.getCompany().isCharged()) {
            new ChargeSplashDialog(getActivity(), new ChargeSplashDialog.OnClickListener() {
                @Override
                public void onConfirm() {
                    showCurrentPlanView();
                }
            }).showIfDue();
        }

        showFinalReturnAd();

        // scroll back to the top after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // scrollView is null-checked because ButterKnife.reset in onDestroyView may have
                // cleared it during the 100 ms delay.
                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }
        }, 100);
    }

    /**
     * Example: in March, getMonthOfYear returns 3, giving "3" followed by the txn_month string.
     */
    private String currentMonthTitle() {
        return Integer.toString(new DateTime().getMonthOfYear()) + getString(R.string.txn_month);
    }

    /**
     * This method only ever shows the ad; hiding it is left to hideFinalReturnAd. The button text
     * carries the current fiscal year from the home view model.
     */
    private void showFinalReturnAd() {
        if (finalReturnViewModel.shouldShowAd()) {
            createFinalReturnButton.setText(getString(R.string.final_return_not_yet_title, homeViewModel.getCurrentFiscalYear()));
            finalReturnAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by both deal lists. parent is whichever list was tapped, so getItemAtPosition returns
     * the item from that list's adapter, and the cast expects it to be a Deal.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(IntentBuilder.create(getActivity(), DealActivity.class)
                .putSerializable("deal", (Deal) parent.getItemAtPosition(position))
                .build());
    }

    public void showCreateDealView() {
        startActivity(IntentBuilder.create(getActivity(), CreateDealActivity.class).build());
    }

    public void showWalletTxnsView() {
        startActivity(IntentBuilder.create(getActivity(), WalletTxnsActivity.class).build());
    }

    public void showCreateWalletableView() {
        startActivity(IntentBuilder.create(getActivity(), WalletablesSearchActivity.class).build());
    }

    /**
     * Bound to the expired-alert view and also used by the charge splash. It fetches the current
     * plan, with a loading indicator shown meanwhile, before opening CurrentPlanActivity.
     */
    public void showCurrentPlanView() {
        ApsalarTracker.trackEvent("click_account_exired_alert_home");

        final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getResources().getString(R.string.loading));

        currentPlanViewModel.getCurrentPlan()
                .finallyDo(new Action0() {
                    @Override
                    public void call() {
                        indicator.dismiss();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleAccountError(throwable);
                    }

                    public void handleAccountError(Throwable throwable) {
                        // Errors here are wrapped from VolleyError into a EltafenError, unlike the
                        // GCM paths, which cast the error directly.
                        errorDisplayer.handleError(getActivity(), new EltafenError((VolleyError)throwable));
                    }
                })
                .subscribe(new EmptyObserver<CurrentPlan>() {
                    @Override
                    public void onNext(CurrentPlan currentPlan) {
                        openCurrentPlanScreen(currentPlan);
                    }

                    public void openCurrentPlanScreen(CurrentPlan currentPlan) {
                        // Marks first access as done, so the deal tutorial in showSummary will not
                        // appear after the user has gone through this flow.
                        PreferenceManagerUtils.markFirstAccessDone(preferences);
                        Intent intent = IntentBuilder.create(getActivity(), CurrentPlanActivity.class)
                                .putSerializable("current_plan", currentPlan)
                                .build();
                        startActivity(intent);
                    }
                });
    }

    public void showFinalReturnTopView() {
        ApsalarTracker.trackEvent("click_show_final_return_from_ad");

        startActivity(IntentBuilder.create(getActivity(), FinalReturnStepsActivity.class).build());
    }

    /**
     * Stores the dismissal through the view model and hides the banner at once, without waiting
     * for the next summary load.
     */
    public void hideFinalReturnAd() {
        ApsalarTracker.trackEvent("click_hide_final_return_ad");

        finalReturnViewModel.recordAdCheck();
        finalReturnAdView.setVisibility(View.GONE);
    }
}
