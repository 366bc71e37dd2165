package jp.co.eltafen.eltafen.rx;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Patterns;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import jp.co.eltafen.eltafen.internal.events.ItemSelected;

import rx.Observable;
import rx.Subscriber;
import rx.android.events.OnCheckedChangeEvent;
import rx.android.events.OnClickEvent;
import rx.android.events.OnTextChangeEvent;
import rx.android.observables.ViewObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Observables over view events, and the validity of the login form's inputs. The text and checked
 * state observables emit the current value on subscription, then each change, so combineLatest
 * over them has a value for every input from the start. Subscribe on the main thread.
 */
public final class EltafenObservable {

    /**
     * Pause in typing after which textChangesWithDebounce emits.
     */
    private static final long DEBOUNCE_MILLIS = 300;

    private EltafenObservable() {
    }

    /**
     * The view's text, now and after each change.
     */
    public static Observable<String> textChanges(TextView view) {
        return ViewObservable.text(view, true).map(new Func1<OnTextChangeEvent, String>() {
            @Override
            public String call(OnTextChangeEvent event) {
                return event.text.toString();
            }
        });
    }

    /**
     * Same as textChanges.
     */
    public static Observable<String> from(TextView view) {
        return textChanges(view);
    }

    /**
     * textChanges, emitted on the main thread once typing has paused.
     */
    public static Observable<String> textChangesWithDebounce(TextView view) {
        return textChanges(view).debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /**
     * Whether the text is an e-mail address (android.util.Patterns.EMAIL_ADDRESS), now and after
     * each change.
     */
    public static Observable<Boolean> validEmail(TextView view) {
        return textChanges(view).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String text) {
                return Patterns.EMAIL_ADDRESS.matcher(text).matches();
            }
        });
    }

    /**
     * Whether a password has been typed (any non-empty text), now and after each change.
     */
    public static Observable<Boolean> validPassword(TextView view) {
        return textChanges(view).map(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String text) {
                return text.length() > 0;
            }
        });
    }

    /**
     * The checked state, now and after each change.
     */
    public static Observable<Boolean> checkedChanges(CompoundButton button) {
        return ViewObservable.input(button, true).map(new Func1<OnCheckedChangeEvent, Boolean>() {
            @Override
            public Boolean call(OnCheckedChangeEvent event) {
                return event.value;
            }
        });
    }

    /**
     * The id of the checked button (-1 for none), now and after each change. Takes the group's
     * OnCheckedChangeListener while subscribed.
     */
    public static Observable<Integer> checkedChanges(final RadioGroup group) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        subscriber.onNext(checkedId);
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        group.setOnCheckedChangeListener(null);
                    }
                }));
                subscriber.onNext(group.getCheckedRadioButtonId());
            }
        });
    }

    /**
     * Each item the user (or the first layout) selects. Takes the view's OnItemSelectedListener
     * while subscribed.
     */
    public static Observable<ItemSelected> itemSelections(final AdapterView<?> view) {
        return Observable.create(new Observable.OnSubscribe<ItemSelected>() {
            @Override
            public void call(final Subscriber<? super ItemSelected> subscriber) {
                view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                        subscriber.onNext(new ItemSelected(parent, itemView, position, id));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        view.setOnItemSelectedListener(null);
                    }
                }));
            }
        });
    }

    /**
     * The clicked view, at each click.
     */
    public static Observable<View> clicks(View view) {
        return ViewObservable.clicks(view, false).map(new Func1<OnClickEvent, View>() {
            @Override
            public View call(OnClickEvent event) {
                return event.view;
            }
        });
    }

    /**
     * Emits the animator when the animation ends, then completes. Subscribe before starting the
     * animation; takes the animator's listener until then.
     */
    public static Observable<Animator> fromAnimator(final ViewPropertyAnimator animator) {
        return Observable.create(new Observable.OnSubscribe<Animator>() {
            @Override
            public void call(final Subscriber<? super Animator> subscriber) {
                animator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        subscriber.onNext(animation);
                        subscriber.onCompleted();
                    }
                });
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        animator.setListener(null);
                    }
                }));
            }
        });
    }
}
