/*
 * Drives sign-in and the stored session. login and signUp send password-grant requests to the
 * token endpoint and store the parsed Token in the injected CurrentUser, which also receives the
 * profile's user and last company. refreshToken trades the stored refresh token for a new Token.
 * logout clears CurrentUser, the API cache and the FinalReturnGenerator before returning to
 * LoginActivity. LoginFunc and MeAction are the stream steps that write parsed responses into
 * CurrentUser.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.models.Token;
import jp.co.eltafen.eltafen.models.User;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.utils.BuilderUtils$JsonObjectBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class AuthViewModel {

  @Inject ApiClient apiClient;

  @Inject ApiCache apiCache;

  @Inject Context context;

  @Inject CurrentUser currentUser;

  @Inject FinalReturnGenerator finalReturnGenerator;

  private PermissionRequest permissionRequest;

  /**
   * Injection has to run first: currentUser and context stay null until inject fills them, and
   * loadFromStore needs both to restore the saved session.
   */
  public AuthViewModel() {
    Injector.getComponent().inject(this);
    currentUser.loadFromStore(context);
  }

  /**
   * Only checks that an access token is present and non-empty; whether it has expired is not
   * considered.
   */
  public boolean hasAccessToken() {
    return !Strings.isNullOrEmpty(currentUser.getAccessToken());
  }

  /**
   * Mutates the caller's params with the grant fields and exchanges them for a Token, which
   * LoginFunc stores and the flatMap stores again. It then chains into fetchCurrentUser(false), so
   * subscribers receive the profile JSON rather than the token.
   */
  public Observable<String> login(JsonObject params) {
    this.addPasswordGrantParams(params);

    return apiClient.request(1, "/oauth/token.json", params)
        .map(new LoginFunc(this))
        .flatMap(new Func1<Token, Observable<String>>() {
          @Override
          public Observable<String> call(Token token) {
            currentUser.setToken(token);
            return fetchCurrentUser(false);
          }
        });
  }


  /**
   * Uses the context argument, not the injected field, so it must be an Activity or the cast
   * throws ClassCastException. Stored state is cleared before navigating, and CLEAR_TOP with
   * NEW_TASK removes any activities above an existing LoginActivity in its task.
   */
  public void logout(Context context) {
    currentUser.logout();
    apiCache.clear();
    finalReturnGenerator.reset();
    ((Activity) context).finish();
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public Observable<String> fetchCurrentUser() {
    return fetchCurrentUser(true);
  }

  /**
   * MeAction parses each emitted profile into CurrentUser before subscribers see it. resetPass
   * goes to requestWithAuth unchanged, and the no-argument overload passes true.
   */
  public Observable<String> fetchCurrentUser(boolean resetPass) {
    return apiClient
        .requestWithAuth(0, "/api/p/users/me.json", null, resetPass)
        .doOnNext(new MeAction(this));
  }

  /**
   * Stores the new account's profile through MeAction, then logs in with the same email and
   * password to get a Token. credentials must hold string email and password members, or
   * getAsString throws inside the stream; the object also keeps the grant fields added here.
   */
  public Observable<Token> signUp(final JsonObject credentials) {
    this.addPasswordGrantParams(credentials);

    return apiClient.request(1, "/api/p/users.json", credentials)
      .doOnNext(new MeAction(this))
      .flatMap(new Func1<String, Observable<Token>>(){
        @Override
        public Observable<Token> call(String response) {
          // log in with the credentials of the account just created
          JsonObject params = BuilderUtils$JsonObjectBuilder.create()
            .putString("username", credentials.get("email").getAsString())
            .putString("password", credentials.get("password").getAsString())
            .build();
          addPasswordGrantParams(params);

          return apiClient.request(1, "/oauth/token.json", params)
              .map(new LoginFunc(AuthViewModel.this));
        }
      });
  }

  final void addPasswordGrantParams(final JsonObject params) {
    params.addProperty("grant_type", "password");
    params.addProperty("client_id", "YOUR_CLIENT_ID");
    params.addProperty("client_secret", "YOUR_CLIENT_SECRET");
  }

  /**
   * Takes its ApiClient as an argument instead of using the injected one. With no refresh token
   * the observer gets onError at once and nothing is sent. Otherwise it receives the parsed Token,
   * which is stored only when it carries an access token.
   */
  public void refreshToken(final Context context,
                           ApiClient apiClient,
                           Observer<Token> observer) {

    if (currentUser.getRefreshToken() == null) {
      observer.onError(new RuntimeException(
          "Can't refresh token because no token found or refreshToken is null"
      ));
      return;
    }

    JsonObject params = new JsonObject();
    params.addProperty("grant_type", "refresh_token");
    params.addProperty("client_id", "YOUR_CLIENT_ID");
    params.addProperty("client_secret", "YOUR_CLIENT_SECRET");
    params.addProperty("refresh_token", currentUser.getRefreshToken());

    apiClient.request(1, "/oauth/token.json", params)
      .map(new Func1<String, Token>() {
        @Override
        public Token call(String s) {
          Token token = GsonFactory.getGson().fromJson(s, Token.class);

          if (token != null) {
            if(token.getAccessToken() != null){
              currentUser.setToken(token);
            }
          }

          return token;
        }
      })
      .subscribe(observer);
  }

  public PermissionRequest getPermissionRequest() {
    return permissionRequest;
  }

  public void setPermissionRequest(PermissionRequest permissionRequest) {
    this.permissionRequest = permissionRequest;
  }

  public static class LoginFunc implements Func1<String, Token> {
    final AuthViewModel viewModel;

    public LoginFunc(AuthViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public Token call(String s) {
      return parseToken(s);
    }

    public Token parseToken(String s) {
      Token token = GsonFactory.getGson().fromJson(s, Token.class);
      viewModel.currentUser.setToken(token);
      return token;
    }
  }

  /**
   * Implements both Observer and Action1 so one object can serve doOnNext or subscribe. call and
   * onNext each cast the item to String and end in storeUserAndCompany, while completion and
   * errors are ignored.
   */
  public static class MeAction implements Observer, Action1 {
    final AuthViewModel viewModel;

    public MeAction(AuthViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
      storeUserAndCompany((String) o);
    }

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void onNext(Object o) {
      handleResponse((String) o);
    }

    public void storeUserAndCompany(String json) {
      Gson gson = GsonFactory.getGson();
      User user = gson.fromJson(json, User.class);
      Company company = null;
      try {
        // When last_company is missing or is not a JSON object, setCompany below receives null and
        // replaces any company CurrentUser held before.
        company = gson.fromJson(new JSONObject(json).getJSONObject("last_company").toString(), Company.class);
      } catch (JSONException jsonEx) {
        // without last_company the company stays null
      }
      viewModel.currentUser.setUser(user);
      viewModel.currentUser.setCompany(company);
    }

    public void handleResponse(String json) {
      storeUserAndCompany(json);
    }
  }
}
