/*
 * Decides whether a free-period banner should appear for the current user's company, and fills a
 * given view with it. render passes the current time to buildAlert. When buildAlert returns null,
 * render hides the view; otherwise it writes the message into R.id.alert_content and the icon into
 * R.id.alert_image. buildAlert returns null for users on any of three plans and for companies that
 * are missing, have no activation time or are charged. For the rest it picks a countdown message
 * while within 30 days of activation and an expiry message after that.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.stores.CurrentUser;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class FreeAccountExpiredAlert {

    private Context context;
    private CurrentUser currentUser;

    public FreeAccountExpiredAlert(Context context, CurrentUser currentUser) {
        this.context = context;
        this.currentUser = currentUser;
    }

    public void render(View view) {
        FreeAccountExpiredAlert$Alert alert = buildAlert(DateTime.now());
        if (alert == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.alert_content)).setText(alert.getMessage());

            ImageView alertImage = ((ImageView) view.findViewById(R.id.alert_image));
            alertImage.setImageResource(alert.getIconRes());
        }
    }

    public FreeAccountExpiredAlert$Alert buildAlert(DateTime now) {
        FreeAccountExpiredAlert$Alert alert = null;

        if (currentUser.isAdvisorPlan()
                || currentUser.isBankAccountPlan()
                || currentUser.isPreferredPlan()
                ) {
            return alert;
        }

        Company company = currentUser.getCompany();
        if (company != null && company.getActivatedAt() != null && !company.isCharged()) {
            // free period lasts 30 days from activation
            if (now.isBefore(company.getActivatedAt().plus(Days.days(30)))) {
                // Counts calendar days, not 24-hour spans. Activated on day 0 at 10:00 and now day
                // 28 at 09:00 gives 2. On day 30 before 10:00 the countdown alert still shows,
                // with 0.
                int daysFromToday = Days.daysBetween(
                        now.toLocalDate(),
                        company.getActivatedAt().plus(Days.days(30)).toLocalDate())
                        .getDays();
                alert = new FreeAccountExpiredAlert$Alert(
                        String.format(
                                context.getResources().getString(R.string.alert_message_in_free_period),
                                daysFromToday),
                        R.drawable.icon_warning_alert_gold
                );
            } else {
                // Reached once now equals or passes activation plus 30 days; it uses a fixed
                // message with no day count.
                alert = new FreeAccountExpiredAlert$Alert(
                        context.getResources().getString(R.string.alert_message_out_of_free_period),
                        R.drawable.icon_close_alert_red
                );
            }
        }

        return alert;
    }
}
