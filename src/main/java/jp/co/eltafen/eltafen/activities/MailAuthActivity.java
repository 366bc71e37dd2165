/*
 * Hosts the mail authentication screen and passes tokens from incoming view links to the injected
 * view model. The token is read both from the launching intent, once the views are set up, and
 * from any intent later delivered to the running instance. The view model publishes each token as
 * an event, and the tablet or phone fragment can receive it there.
 */
package jp.co.eltafen.eltafen.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.fragments.MailAuthFragment;
import jp.co.eltafen.eltafen.fragments.tablet.MailAuthTabletFragment;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.internal.events.MailAuthReceived;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.TabletDetector;
import jp.co.eltafen.eltafen.utils.ActivityUtils;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;

public class MailAuthActivity extends BaseActivity {

    /**
     * Stays null until initViews runs the injection, so handleIntent must not be reached before
     * that.
     */
    @Inject MailAuthViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            if (TabletDetector.isTablet(this)) {
                ActivityUtils.replaceFragment(this, MailAuthTabletFragment.newInstance());
            } else {
                ActivityUtils.replaceFragment(this, MailAuthFragment.newInstance());
            }
        }

        ApsalarTracker.trackEvent("show_activity_mail_auth");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // BaseActivity injects only its own members; viewModel is this class's and handleIntent
        // reads it.
        Injector.getComponent().inject(this);

        // Handles the intent that started the activity. Links that arrive while the activity is
        // already running come through onNewIntent instead.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly rather than stored with setIntent, so getIntent()
        // still returns the launching intent afterwards.
        handleIntent(intent);
    }


    /**
     * Only ACTION_VIEW intents count. If the link has no "token" query parameter,
     * getQueryParameter returns null and a MailAuthReceived carrying null is published.
     */
    private void handleIntent(Intent intent) {
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
            String token = intent.getData().getQueryParameter("token");
            viewModel.publish(new MailAuthReceived(token));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The toolbar's up arrow acts like the back key. Every other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled =  true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
