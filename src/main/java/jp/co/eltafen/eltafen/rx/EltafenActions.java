/*
 * Provides an RxJava Action1, built through enabledActionOf, that enables or disables a given View
 * from each emitted Boolean. A null Boolean throws NullPointerException when it is unboxed.
 */
package jp.co.eltafen.eltafen.rx;

import android.view.View;

import rx.functions.Action1;

public final class EltafenActions {

    public static class EnabledAction implements Action1<Boolean> {
        private final View view;

        public void applyEnabled(Boolean isEnabled) {
            view.setEnabled(isEnabled);
        }

        @Override
        public void call(Boolean isEnabled) {
            applyEnabled(isEnabled);
        }

        EnabledAction(View view) {
            this.view = view;
        }
    }

    public static EnabledAction enabledActionOf(View view) {
        return new EnabledAction(view);
    }
}
