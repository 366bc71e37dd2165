/*
 * Search result row holder that can grow to show an extra view. showCreatable tints the name,
 * animates the row container from 0 to 48dp over 200 ms, then adds the given view and registers
 * this holder on the adapter. hideCreatable restores the other colour and removes that view.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import jp.co.eltafen.eltafen.R;

public class WalletableSearchAdapter$CreatableViewHolder {
    final WalletableSearchAdapter adapter;

    @InjectView(R.id.name)
    TextView name;
    RelativeLayout container;
    View addedView;

    public WalletableSearchAdapter$CreatableViewHolder(WalletableSearchAdapter a, View view) {
        this.adapter = a;
        ButterKnife.inject(this, view);
        // The row's root view must be a RelativeLayout, because it is cast here and used as the
        // animated container.
        container = (RelativeLayout)view;
    }

    public void showCreatable(final View view) {
        name.setTextColor(view.getContext().getResources().getColor(2131558583));

        Resources r = view.getContext().getResources();
        int innerContentHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, r.getDisplayMetrics()));
        Animation animation = createHeightAnimation(innerContentHeight);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                container.addView(view);
                addedView = view;
                // Registration happens only after the animation ends. A clearCreatable call made
                // while the animation is running does not reach this holder.
                adapter.creatableHolder = WalletableSearchAdapter$CreatableViewHolder.this;
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        container.startAnimation(animation);
    }

    public void hideCreatable() {
        // Does nothing when no view was added, so repeated calls have no further effect.
        if (addedView != null) {
            name.setTextColor(addedView.getResources().getColor(2131558592));
            container.removeView(addedView);
            addedView = null;
        }
    }

    private Animation createHeightAnimation (final int animHeight){
        Animation animation = new Animation(){

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // At interpolatedTime 0.5 with 48dp at density 2 (96 px), the height is 48 px. The
                // last frame switches to WRAP_CONTENT so the container fits the added view.
                container.getLayoutParams().height = interpolatedTime == 1
                        ? RelativeLayout.LayoutParams.WRAP_CONTENT
                        : (int)(animHeight * interpolatedTime);
                container.requestLayout();
            }

        };
        animation.setDuration(200);

        return animation;
    }
}
