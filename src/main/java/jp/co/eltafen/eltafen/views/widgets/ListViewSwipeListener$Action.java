/*
 * Gesture state: LR and RL are drag directions, None is idle, and Cancel blocks touches while a
 * row slides back.
 */
package jp.co.eltafen.eltafen.views.widgets;

public enum ListViewSwipeListener$Action {
    LR, RL, None, Cancel;

}
