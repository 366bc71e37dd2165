/*
 * Wraps the passcode library's password screen in this app's toolbar layout. After the library
 * builds its own content, the scrolling content view is lifted out of the window and placed inside
 * an inflated frame that holds a toolbar. The toolbar gets a title, text colour and a tinted
 * navigation icon that closes the screen. A screen-view event is then recorded.
 */
package jp.co.eltafen.eltafen.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.tools.ApsalarTracker;

public class PasscodeManagePasswordActivity extends org.wordpress.passcodelock.PasscodeManagePasswordActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        // The library's content view is taken to be a ScrollView. The cast fails at runtime if the
        // first child is anything else.
        FrameLayout child = (ScrollView) container.getChildAt(0); //ScrollView
        FrameLayout container2 = (FrameLayout) View.inflate(this, 2130968608, null);

        // Clearing the content root first detaches the child from its parent. Android refuses to
        // add a view that still has a parent, so this step must come before addView on the next
        // lines.
        container.removeAllViews();
        FrameLayout fragmentContainer = (FrameLayout) container2.findViewById(R.id.fragment_container);
        fragmentContainer.addView(child);
        // The wrapper goes back into the same content root, so the library's views keep their ids
        // and listeners inside the new frame.
        container.addView(container2);

        Toolbar toolbar = (Toolbar) container2.findViewById(R.id.toolbar);
        toolbar.setTitle(2131231474);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, 2131558595));
        toolbar.setNavigationIcon(2130837526);
        // mutate() gives this icon its own drawable state, so the colour filter does not tint
        // other users of the same drawable resource.
        toolbar.getNavigationIcon().mutate().setColorFilter(ContextCompat.getColor(this, 2131558604), PorterDuff.Mode.SRC_IN);
        // The navigation icon finishes the activity directly and does not go through
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        ApsalarTracker.trackEvent("show_activity_passcode_manage_password");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
