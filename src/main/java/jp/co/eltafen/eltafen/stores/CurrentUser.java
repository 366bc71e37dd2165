/*
 * Holds the signed-in user, company and token in memory, backed by a FileStore. The constructor
 * reads each one from its file. Each setter keeps a non-null value in memory and writes it through
 * hasItem. logout clears all three and deletes their files through hasItemOfType. The getters
 * derive names, codes and plan checks from these fields and return null or empty values while
 * nothing is loaded.
 */
package jp.co.eltafen.eltafen.stores;

import android.content.Context;

import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.models.Token;
import jp.co.eltafen.eltafen.models.User;

public class CurrentUser {

    private User user;
    private Company company;
    private Token token;
	private LocalStore store;

    public CurrentUser(Context context) {
        loadFromStore(context);
    }

    public void loadFromStore(Context context) {
        FileStore store = new FileStore(context);
        user = store.load(User.class);
        company = store.load(Company.class);
        token = store.load(Token.class);
		this.store = store;
    }

    public User getUser() {
        return user;
    }

    /**
     * As in the other setters, a null argument is ignored, so logout is the only way to clear a
     * field.
     */
    public void setUser(User user) {
        if (user != null) {
            this.user = user;
            store.hasItem(user);
        }
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        if (company != null) {
            this.company = company;
            store.hasItem(company);
        }
    }

    public void setToken(Token token) {
        if (token != null) {
            this.token = token;
			store.hasItem(token);
        }
    }

    public String getCompanyName() {
        return (company == null) ? null : company.getDisplayName();
    }

    public String getCompanyCode() {
        return (company == null) ? null : company.getId();
    }

    public String getPlanName() {
        // Returns an empty string when the company, its plan or the plan's name is missing, so the
        // three plan checks below return false instead of throwing.
        String planName = (company == null || company.getPlan() == null || company.getPlan().getName() == null) ? "" : company.getPlan().getName();
        return planName;
    }

    public Boolean isAdvisorPlan() {
        return getPlanName().equals("アドバイザープラン");
    }

    public Boolean isBankAccountPlan() {
        return getPlanName().equals("銀行アカウント");
    }

    public Boolean isPreferredPlan() {
        return getPlanName().equals("優待プラン");
    }

    public String getAccessToken() {
        return (token == null)? null : token.getAccessToken();
    }

    public String getRefreshToken() {
        return (token == null) ? null : token.getRefreshToken();
    }

    public void logout() {
        user = null;
        token = null;
        company = null;
        store.hasItemOfType(Token.class);
        store.hasItemOfType(User.class);
        store.hasItemOfType(Company.class);
    }
}
