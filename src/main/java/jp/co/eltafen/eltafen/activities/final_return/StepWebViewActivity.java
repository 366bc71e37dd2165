/*
 * Extends StepActivity for steps shown in a web view fragment. It swaps in its own menu and tints
 * the refresh icon. It titles an info item through two subclass hooks, and hands back presses to
 * the content fragment before falling back to the default.
 */
package jp.co.eltafen.eltafen.activities.final_return;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment;
import jp.co.eltafen.eltafen.utils.ActivityUtils;

public class StepWebViewActivity extends StepActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755014, menu);
        MenuItem refreshMenuItem = menu.findItem(2131690277);
        if (refreshMenuItem != null) {
            // mutate gives this icon its own drawable state, so the colour filter does not spread
            // to other users of the same drawable resource.
            Drawable drawable = refreshMenuItem.getIcon().mutate();
            drawable.setColorFilter(getResources().getColor(2131558604),
                    PorterDuff.Mode.SRC_IN);
        }

        MenuItem infoMenuItem = menu.findItem(2131690278);

        // shouldHideMenuItem runs first. When it returns true the title is left alone, and the
        // subclass may already have changed the item inside that call.
        if (infoMenuItem != null && !shouldHideMenuItem(infoMenuItem)) {
            infoMenuItem.setTitle(hideMaintenance());
        }

        return true;
    }

    /**
     * Subclasses return the string resource id used as the info item's title.
     */
    protected int hideMaintenance() {
        return 0;
    }

    /**
     * Hook that may alter the item; returning true skips setting its title.
     */
    protected boolean shouldHideMenuItem(MenuItem item) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = ActivityUtils.getContentFragment(this);

        // Only a StepWebViewFragment takes over back; any other fragment, or none, gets the
        // default back behaviour.
        if (fragment instanceof StepWebViewFragment) {
            ((StepWebViewFragment) fragment).handleBack();
        } else {
            super.onBackPressed();
        }
    }
}
