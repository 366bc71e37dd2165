/*
 * Reads the companies open to the signed-in user and switches the active one, returning parsed
 * models without touching CurrentUser or any cache. fetchCompanies reads the same profile endpoint
 * as AuthViewModel's fetchCurrentUser but keeps only the user's company list. selectCompany sends
 * the chosen id and pairs the returned user with its last_company in a Me.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.models.User;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class CompaniesViewModel {
  @Inject ApiClient apiClient;

  public CompaniesViewModel() {
    Injector.getComponent().inject(this);
  }

  public Observable<List<Company>> fetchCompanies() {
    return apiClient
        .requestWithAuth(0, "/api/p/users/me.json", null)
        .map(new Func1<String, List<Company>>() {
            @Override
            public List<Company> call(String json) {
                return parseCompanies(json);
              }

            public List<Company> parseCompanies(String json) {
                User user = GsonFactory.getGson().fromJson(json, User.class);
                return user.getCompanies();
              }
        });
  }

  /**
   * The id is sent as a JSON string member named id; the reply is expected to be a full profile
   * with a last_company object.
   */
  public Observable<Me> selectCompany(String companyId) {
    JsonObject requestBody = BuilderUtils$JsonObjectBuilder.create()
      .putString("id", companyId)
      .build();

    return apiClient.requestWithAuth(
        1,
        "/api/p/users/select_company.json",
        requestBody)
      .map(new Func1<String, Me>() {
        public Me call(String json) {
          return parseUserAndCompany(json);
        }

        // Unlike AuthViewModel.MeAction, a missing or non-object last_company is not tolerated:
        // the JSONException is rethrown unchecked, and RxJava's map hands it to the subscriber's
        // onError.
        public Me parseUserAndCompany(String json) {
          try {
            User user = GsonFactory.getGson().fromJson(json, User.class);
            JSONObject response = new JSONObject(json);
            Company company = GsonFactory.getGson().fromJson(response.getJSONObject("last_company").toString(), Company.class);
            return new Me(user, company);
          } catch (JSONException jsonEx) {
            throw new RuntimeException(jsonEx);
          }
        }
      });
  }

  /**
   * Immutable pair of the user from the reply and the company parsed from its last_company.
   */
  public static class Me {
    private final User user;
    private final Company company;

    public Me(User user, Company company) {
      this.user = user;
      this.company = company;
    }

    public User getUser() {
      return user;
    }

    public Company getCompany() {
      return company;
    }
  }
}
