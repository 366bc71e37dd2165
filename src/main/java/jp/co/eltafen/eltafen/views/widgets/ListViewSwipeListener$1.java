/*
 * Runs when animateDismiss finishes. For a left-to-right swipe with a left back view it reports
 * onSwipeRight, for the mirror case onSwipeLeft, and then onSwipeEnd in every case, each with the
 * stored row position. reset comes last because it sets position to -1 and clears animating.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ListViewSwipeListener$1 extends AnimatorListenerAdapter {

    final ListViewSwipeListener listener;

    ListViewSwipeListener$1(ListViewSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (listener.action == ListViewSwipeListener$Action.LR &&
                listener.leftBackView != null) {
            listener.callback.onSwipeRight(listener.position);
        }
        if (listener.action == ListViewSwipeListener$Action.RL &&
                listener.rightBackView != null) {
            listener.callback.onSwipeLeft(listener.position);
        }
        listener.callback.onSwipeEnd(listener.position);
        listener.reset();
    }
}
