/*
 * Turns touches on a ListView's rows into taps and horizontal swipes. On down, bindViewHolder
 * finds the touched row and, if its tag allows, remembers its front view and back views. Moves
 * slide the front view and show the back view on the side being uncovered. On release the row
 * either slides off through animateDismiss or back through animateCancel. The animation listeners
 * then report the outcome to the callback and call reset. All gesture state lives in shared
 * fields, so one gesture is tracked at a time.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import jp.co.eltafen.eltafen.R;

public class ListViewSwipeListener
        implements View.OnTouchListener
{
    /**
     * These fields are package-visible so ListViewSwipeListener$1 and $2 can read them when an
     * animation ends.
     */
    ListView listView;
    View frontView;
    View leftBackView;
    View rightBackView;
    /**
     * Adapter position of the touched row; -1 after reset.
     */
    int position;
    private float downX = 0.0F;
    private long downTime;
    private boolean swiping;
    private float deltaX = 0.0F;
    ListViewSwipeListener$Action action = ListViewSwipeListener$Action.None;
    ListViewSwipeListener$OnSwipeCallback callback;
    private boolean enabled = true;
    private boolean animating = false;

    /**
     * Horizontal travel below which movement is not a swipe: 40dp in pixels, so 80px at density
     * 2.0. It stays 0 if the list has no Resources.
     */
    private int tapSlop;
    /**
     * 85dp in pixels (170px at density 2.0), set on each accepted ACTION_DOWN. While it is 0,
     * isBeyondThreshold is always false.
     */
    private int swipeThreshold = 0;

    public ListViewSwipeListener(ListView listView, ListViewSwipeListener$OnSwipeCallback callback)
    {
        this.listView = listView;
        this.callback = callback;
        Resources res = listView.getResources();

        if (res != null) {
            float densityMultiplier = res.getDisplayMetrics().density;
            this.tapSlop = ((int)(densityMultiplier * 40.0F));
        }
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled.booleanValue();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean result = false;
        // Events are ignored during a cancel slide (action Cancel), during a dismiss slide
        // (animating) or while disabled; returning false then leaves the event to the list.
        if ((this.action != ListViewSwipeListener$Action.Cancel) && (!this.animating) && (this.enabled)) {
            switch (event.getAction()) {
                // ACTION_DOWN: raw screen coordinates are made relative to the list so findChildAt
                // can match them against child hit rectangles. A row that is not swipable records
                // nothing.
                case 0: {
                    int[] listViewCoordinates = new int[2];
                    this.listView.getLocationOnScreen(listViewCoordinates);
                    if (!bindViewHolder(findChildAt((int)event.getRawX() - listViewCoordinates[0], (int)event.getRawY() - listViewCoordinates[1])))
                    {
                        Resources mResources = listView.getResources();
                        swipeThreshold = (int)(85.0F * mResources.getDisplayMetrics().density);
                        this.downX = event.getRawX();
                        this.downTime = event.getDownTime();
                        this.action = ListViewSwipeListener$Action.None;
                        // Forwards the down to v's own touch handling; onTouch still returns false
                        // for it.
                        v.onTouchEvent(event);
                    }
                    break;
                }
                // ACTION_UP: anything that is not a tap animates only if a move set a direction.
                // Any other release just resets. The tap test also needs the event's down time to
                // be under 100 ms past the stored one.
                case 1:
                    // a short touch without movement counts as a tap
                    if ((!this.swiping) && (Math.abs(event.getRawX() - this.downX) < this.tapSlop) && (event.getDownTime() - this.downTime < 100L)) {
                        this.callback.onTap(this.position);
                        reset();
                        result = true;
                        break;
                    }
                    if ((this.action != ListViewSwipeListener$Action.RL) && (this.action != ListViewSwipeListener$Action.LR)) {
                        reset();
                        break;
                    }
                    // Example at density 2.0: releasing at deltaX 200 (past 170) slides the row
                    // off, while releasing at 100 slides it back.
                    if (isBeyondThreshold()) {
                        animateDismiss();
                    } else {
                        animateCancel();
                    }
                    result = true;
                    break;
                // ACTION_MOVE: nothing happens until travel exceeds tapSlop. Once a direction is
                // set, every move is tracked, even inside the slop, so a drag can switch from LR
                // to RL.
                case 2:
                    if (this.frontView != null) {
                        this.deltaX = (event.getRawX() - this.downX);
                        if ((Math.abs(this.deltaX) <= this.tapSlop) && (this.action != ListViewSwipeListener$Action.RL) && (this.action != ListViewSwipeListener$Action.LR))
                            break;
                        this.swiping = true;

                        if (this.deltaX > 0.0F) {
                            if (this.leftBackView != null) {
                                // The front view follows the finger only when there is a back view
                                // to uncover; without one, revealLeft does nothing and action
                                // keeps its value.
                                this.frontView.setTranslationX(this.deltaX);
                            }
                            revealLeft();
                        }
                        if (this.deltaX < 0.0F) {
                            if (this.rightBackView != null) {
                                this.frontView.setTranslationX(this.deltaX);
                            }
                            revealRight();
                        }
                        result = true;
                    }
                    break;
                default:
                    break;
            }
        }

        return result;
    }

    // returns true when the touched row cannot be swiped
    private boolean bindViewHolder(View view)
    {
        // With no row under the point, this returns false. ACTION_DOWN still records downX and the
        // threshold, but frontView is not set, so moves are ignored.
        if (view == null) {
            return false;
        }
        // Set before the tag check, so position changes even for rows that are then rejected.
        this.position = this.listView.getPositionForView(view);

        Object holder = view.getTag();
        if (!(holder instanceof ListViewSwipeListener$SwipableViewHolder)) {
            return true;
        }
        ListViewSwipeListener$SwipableViewHolder swipableViewHolder = (ListViewSwipeListener$SwipableViewHolder)holder;
        boolean left = swipableViewHolder.isLeftSwipable();
        boolean right = swipableViewHolder.isRightSwipable();
        // frontView is set only when at least one side is swipable; a right swipe uncovers the left
        // back view and a left swipe the right one. A side that is not leaves its field unchanged.
        if ((left) || (right)) {
            this.frontView = view.findViewById(R.id.ll_content);

            if (right) {
                this.leftBackView = view.findViewById(R.id.ll_right_swipe);
            }
            if (left) {
                this.rightBackView = view.findViewById(R.id.ll_left_swipe);
            }
        }
        return false;
    }

    /**
     * Returns the first child whose hit rectangle, in list coordinates, contains the point, or
     * null when none does, for example below the last row.
     */
    private View findChildAt(int x, int y) {
        Rect rect = new Rect();
        int childCount = this.listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            if (child != null) {
                child.getHitRect(rect);
            }
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }

    private boolean isBeyondThreshold() {
        return (this.swipeThreshold != 0) && (Math.abs(this.deltaX) >= this.swipeThreshold);
    }

    /**
     * Handles a left-to-right drag: shows the left back view, hides the right one and sets LR.
     * Past the threshold it calls onSwipeChanged and onRightRevealed on every move event, not just
     * once.
     */
    private void revealLeft() {
        if (this.leftBackView != null) {
            if (this.leftBackView != null) {
                this.leftBackView.setVisibility(View.VISIBLE);
            }
            if (this.rightBackView != null) {
                this.rightBackView.setVisibility(View.GONE);
            }

            if (isBeyondThreshold()) {
                this.callback.onSwipeChanged(this.frontView, this.leftBackView, this.rightBackView);
                this.callback.onRightRevealed(this.frontView, this.leftBackView, this.rightBackView);
            }
            this.action = ListViewSwipeListener$Action.LR;
        }
    }

    /**
     * Mirror of revealLeft for a right-to-left drag: it shows the right back view, hides the left
     * one, sets RL, and past the threshold reports onSwipeChanged and onLeftRevealed.
     */
    private void revealRight() {
        if (this.rightBackView != null) {
            if (this.leftBackView != null) {
                this.leftBackView.setVisibility(View.GONE);
            }
            if (this.rightBackView != null) {
                this.rightBackView.setVisibility(View.VISIBLE);
            }

            if (isBeyondThreshold()) {
                this.callback.onSwipeChanged(this.frontView, this.leftBackView, this.rightBackView);
                this.callback.onLeftRevealed(this.frontView, this.leftBackView, this.rightBackView);
            }
            this.action = ListViewSwipeListener$Action.RL;
        }
    }

    /**
     * Swipes the given row without touch; does nothing for rows whose tag is not a
     * SwipableViewHolder or that have no swipable side.
     */
    public void completeSwipe(View view, boolean leftRight) {
        if (bindViewHolder(view) || (this.frontView == null)) {
            return;
        }
        // The reveal callback is called directly because revealLeft and revealRight report only
        // when deltaX passes the threshold, and this method never changes deltaX.
        if (leftRight) {
            this.callback.onRightRevealed(this.frontView, this.leftBackView, this.rightBackView);
            revealLeft();
        } else {
            this.callback.onLeftRevealed(this.frontView, this.leftBackView, this.rightBackView);
            revealRight();
        }
        animateDismiss();
    }

    /**
     * Over 100 ms, slides the front view one full list width right for LR and left for any other
     * action, fading it out. animating blocks onTouch until ListViewSwipeListener$1 calls reset.
     */
    private void animateDismiss() {
        int width = this.listView.getWidth();
        this.animating = true;
        this.frontView
                .animate()
                .translationX(this.action == ListViewSwipeListener$Action.LR ? width : width * -1)
                .alpha(0.0F)
                .setDuration(100L)
                .setListener(new ListViewSwipeListener$1(this));
    }

    /**
     * Setting Cancel first makes onTouch ignore events during the 200 ms slide back, until
     * ListViewSwipeListener$2 calls reset.
     */
    private void animateCancel() {
        this.action = ListViewSwipeListener$Action.Cancel;
        this.frontView
                .animate()
                .translationX(0)
                .alpha(1)
                .setDuration(200L)
                .setListener(new ListViewSwipeListener$2(this));
    }

    /**
     * Clears per-gesture state. The animation listeners call it last because their callbacks read
     * position before it becomes -1. tapSlop, swipeThreshold and enabled are kept.
     */
    final void reset()
    {
        this.position = -1;
        this.frontView = null;
        this.leftBackView = null;
        this.rightBackView = null;
        this.downX = 0.0F;
        this.downTime = 0L;
        this.swiping = false;
        this.deltaX = 0.0F;
        this.action = ListViewSwipeListener$Action.None;
        this.animating = false;
    }
}
