/*
 * Base for the preview sections: it keeps the activity and the injected view model, and offers
 * resetView and refreshView as empty hooks that subclasses override.
 */
package jp.co.eltafen.eltafen.views.final_return.preview;

import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;

public class PreviewPartialView extends LinearLayout {
    PreviewStepViewModel viewModel;
    protected final FragmentActivity activity;

    public PreviewPartialView(FragmentActivity activity, AttributeSet attrs) {
        super(activity, attrs);
        Injector.getComponent().inject(this);
        this.activity = activity;
    }

    public void resetView() {}

    public void refreshView() {}
}
