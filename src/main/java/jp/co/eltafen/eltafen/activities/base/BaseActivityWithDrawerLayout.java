/*
 * Adds a navigation drawer on top of BaseActivity. The drawer's entries come from resource arrays
 * chosen by the current user's company. Its header shows the plan name, company name and fiscal
 * year. Each item position is mapped through DrawerActivityViewModel to a screen, which is
 * launched with CLEAR_TOP. The drawer is built in onCreate and rebuilt in onAuthChecked once the
 * user has been fetched, and the header is refreshed on each resume. For an uncharged company,
 * tapping the plan name fetches the current plan behind a loading indicator and opens its details
 * screen.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.DealsActivity;
import jp.co.eltafen.eltafen.activities.FileboxActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.InvoicesActivity;
import jp.co.eltafen.eltafen.activities.SettingsActivity;
import jp.co.eltafen.eltafen.activities.SupportFormActivity;
import jp.co.eltafen.eltafen.activities.WalletTxnsActivity;
import jp.co.eltafen.eltafen.activities.WalletablesActivity;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;
import jp.co.eltafen.eltafen.views.adapters.DrawerAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

public class BaseActivityWithDrawerLayout extends BaseActivity {

    /**
     * Filled by the second inject call in onCreate; read when choosing the drawer items and
     * filling the header.
     */
    CurrentUser currentUser;
    protected DrawerActivityViewModel drawerActivityViewModel;
    CurrentPlanViewModel currentPlanViewModel;
    ErrorDisplayer errorDisplayer;

    /**
     * Null until setupDrawer first runs, and replaced on every later call.
     */
    protected BaseActivityWithDrawerLayout$DrawerToggle drawerToggle;

    /**
     * View fields bound by ButterKnife during initViews.
     */
    DrawerLayout drawerLayout;
    LinearLayout drawerView;
    ListView drawerListView;

    TextView companyNameLabel;
    TextView planNameLabel;
    TextView fiscalYearLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second injection pass for this subclass's own fields. It runs after super.onCreate has
        // already called initViews and setupActionBar, so those must not depend on currentUser or
        // the view models.
        Injector.getComponent().inject(this);

        // setupDrawer needs both the injected currentUser and the bound views, so it comes last.
        setupDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDrawerHeader();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing in onPostCreate lets the toggle pick up the drawer state that was restored after
        // onCreate.
        drawerToggle.syncState();
    }

    @Override
    protected void onAuthChecked() {
        // Rebuilt because the freshly fetched company can change which item set applies; the new
        // toggle needs its own syncState.
        setupDrawer();
        drawerToggle.syncState();

        updateDrawerHeader();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Guarded since drawerToggle is set only once setupDrawer has run.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the first chance, so the home button opens or closes the drawer; any
        // other item falls through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews() {
        // The view built by createDrawerLayout must contain both the base ids and the drawer ids,
        // because inject requires every one of them.
        setContentView(LayoutBase.createDrawerLayout(this, R.layout.activity_base));
        ButterKnife.inject(this);
    }

    protected void setupDrawer() {
        Pair<TypedArray, List<String>> pair = loadDrawerItems();
        TypedArray icons = pair.first;
        List<String> titles = pair.second;
        // obtainTypedArray throws for a missing array instead of returning null, so this assert
        // only documents the expectation.
        assert icons != null;

        List<Integer> iconResources = new ArrayList<>();
        // Copies each icon's resource id out of the TypedArray, using 0 for an entry that is not a
        // resource, before recycle releases the array. The array must not be touched after
        // recycle.
        for (int i = 0; i < icons.length(); i++) {
            iconResources.add(icons.getResourceId(i, 0));
        }
        icons.recycle();

        // Subclasses report their own entry through getSelectedMenuId; the base returns -1.
        drawerListView.setAdapter(new DrawerAdapter(this, titles, iconResources, getSelectedMenuId()));

        // Each call creates a new toggle and registers it as the drawer listener, replacing the
        // previous one.
        drawerToggle = new BaseActivityWithDrawerLayout$DrawerToggle(this, drawerLayout, toolbar);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Choice table. With no company, the settings items are used. A company with org code two gets
     * the advisor items if charged, otherwise the settings items. Any other company gets the full
     * app items if charged and the no-charge app items if not. For example, an uncharged company
     * without org code two yields app_no_charge_drawer_icons with app_no_charge_drawer_titles.
     */
    private Pair<TypedArray, List<String>> loadDrawerItems() {
        final Resources res = getResources();
        Company company = currentUser.getCompany();
        if (company == null) {
            return Pair.create(res.obtainTypedArray(R.array.settings_drawer_admin_icons),
                          Arrays.asList(res.getStringArray(R.array.settings_drawer_titles)));
        }

        if (company.isOrgCodeTwo()) {
            if (company.isCharged()) {
                return Pair.create(res.obtainTypedArray(R.array.advisor_drawer_icons),
                              Arrays.asList(res.getStringArray(R.array.advisor_drawer_titles)));
            } else {
                return Pair.create(res.obtainTypedArray(R.array.settings_drawer_admin_icons),
                              Arrays.asList(res.getStringArray(R.array.settings_drawer_titles)));
            }
        }

        if (company.isCharged()) {
            return Pair.create(res.obtainTypedArray(R.array.app_drawer_icons),
                          Arrays.asList(res.getStringArray(R.array.app_drawer_titles)));
        }

        return Pair.create(res.obtainTypedArray(R.array.app_no_charge_drawer_icons),
                      Arrays.asList(res.getStringArray(R.array.app_no_charge_drawer_titles)));
    }

    protected void updateDrawerHeader() {
        // Nothing is updated while the user or the company is unknown, so the labels keep whatever
        // they showed before.
        if (currentUser != null && currentUser.getCompany() != null) {
            planNameLabel.setText(currentUser.getPlanName());
            // The paid background is used if the company is charged or the user is on any of the
            // three named plans. Only when all four checks fail does the label get the no-charge
            // background.
            if (currentUser.getCompany().isCharged() ||
                currentUser.isAdvisorPlan() ||
                currentUser.isBankAccountPlan() ||
                currentUser.isPreferredPlan()) {
                planNameLabel.setBackgroundResource(R.drawable.drawer_plan_name_bg);
            } else {
                planNameLabel.setBackgroundResource(R.drawable.drawer_no_charge_plan_name_bg);
            }

            companyNameLabel.setText(currentUser.getCompanyName());
            // The fiscal year label is left unchanged when there is no current fiscal year.
            // Otherwise both dates are formatted as yyyy/MM/dd into common_fiscal_year_range.
            if (currentUser.getCompany().getCurrentFy() != null) {
                fiscalYearLabel.setText(getString(
                    R.string.common_fiscal_year_range,
                    DateUtils.formatDate(currentUser.getCompany().getCurrentFy().getStartDate(), "yyyy/MM/dd"),
                    DateUtils.formatDate(currentUser.getCompany().getCurrentFy().getEndDate(), "yyyy/MM/dd")
                ));
            }
        }

    }

    public void selectItem(int position) {
        // Every click is tracked first with its position, even when no destination matches. For
        // example, position 3 produces the event name select_menu_item_3.
        ApsalarTracker.trackEvent(String.format("select_menu_item_%d", position));

        Intent intent;
        // Two branches skip the shared launch at the end: one opens a web page in the browser, the
        // other hands off to showPlanSubscriptionView. Both close the drawer themselves.
        if (drawerActivityViewModel.isTaxSelected(position)) {
            drawerLayout.closeDrawer(drawerView);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://secure.example/")));
            return;
        } else if (drawerActivityViewModel.isHelpSelected(position)) {
            drawerLayout.closeDrawer(drawerView);
            showPlanSubscriptionView();
            return;
        } else if (drawerActivityViewModel.isHomeSelected(position)) {
            // The checks run in order, so if the view model matches a position in more than one
            // check, the earliest branch wins.
            intent = new Intent(this, HomeActivity.class);
        } else if (drawerActivityViewModel.isPremiumSelected(position)) {
            intent = new Intent(this, FinalReturnStepsActivity.class);
        } else if (drawerActivityViewModel.isDealsSelected(position)) {
            intent = new Intent(this, DealsActivity.class);
        } else if (drawerActivityViewModel.isInvoicesSelected(position)) {
            intent = new Intent(this, WalletTxnsActivity.class);
        } else if (drawerActivityViewModel.isExpensesSelected(position)) {
            intent = new Intent(this, WalletablesActivity.class);
        } else if (drawerActivityViewModel.isReportsSelected(position)) {
            intent = new Intent(this, InvoicesActivity.class);
        } else if (drawerActivityViewModel.isEmployeesSelected(position)) {
            intent = new Intent(this, FileboxActivity.class);
        } else if (drawerActivityViewModel.isSettingsSelected(position)) {
            intent = new Intent(this, SettingsActivity.class);
        } else if (drawerActivityViewModel.isAccountingSelected(position)) {
            intent = new Intent(this, SupportFormActivity.class);
        } else {
            // An unmatched position returns with the drawer still open and nothing launched.
            return;
        }

        drawerLayout.closeDrawer(drawerView);
        // CLEAR_TOP finishes the activities above an existing instance of the target, so drawer
        // navigation does not keep stacking screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Overridden by subclasses to name the drawer entry they represent; setupDrawer passes the
     * value to the adapter.
     */
    protected int getSelectedMenuId() {
        return -1;
    }

    public void showPlanSubscriptionView() {
        // Returns without doing anything unless the company is known and not charged, so taps on a
        // charged user's plan label do nothing.
        if (currentUser == null || currentUser.getCompany() == null || currentUser.getCompany().isCharged()) {
            return;
        }
        ApsalarTracker.trackEvent("click_plan_name_in_menu_no_charge");
        drawerLayout.closeDrawer(drawerView);

        // Created here and dismissed by the finallyDo action once the request ends.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(
            this, getResources().getString(R.string.common_message_loading_plan)
        );

        // Each operator has its own job: finallyDo dismisses the indicator after completion or
        // error, doOnError reports a failure through errorDisplayer, and the subscriber opens the
        // plan screen for each plan emitted.
        currentPlanViewModel.getCurrentPlan()
            .finallyDo(new BaseActivityWithDrawerLayout$3(this, indicator))
            .doOnError(new BaseActivityWithDrawerLayout$2(this, this))
            .subscribe(new BaseActivityWithDrawerLayout$1(this, this));
    }

    /**
     * Always true, so the touch listener consumes every touch on the drawer panel and none pass
     * through to the content beneath.
     */
    public boolean preventUnderLayerTouch() {
        return true;
    }
}
