/*
 * Runs when animateCancel has slid the row back. It makes whichever back views exist visible again
 * and reports onSwipeChanged with the row's views. It then calls reset, which clears the Cancel
 * action that kept onTouch ignoring events during the animation.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ListViewSwipeListener$2 extends AnimatorListenerAdapter {

    final ListViewSwipeListener listener;

    ListViewSwipeListener$2(ListViewSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.listView.getResources();
        if (listener.leftBackView != null) {
            listener.leftBackView.setVisibility(View.VISIBLE);
        }
        if (listener.rightBackView != null) {
            listener.rightBackView.setVisibility(View.VISIBLE);
        }
        listener.callback.onSwipeChanged(listener.frontView, listener.leftBackView, listener.rightBackView);
        listener.reset();
    }
}
