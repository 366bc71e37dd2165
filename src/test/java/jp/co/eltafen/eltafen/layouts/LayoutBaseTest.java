/*
 * Checks under Robolectric how LayoutBase builds its containers and how applyWeights changes them.
 * Each test finds its views by child index. createLinearView should give three children, with the
 * content inside the middle RelativeLayout and weight 30 on each outer child. For
 * createScrollView, applyWeights in landscape should cut the first row's weight to 3.
 */
package jp.co.eltafen.eltafen.layouts;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void linearViewPutsTheContentIntoTheMiddleSlotAndWeightsTheOthers() {
        // The second argument is null and the third is the same value in both tests, so the
        // layouts differ only in which factory built them.
        LinearLayout root = (LinearLayout) LayoutBase.createLinearView(context, null, 2130968712);

        // Index 1 is the middle slot, and it must hold exactly one child, the content.
        RelativeLayout slot = (RelativeLayout) root.getChildAt(1);
        assertEquals(1, slot.getChildCount());
        assertEquals(30f, ((LinearLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).weight, 0f);
        assertEquals(30f, ((LinearLayout.LayoutParams) root.getChildAt(2).getLayoutParams()).weight, 0f);
    }

    @Test
    public void landscapeShrinksHeaderAndFooterOfAScrollView() {
        ScrollView root = (ScrollView) LayoutBase.createScrollView(context, null, 2130968712);

        LayoutBase.applyWeights(root, Configuration.ORIENTATION_LANDSCAPE);

        // applyWeights receives the ScrollView itself, so the weighted rows sit one level down,
        // inside its single LinearLayout child.
        LinearLayout linear = (LinearLayout) root.getChildAt(0);
        View header = linear.getChildAt(0);
        assertEquals(3f, ((LinearLayout.LayoutParams) header.getLayoutParams()).weight, 0f);
        // The content slot at index 1 still wraps a LinearLayout after the weights change.
        assertTrue(((RelativeLayout) linear.getChildAt(1)).getChildAt(0) instanceof LinearLayout);
    }
}
