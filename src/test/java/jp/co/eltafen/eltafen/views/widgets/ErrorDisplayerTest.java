/*
 * Tests how ErrorDisplayer turns errors into UI. A 401 with an access token present logs out and
 * shows nothing. A 401 without a token shows the server's message, and any other EltafenError
 * shows its own message. An error with no message, or one that is not an EltafenError, shows the
 * common string resource. Anonymous subclasses replace Salad and AuthViewModel and record into
 * shown, loggedIn and loggedOut. Injector's static component is swapped by reflection for a proxy
 * before anything is built, and reset to null after each test.
 */
package jp.co.eltafen.eltafen.views.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.internal.di.EltafenComponent;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDisplayerTest {

    /**
     * Holds Integer resource ids and String messages in the order showMessage received them; the
     * Object element type lets one list hold both.
     */
    private final List<Object> shown = new ArrayList<Object>();
    /**
     * Read by the fake hasAccessToken, so each test chooses whether a session exists.
     */
    private boolean loggedIn;
    private boolean loggedOut;
    private ErrorDisplayer errorDisplayer;

    @Before
    public void setUp() throws Exception {
        // Has to come first: the constructors below call inject, and only this proxy gives
        // AuthViewModel its context and current user.
        setInjectorComponent(fillingComponent());
        errorDisplayer = new ErrorDisplayer();
        // The anonymous subclass still runs AuthViewModel's constructor, which is why
        // fillingComponent must fill that class's fields.
        errorDisplayer.authViewModel = new AuthViewModel() {
            @Override
            public boolean hasAccessToken() {
                return loggedIn;
            }

            @Override
            public void logout(Context context) {
                loggedOut = true;
            }
        };
        errorDisplayer.salad = new Salad() {
            @Override
            public void showMessage(Activity activity, int resId, Style style) {
                shown.add(resId);
            }

            @Override
            public void showMessage(Activity activity, String message, Style style) {
                shown.add(message);
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // The field is static, so the proxy would otherwise stay installed for later tests in the
        // same JVM.
        setInjectorComponent(null);
    }

    @Test
    public void anExpiredLoginGoesBackToTheLoginScreen() {
        loggedIn = true;

        // Every test passes a null activity; the fake showMessage never uses it, so no activity is
        // built.
        errorDisplayer.createErrorAction(null).call(new EltafenError(401, "ログインしてください"));

        assertTrue(loggedOut);
        // Collections.emptyList() equals any empty List, so this passes only if nothing was shown.
        assertEquals(Collections.emptyList(), shown);
    }

    @Test
    public void aRejectedLoginWithoutASessionShowsTheMessage() {
        loggedIn = false;

        errorDisplayer.showError(null, new EltafenError(401, "ログインしてください"));

        assertFalse(loggedOut);
        assertEquals(Collections.<Object>singletonList("ログインしてください"), shown);
    }

    @Test
    public void anyOtherErrorShowsItsMessage() {
        loggedIn = true;

        errorDisplayer.handleErrors(null).call(new EltafenError(422, "金額を入力してください"));

        assertFalse(loggedOut);
        assertEquals(Collections.<Object>singletonList("金額を入力してください"), shown);
    }

    @Test
    public void anErrorWithoutAMessageShowsTheCommonMessage() {
        errorDisplayer.errorHandler(null).call(new EltafenError(500, null));
        errorDisplayer.errorHandler(null).call(new IllegalStateException("not a request error"));

        assertEquals(2, shown.size());
        // The int id is boxed to Integer and compared by value with the Integer that the resId
        // overload stored.
        assertEquals(R.string.template_errors_common, shown.get(0));
        assertEquals(R.string.template_errors_common, shown.get(1));
    }

    /**
     * A component whose inject only sets what the constructors read right after it: the context
     * and, for AuthViewModel, the current user.
     */
    private static EltafenComponent fillingComponent() {
        // The proxy answers every EltafenComponent method by returning null. That only suits
        // methods returning void or an object, which inject is.
        return (EltafenComponent) Proxy.newProxyInstance(EltafenComponent.class.getClassLoader(),
                new Class<?>[] {EltafenComponent.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Calls to inject for other types, such as ErrorDisplayer, fall through
                        // and leave the object untouched.
                        if (method.getName().equals("inject") && args[0] instanceof AuthViewModel) {
                            Context context = RuntimeEnvironment.getApplication();
                            setField(args[0], "context", context);
                            setField(args[0], "currentUser", new CurrentUser(context));
                        }
                        return null;
                    }
                });
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        // The lookup uses AuthViewModel.class, not target.getClass(). The target is an anonymous
        // subclass, and its getDeclaredField would not find private fields declared in
        // AuthViewModel.
        Field field = AuthViewModel.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static void setInjectorComponent(EltafenComponent component) throws Exception {
        // The field is static, so it is set with a null target.
        Field field = Injector.class.getDeclaredField("component");
        field.setAccessible(true);
        field.set(null, component);
    }
}
