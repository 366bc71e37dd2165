/*
 * Calls the Dagger factories generated for AndroidModule directly, with no component built, and
 * checks by identity that the module hands out the very application it was given and the default
 * shared preferences of that application.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AndroidModuleTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final AndroidModule module = new AndroidModule(application);

    @Test
    public void theContextIsTheApplication() {
        assertSame(application, AndroidModule_ProvideApplicationContextFactory.create(module).get());
    }

    @Test
    public void thePreferencesAreTheDefaultOnes() {
        // assertSame, not assertEquals: the module must return the same preferences object the
        // framework hands out, not merely an equal one.
        assertSame(PreferenceManager.getDefaultSharedPreferences(application),
                AndroidModule_ProvideDefaultSharedPreferencesFactory.create(module).get());
    }
}
