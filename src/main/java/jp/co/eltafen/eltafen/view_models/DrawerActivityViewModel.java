/*
 * Maps drawer menu entries to list positions and back, depending on whether the injected current
 * user's company has the bank-account plan. With that plan a premium entry sits at position 1 and
 * each later entry moves down by one; without it deals starts at 1. When the company is null,
 * every index getter returns 0 and every is...Selected check returns false. The currentUser field
 * is filled by the injector in the constructor, so it must be set before any other method runs.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;

public class DrawerActivityViewModel {
    /**
     * Set by Injector.getComponent().inject(this) in the constructor; every method dereferences it
     * without a null check.
     */
    CurrentUser currentUser;

    public DrawerActivityViewModel(){
        Injector.getComponent().inject(this);
    }

    /**
     * Home is at position 0 whatever the plan.
     */
    public int getHomeMenuIndex() {
        boolean planAvailability = currentUser.getCompany() == null
                ? false : currentUser.getCompany().isBankAccountPlan();
        return 0;
    }

    public int getDealsMenuIndex() {
        // Example: a company with the plan gives 2, one without it gives 1, and no company gives
        // 0; the matching is...Selected check below uses the same numbers.
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 2 : 1;
    }

    public int getInvoicesMenuIndex() {
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 3 : 2;
    }

    /**
     * Premium exists only with the plan, at position 1, which pushes deals and everything after it
     * one step down.
     */
    public int getPremiumMenuIndex() {
        boolean planAvailability = currentUser.getCompany() == null
                ? false : currentUser.getCompany().isBankAccountPlan();
        return planAvailability ? 1 : 0;
    }

    public int getExpensesMenuIndex() {
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 4 : 3;
    }

    public int getReportsMenuIndex() {
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 5 : 4;
    }

    public int getEmployeesMenuIndex() {
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 6 : 5;
    }

    public int getSettingsMenuIndex() {
        return currentUser.getCompany() == null ? 0 : currentUser.getCompany().isBankAccountPlan() ? 7 : 6;
    }

    /**
     * Position 0 counts as home only when a company is loaded; the plan does not change it.
     */
    public boolean isHomeSelected(int position) {
        if (currentUser.getCompany() != null) {
            boolean planAvailability = currentUser.getCompany().isBankAccountPlan();
            if (position == 0)
                return true;
        }
        return false;
    }

    public boolean isDealsSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 2 : 1);
    }

    public boolean isInvoicesSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 3 : 2);
    }

    public boolean isPremiumSelected(int position) {
        boolean planAvailability = currentUser.getCompany() != null
                                  && currentUser.getCompany().isBankAccountPlan();
        return planAvailability && position == 1;
    }

    public boolean isExpensesSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 4 : 3);
    }

    public boolean isReportsSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 5 : 4);
    }

    public boolean isEmployeesSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 6 : 5);
    }

    public boolean isSettingsSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 7 : 6);
    }

    /**
     * Accounting, tax and help have selection checks but no index getters; they continue the same
     * shifted sequence, e.g. help is 10 with the plan and 9 without.
     */
    public boolean isAccountingSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 8 : 7);
    }

    public boolean isTaxSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 9 : 8);
    }

    public boolean isHelpSelected(int position) {
        return currentUser.getCompany() != null && position == (currentUser.getCompany().isBankAccountPlan() ? 10 : 9);
    }
}
