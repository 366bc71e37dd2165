/*
 * Base for the step screens. It inflates the shared step menu, treats the up arrow as back, and
 * handles one menu item that reopens the steps top screen.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;
import jp.co.eltafen.eltafen.tools.IntentBuilder;

public class StepActivity extends BaseActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755013, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            // Sending up through onBackPressed lets subclasses that override back handling also
            // handle the up arrow.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            // This item leads back to the steps top; the event is logged before
            // FinalReturnStepsActivity is started with the flags set by withNewTaskFlags.
            case 2131690276:
                ApsalarTracker.trackEvent("back_to_steps_top_from_more_button");
                startActivity(IntentBuilder.create(this, FinalReturnStepsActivity.class)
                        .withNewTaskFlags()
                        .build());
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
