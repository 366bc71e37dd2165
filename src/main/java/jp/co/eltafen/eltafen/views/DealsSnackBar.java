/*
 * Bar that slides up to offer a confirm action for a deal, then slides itself and any companion
 * animators back. show records state and starts a 750 ms slide for this view and each extra
 * animator; when each slide ends, scheduleDismiss queues a slide back 5000 ms later. A confirm
 * click goes through DismissSnackbarAction, which slides everything back in 200 ms and then passes
 * the current deal to the bound action. The shown flag and showCount are shared by these paths so
 * that timers from an earlier show do nothing.
 */
package jp.co.eltafen.eltafen.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.DelayedJob;

import rx.android.events.OnClickEvent;
import rx.android.observables.ViewObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

public class DealsSnackBar extends LinearLayout {

    Button confirmButton;

    /**
     * Read at click time, not at bind time, so setDeal after bindConfirmAction still changes the
     * deal delivered.
     */
    Deal deal;
    /**
     * shown is set by show and cleared by slideBack; showCount grows with each show and lets a
     * timer tell whether it belongs to the latest show.
     */
    boolean shown;
    int showCount;
    /**
     * Extra animators from the last show call; DismissSnackbarAction slides these back too.
     */
    ViewPropertyAnimator[] animators;

    public DealsSnackBar(Context context) {
        this(context, null);
    }

    public DealsSnackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.deals_snackbar, this);
        ButterKnife.inject(this);
    }

    public DealsSnackBar setDeal(Deal deal) {
        this.deal = deal;
        return this;
    }

    public DealsSnackBar bindConfirmAction(Action1<? super Deal> action) {
        ViewObservable.clicks(confirmButton, false)
                .map(new Func1<OnClickEvent, Deal>() {
                    @Override
                    public Deal call(OnClickEvent event) {
                        return deal;
                    }
                })
                .subscribe(new DismissSnackbarAction(action));
        return this;
    }

    /**
     * Called with no arguments, extraAnimators is an empty array and only this view slides; null
     * entries are skipped by slideAnimator.
     */
    public void show(ViewPropertyAnimator... extraAnimators) {
        shown = true;
        showCount++;
        animators = extraAnimators;

        float translationY = getTranslationInY();
        slideAnimator(animate(), translationY);

        for (ViewPropertyAnimator animator : extraAnimators) {
            slideAnimator(animator, translationY);
        }
    }

    private void slideAnimator(final ViewPropertyAnimator animator, float translationY) {
        if (animator == null) return;

        animator.translationY(translationY)
                .setDuration(750);
        EltafenObservable.fromAnimator(animator)
                .subscribe(new EmptyObserver() {
                    @Override
                    public void onNext(Object obj) {
                        // Each item the animator observable emits is cast to Animator and queues a
                        // delayed slide back for this same animator.
                        handleAnimationEnd((Animator) obj);
                    }

                    private void handleAnimationEnd(Animator animation) {
                        scheduleDismiss(animator);
                    }
                });
        animator.start();
    }

    public void scheduleDismiss(final ViewPropertyAnimator animator) {
        if (animator == null) return;

        // Slides back after 5000 ms, unless slideBack has already cleared shown or show ran again.
        final int scheduledShow = showCount;
        // Example: show runs (count 1), then runs again before 5 s pass (count 2); the first job
        // sees 1 != 2 and leaves the view alone, so only the second job slides back.
        new DelayedJob(5000)
                .start(new DelayedJob.Callback() {
                    @Override
                    public void onComplete() {
                        if (shown && scheduledShow == showCount) {
                            animator.translationY(0)
                                    .setDuration(750)
                                    .start();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void slideBack(ViewPropertyAnimator animator) {
        if (animator == null) return;

        shown = false;
        animator.translationY(0)
                .setDuration(200)
                .start();
    }

    private float getTranslationInY() {
        // Negative so that the bar moves upwards.
        int actionBarHeight = (int) getResources().getDimension(R.dimen.abc_action_bar_default_height_material);
        // Example: a 200 px bar under a 112 px action bar gives (200 - 112) * -1 = -88 px.
        return (getHeight() - actionBarHeight) * -1;
    }

    public class DismissSnackbarAction implements Action1<Deal> {
        private final Action1<? super Deal> action;

        public DismissSnackbarAction(Action1<? super Deal> action) {
            this.action = action;
        }

        @Override
        public void call(Deal deal) {
            // This view slides back first, then the animators stored by the last show; the action
            // runs only after all slide-backs have started.
            slideBack(animate());
            for (ViewPropertyAnimator animator : animators) {
                slideBack(animator);
            }

            if (action != null) {
                action.call(deal);
            }
        }

    }

}
