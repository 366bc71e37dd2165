/*
 * Fills BaseActivity's injected fields. injectFields rejects a null target and lets the
 * AppCompatActivity injector run first. It then assigns apiClient, authViewModel and statusMonitor
 * with one provider get each. BaseActivityWithDrawerLayout_MembersInjector takes a
 * MembersInjector<BaseActivity> as its base step.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.StatusMonitor;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

public final class BaseActivity_MembersInjector
    implements MembersInjector<BaseActivity> {
  @Override
  public void injectMembers(BaseActivity instance) {
    injectFields(instance);
  }

  /**
   * Static factory that simply wraps the constructor and returns the instance as a
   * MembersInjector.
   */
  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> appCompatMembersInjector,
      Provider<ApiClient> apiClientProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<StatusMonitor> statusMonitorProvider) {
    return new BaseActivity_MembersInjector(
        appCompatMembersInjector,
        apiClientProvider,
        authViewModelProvider,
        statusMonitorProvider);
  }

  public void injectFields(BaseActivity target) {
    if (target == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before BaseActivity's own three fields.
    appCompatMembersInjector.injectMembers(target);
    target.apiClient = apiClientProvider.get();
    target.authViewModel = authViewModelProvider.get();
    // Must be set before onResume, which subscribes to statusMonitor's checkStatus stream.
    target.statusMonitor = statusMonitorProvider.get();
  }

  private final MembersInjector<AppCompatActivity> appCompatMembersInjector;
  private final Provider<ApiClient> apiClientProvider;
  private final Provider<AuthViewModel> authViewModelProvider;
  private final Provider<StatusMonitor> statusMonitorProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> appCompatMembersInjector,
      Provider<ApiClient> apiClientProvider,
      Provider<AuthViewModel> authViewModelProvider,
      Provider<StatusMonitor> statusMonitorProvider) {
    // Null arguments are caught here only when assertions are enabled; otherwise they surface in
    // injectFields.
    assert appCompatMembersInjector != null;
    this.appCompatMembersInjector = appCompatMembersInjector;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert authViewModelProvider != null;
    this.authViewModelProvider = authViewModelProvider;
    assert statusMonitorProvider != null;
    this.statusMonitorProvider = statusMonitorProvider;
  }
}
