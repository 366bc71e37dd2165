package jp.co.eltafen.eltafen.views.widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;

import org.joda.time.LocalDate;

/**
 * Invites a company without a paid plan to look at the paid plan. It tells from when the plan's
 * charge applies (CurrentPlanViewModel.getPlanStatusMessage) and comes up at most once a day;
 * confirming hands over to the listener, which opens the current plan screen.
 */
public class ChargeSplashDialog extends AlertDialog {

    /**
     * Called when the user confirms; closing the dialog calls nothing.
     */
    public interface OnClickListener {
        void onConfirm();
    }

    static final String KEY_LAST_SHOWN = "charge_splash_last_shown";

    @Inject CurrentPlanViewModel currentPlanViewModel;

    private final FragmentActivity activity;
    private final SharedPreferences preferences;

    public ChargeSplashDialog(FragmentActivity activity, final OnClickListener listener) {
        super(activity);
        Injector.getComponent().inject(this);
        this.activity = activity;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        setTitle(R.string.charge_splash_title);
        setMessage(currentPlanViewModel.getPlanStatusMessage());
        setButton(BUTTON_POSITIVE, activity.getString(R.string.charge_splash_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.charge_splash_close),
                (DialogInterface.OnClickListener) null);
    }

    /**
     * Shows the dialog unless it was already shown today (or the screen is closing), and records
     * today as shown.
     */
    public void showIfDue() {
        if (!isDue(LocalDate.now()) || activity.isFinishing()) {
            return;
        }
        preferences.edit().putString(KEY_LAST_SHOWN, LocalDate.now().toString()).apply();
        show();
    }

    boolean isDue(LocalDate today) {
        String lastShown = preferences.getString(KEY_LAST_SHOWN, null);
        return lastShown == null || LocalDate.parse(lastShown).isBefore(today);
    }
}
