package jp.co.eltafen.eltafen.activities;

import android.app.Application;
import android.content.Intent;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout_MembersInjector;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.Token;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.GsonFactory;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.AuthViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel_MembersInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final CurrentUser currentUser = new CurrentUser(application);

    private static <T> Provider<T> of(final T value) {
        return new Provider<T>() {
            @Override
            public T get() {
                return value;
            }
        };
    }

    @Before
    public void setUp() {
        final Provider<CurrentUser> user = of(currentUser);
        // built on demand, once the fake component below is installed
        final Provider<AuthViewModel> authViewModel = new Provider<AuthViewModel>() {
            @Override
            public AuthViewModel get() {
                return new AuthViewModel();
            }
        };
        final Provider<DrawerActivityViewModel> drawerActivityViewModel = new Provider<DrawerActivityViewModel>() {
            @Override
            public DrawerActivityViewModel get() {
                return new DrawerActivityViewModel();
            }
        };
        new FakeComponent()
                .on(AuthViewModel.class, AuthViewModel_MembersInjector.create(
                        of(null), of(null), of((android.content.Context) application), user, of(null))::injectMembers)
                .on(DrawerActivityViewModel.class, DrawerActivityViewModel_MembersInjector.create(user)::injectMembers)
                .on(BaseActivity.class, new FakeComponent.Injection<BaseActivity>() {
                    @Override
                    public void inject(BaseActivity target) {
                        target.authViewModel = authViewModel.get();
                    }
                })
                .on(BaseActivityWithDrawerLayout.class, BaseActivityWithDrawerLayout_MembersInjector.create(
                        MembersInjectors.<BaseActivity>noOp(), user, drawerActivityViewModel, of(null), of(null))::injectMembers)
                .on(HomeActivity.class, HomeActivity_MembersInjector.create(
                        MembersInjectors.<BaseActivityWithDrawerLayout>noOp(), authViewModel)::injectMembers)
                .install();
    }

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test
    public void aUserWithoutTokenIsSentToLogin() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).create().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aUserWithTokenStaysOnHome() {
        currentUser.setToken(GsonFactory.getGson().fromJson("{\"access_token\":\"token\"}", Token.class));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).create().get();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
