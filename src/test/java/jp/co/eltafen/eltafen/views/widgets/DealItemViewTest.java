package jp.co.eltafen.eltafen.views.widgets;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

// A plain Application: the view needs none of the app's component.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DealItemViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theLabelComesFromTheTextAttributeAndTheContentsFromTheSetter() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "発生日")
                .build();
        DealItemView view = new DealItemView(context, attrs);

        view.setContentsText("2015/04/01");

        assertEquals("発生日", ((TextView) view.getChildAt(0)).getText().toString());
        assertEquals("2015/04/01", ((TextView) view.getChildAt(1)).getText().toString());
    }
}
