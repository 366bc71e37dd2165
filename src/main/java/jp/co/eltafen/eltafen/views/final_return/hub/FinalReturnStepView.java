/*
 * Base card for the final-return hub: the constructor inflates a shared layout into the card,
 * binds its child views through ButterKnife and then calls setupViews. Subclasses fill in texts in
 * setupViews, switch styles in setProgress and start their own screen in openStepActivity, which
 * the injected button click calls; the base versions of these three do nothing.
 */
package jp.co.eltafen.eltafen.views.final_return.hub;

import android.graphics.PorterDuff;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.utils.ButtonUtils;

public class FinalReturnStepView extends RelativeLayout {

    protected
    FragmentActivity activity;

    TextView progressText;
    ImageView progressCheck;
    TextView title;
    TextView description;
    Button showStepButton;
    View nextArrow;

    public FinalReturnStepView(FragmentActivity activity) {
        this(activity, null);
    }

    public FinalReturnStepView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        this.activity = activity;
        View.inflate(activity, 2130968737, this);
        ButterKnife.inject(this);
        // setupViews runs during construction, after injection, so overrides may use the injected
        // views but not the subclass's own fields, which are not yet set.
        setupViews();
    }

    protected void setupViews() {
    }

    public void openStepActivity() {

    }

    public void setProgress(int latestProgress) {
    }

    protected void showCompleted() {
        // Only a visible progress text is cleared and hidden; the check then takes its place.
        if (progressText.getVisibility() == VISIBLE) {
            progressText.setText("");
            progressText.setVisibility(GONE);
        }

        // SRC_IN recolours every opaque pixel of the check with the completed colour, keeping its
        // shape; subclasses remove this again with clearColorFilter.
        progressCheck.setColorFilter(getResources().getColor(2131558441), PorterDuff.Mode.SRC_IN);
        progressCheck.setVisibility(VISIBLE);
        showStepButton.setText(getResources().getString(2131230904));
        showStepButton.setTextColor(getResources().getColor(2131558592));
        ButtonUtils.setBackground(showStepButton, ContextCompat.getDrawable(getContext(), 2130837608));
    }

}
