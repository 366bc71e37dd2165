/*
 * A row for one account item that shows its name and description and, when built with a category,
 * that category's icon. bind stores both values and fills in the text, and updateIcon draws the
 * icon only if a category was given.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.utils.AccountItemUtils;

public class AccountItemSelectableView extends RelativeLayout {
    ImageView icon;
    TextView nameText;
    TextView descriptionText;

    private AccountItem accountItem;
    private AccountCategory category;

    public AccountItemSelectableView (Context context, AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Sets the view fields to null on detach; onFinishInflate does not run again, so bind and
        // updateIcon need a view that has not been detached.
        ButterKnife.reset(this);
        super.onDetachedFromWindow();
    }

    public void setAccountItem(AccountItem accountItem) {
        // Passes a null category, so a later updateIcon leaves the icon unchanged.
        bind(accountItem, null);
    }

    public void bind(AccountItem accountItem, AccountCategory category) {
        this.accountItem = accountItem;
        this.category = category;

        nameText.setText(accountItem.getName());
        descriptionText.setText(accountItem.getDesc());
    }

    public void updateIcon() {
        if (category != null) {
            // false selects the same icon variant the category view shows while collapsed.
            icon.setImageResource(AccountItemUtils.getCategoryIcon(false, category));
        }
    }
}
