/*
 * Common base activity. After injection it inflates activity_base, binds views and sets the
 * toolbar up as an up-enabled action bar. Each onResume subscribes to the status monitor; status
 * results show or hide a maintenance overlay and recolour the status bar on API 21 and later. When
 * that stream ends, the current user is fetched (except in LoginActivity) and then onAuthChecked
 * runs. Handled configuration changes cancel the pending ApiClient requests.
 */
package jp.co.eltafen.eltafen.activities.base;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.apsalar.sdk.Apsalar;
import com.google.common.base.Strings;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.StatusMonitor;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.ApiStatus;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

public class BaseActivity extends AppCompatActivity {

    /**
     * Filled by the dependency component at the start of onCreate, before initViews runs.
     */
    public ApiClient apiClient;
    public AuthViewModel authViewModel;
    public StatusMonitor statusMonitor;

    /**
     * Bound by ButterKnife in initViews; setupActionBar needs it to be non-null.
     */
    public Toolbar toolbar;

    /**
     * Overlay whose visibility is switched by showMaintenance and hideMaintenance.
     */
    public ViewGroup maintenanceView;
    public TextView maintenanceMessage;

    // Package-level entry points for the observer classes, which cannot reach the private methods
    static void accessHideMaintenance(BaseActivity activity) {
        activity.hideMaintenance();
    }

    static void accessShowMaintenance(BaseActivity activity, ApiStatus apiStatus) {
        activity.showMaintenance(apiStatus);
    }

    static void accessCheckAuthentication(BaseActivity activity) {
        activity.checkAuthentication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before initViews so that overrides of initViews or setupActionBar can
        // already use apiClient, authViewModel and statusMonitor.
        Injector.getComponent().inject(this);

        // initViews must run before setupActionBar, because the toolbar field is bound only by
        // ButterKnife.inject.
        initViews();
        setupActionBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the maintenance check and the authentication check after it
        // repeat each time the activity returns to the foreground.
        statusMonitor.checkStatus().subscribe(new BaseActivity$ApiStatusObserver(this));
    }

    private void showMaintenance(ApiStatus apiStatus) {
        String message = apiStatus.getMessage();
        // A null or empty server message falls back to the bundled common_maintenance_message
        // text.
        if (!Strings.isNullOrEmpty(message)) {
            maintenanceMessage.setText(message);
        } else {
            maintenanceMessage.setText(R.string.common_maintenance_message);
        }
        maintenanceView.setVisibility(View.VISIBLE);
        // Window.setStatusBarColor exists only from API 21, hence the version guard around the
        // TargetApi helper.
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarColor(R.color.maintenance_status_bar);
        }
    }

    private void hideMaintenance() {
        maintenanceView.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 21) {
            setStatusBarColor(R.color.primary_dark);
        }
    }

    private void checkAuthentication() {
        // LoginActivity skips the user fetch, so this path never triggers onAuthChecked there.
        if (!(this instanceof LoginActivity)) {
            // Only completion is observed, so onAuthChecked runs after a successful fetch and not
            // after an error.
            authViewModel.fetchCurrentUser(false).subscribe(new BaseActivity$1(this));
        }
    }

    /**
     * Hook for subclasses, called once the current-user fetch completes; the base version does
     * nothing.
     */
    protected void onAuthChecked() {
        // for override
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorRes int color) {
        if (getWindow() != null) {
            // Turns the colour resource id into a colour value, reusing the parameter.
            color = getResources().getColor(color);
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if ("release".equals("release")) {
            Apsalar.unregisterApsalarReceiver();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending Crouton messages so none are shown for this finished activity.
        Crouton.cancelAllCroutons();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Cancels all requests held by the injected ApiClient whenever the activity handles a
        // configuration change itself.
        apiClient.cancelAllRequests();
    }

    /**
     * Subclasses may replace the content view, but they must still call ButterKnife.inject so that
     * toolbar and the maintenance views get bound.
     */
    protected void initViews() {
        setContentView(R.layout.activity_base);
        ButterKnife.inject(this);
    }

    protected void setupActionBar() {
        setToolbarElevation();
        setSupportActionBar(toolbar);

        // Not null here because setSupportActionBar has just been given the bound toolbar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
    }

    protected void setToolbarElevation() {
        // ViewCompat takes the elevation as a pixel value; subclasses can override this method to
        // change or drop it.
        ViewCompat.setElevation(toolbar, 5);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Guarded because setTitle can be called before setupActionBar installs the toolbar. It
        // does not call super, so only the action bar title changes.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(title);
        }
    }
}
