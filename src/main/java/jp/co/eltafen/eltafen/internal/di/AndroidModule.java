package jp.co.eltafen.eltafen.internal.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Provides what comes from the Application itself: its Context and its default SharedPreferences.
 * Injector.init builds it with the running Application.
 */
@Module
public class AndroidModule {
    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    /**
     * The Application is the Context, so nothing injected holds on to an Activity.
     */
    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    /**
     * The app's default preferences file; the framework keeps one instance per file, so every
     * injection sees the same values.
     */
    @Provides
    SharedPreferences provideDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }
}
