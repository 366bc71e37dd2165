/*
 * A banner view that inflates its own layout, gets its view model from the Dagger component and
 * its child views from ButterKnife. It then shows a message given by the caller and passes taps on
 * to the view model.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;

public class UploadLimitBanner extends LinearLayout {
    TextView limitMessage;

    FileboxViewModel viewModel;

    public UploadLimitBanner(Context context) {
        this(context, null);
    }

    public UploadLimitBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must run before ButterKnife.inject, because inject looks up the children
        // inside this view.
        inflate(context, R.layout.view_upload_limit_banner, this);
        Injector.getComponent().inject(this);
        ButterKnife.inject(this);
    }

    public void setLimitMessage(String message) {
        limitMessage.setText(message);
    }

    public void showSubscriptionView() {
        viewModel.emitRefresh();
    }
}
