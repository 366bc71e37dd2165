/*
 * A category row that shows an icon, a title and a description, and can expand or collapse a
 * LinearLayout of account item views beneath it. setCategory must run first, because the icon, the
 * text colours and the title check in expand all read category. expand and collapse restyle the
 * header and start an ExpandAnimation on the list. The shared animation listener flips expanded
 * only when that animation ends. hideAccountItemList takes the list's space out of the layout with
 * a negative bottom margin.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.tools.ExpandAnimation;
import jp.co.eltafen.eltafen.utils.AccountItemUtils;

public class AccountCategorySelectableView extends RelativeLayout {
    View upperSeparator;
    View lowerSeparator;
    RelativeLayout categoryArea;
    ImageView icon;
    TextView nameText;
    TextView descriptionText;
    ImageView chevron;
    LinearLayout accountItemList;

    private AccountCategory category;
    private List<AccountItem> accountItems;
    /**
     * expanded changes only in onAnimationEnd, so during an animation it still holds the state
     * from before the toggle.
     */
    boolean expanded = false;
    /**
     * true means no animation is running, so a new expand or collapse may start; expand and
     * collapse set it to false and the listener sets it back.
     */
    boolean animating = true;

    public AccountCategorySelectableView (Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the child view fields; setCategory and the other methods dereference them, so they
        // may be called only after inflation finishes.
        ButterKnife.inject(this);
    }


    public void setCategory(AccountCategory category) {
        // category is stored before setIcon, which reads it; swapping these lines would pass the
        // previous or a null category.
        this.category = category;
        setIcon(false);
        this.accountItems = category.getAccountItems();
        nameText.setText(category.getTitle());
        descriptionText.setText(category.getDesc());
    }

    private void setIcon(boolean another_icon) {
        // another_icon chooses between two icon variants: expand passes true, while setCategory
        // and collapse pass false.
        icon.setImageResource(AccountItemUtils.getCategoryIcon(another_icon, category));
    }

    public void removeAccountItems() {
        accountItemList.removeAllViews();
    }

    public void addAccountItem(View view) {
        accountItemList.addView(view);
    }

    public void hideAccountItemList() {
        // Both specs are MeasureSpec.UNSPECIFIED, so the list reports its full content height
        // whatever this layout's size is.
        accountItemList.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // A bottom margin equal to minus the height, for example -240 for a 240-pixel list,
        // cancels the space the list would take.
        int marginBottom = accountItemList.getMeasuredHeight() * -1;
        LayoutParams layoutParams = (LayoutParams)accountItemList.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, marginBottom);
        accountItemList.setLayoutParams(layoutParams);
    }

    public void setOnClickListenerToCategoryArea(OnClickListener onClickListener) {
        categoryArea.setOnClickListener(onClickListener);
    }

    public LinearLayout getAccountItemList() {
        return accountItemList;
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs for both directions, so expanded goes from false to true after expand and from
            // true to false after collapse.
            expanded = !expanded;
            animating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}
    };

    public void expand(Boolean animate) {
        // Does nothing when already expanded or while any animation is running, so repeated taps
        // start at most one animation.
        if (!expanded && animating) {
            animating = false;

            // A category with exactly this title never has its upper separator made visible here;
            // all other categories show it.
            if(!category.getTitle().equals("飲食費")) {
                upperSeparator.setVisibility(VISIBLE);
            }
            lowerSeparator.setVisibility(VISIBLE);
            setIcon(true);
            nameText.setTextColor(getContext().getResources().getColor(AccountItemUtils.getCategoryNameRes(category)));
            descriptionText.setTextColor(getContext().getResources().getColor(AccountItemUtils.getCategoryNameRes(category)));
            chevron.setImageResource(2130837810);
            // animate is unboxed, so null throws a NullPointerException; true passes 300 to the
            // animation and false passes 0.
            ExpandAnimation expandAnimation = new ExpandAnimation(accountItemList, animate.booleanValue() ? 300 : 0);
            expandAnimation.setAnimationListener(this.animationListener);
            accountItemList.startAnimation(expandAnimation);
        }
    }

    public void collapse(Boolean animate) {
        // Mirrors expand: it runs only when expanded and no animation is running, and it restores
        // the black and gray text.
        if (expanded && animating) {
            animating = false;

            upperSeparator.setVisibility(INVISIBLE);
            lowerSeparator.setVisibility(INVISIBLE);
            setIcon(false);
            nameText.setTextColor(Color.BLACK);
            descriptionText.setTextColor(Color.GRAY);
            chevron.setImageResource(2130837806);

            // The same animation class and the same listener serve both directions.
            ExpandAnimation expandAnimation = new ExpandAnimation(accountItemList, animate.booleanValue() ? 300 : 0);
            expandAnimation.setAnimationListener(this.animationListener);
            accountItemList.startAnimation(expandAnimation);
        }
    }
}
