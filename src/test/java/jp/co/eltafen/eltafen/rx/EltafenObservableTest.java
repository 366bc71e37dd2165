/*
 * Types text into a Robolectric EditText and records every Boolean that EltafenObservable's
 * validEmail and validPassword emit. The expected lists show that each stream emits once on
 * subscribe for the initial empty text, then once for each setText call.
 */
package jp.co.eltafen.eltafen.rx;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EltafenObservableTest {

    private final EditText input = new EditText(RuntimeEnvironment.getApplication());
    /**
     * JUnit creates a new instance for each test, so this list and the field start empty every
     * time.
     */
    private final List<Boolean> values = new ArrayList<Boolean>();
    private final Action1<Boolean> record = new Action1<Boolean>() {
        @Override
        public void call(Boolean valid) {
            values.add(valid);
        }
    };

    @Test
    public void validEmailIsTrueOnlyForAnEmailAddress() {
        EltafenObservable.validEmail(input).subscribe(record);
        input.setText("taro");
        input.setText("taro@example");
        input.setText("taro@example.com");

        // A domain without a dot still gives false, and only the third address, whose domain has a
        // dot, gives true.
        assertEquals(Arrays.asList(false, false, false, true), values);
    }

    @Test
    public void validPasswordIsTrueOnceSomethingIsTyped() {
        EltafenObservable.validPassword(input).subscribe(record);
        input.setText("p");
        input.setText("");

        // Clearing the field turns the value back to false, so validity is recomputed on every
        // change rather than latched once true.
        assertEquals(Arrays.asList(false, true, false), values);
    }
}
