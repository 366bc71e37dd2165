/*
 * Events ListViewSwipeListener reports for one row. Index arguments carry the row's adapter
 * position. The View triples are the front content followed by the left and right back views, and
 * the back views may be null.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.view.View;

public interface ListViewSwipeListener$OnSwipeCallback {
    public abstract void onTap(int index);

    public abstract void onSwipeChanged(View view, View leftBackView, View rightBackView);

    public abstract void onSwipeLeft(int index);

    public abstract void onSwipeRight(int index);

    public abstract void onLeftRevealed(View view, View leftBackView, View rightBackView);

    public abstract void onRightRevealed(View view, View leftBackView, View rightBackView);

    public abstract void onSwipeEnd(int index);
}
