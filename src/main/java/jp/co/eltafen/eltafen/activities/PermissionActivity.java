/*
 * Permission prompt that sets its texts and visibility from an injected view model. The state and
 * feature values from the intent are handed to the view model before the views are updated. The
 * positive and negative buttons end the screen with RESULT_OK or RESULT_CANCELED for the caller.
 */
package jp.co.eltafen.eltafen.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.view_models.PermissionViewModel;

import rx.Observable;
import rx.observers.EmptyObserver;

public class PermissionActivity extends AppCompatActivity {

    @Inject PermissionViewModel viewModel;

    /**
     * These fields are package-private because the view injector in this package assigns them
     * directly.
     */
    TextView title;
    TextView description;
    LinearLayout contactCell;
    List<LinearLayout> fileboxCells;
    Button changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968611);

        // The view model must be injected and the views bound before updateViews runs, because
        // that method uses both.
        Injector.getComponent().inject(this);
        ButterKnife.inject(this);

        if (getIntent() != null) {
            // A missing extra reads as -1 for both the type and the level. The view model then
            // decides what that value means.
            viewModel.setType(getIntent().getIntExtra("permission_state", -1));
            viewModel.setLevel(getIntent().getIntExtra("permission_feature", -1));

            updateViews();
        }
    }

    public void onPositiveButtonClick() {
        setResult(RESULT_OK);
        finish();
    }

    public void onNegativeButtonClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Each view's visibility follows one view model flag: the description follows full permission,
     * the contact cell level one, and both filebox cells level two. Views whose flag is false are
     * GONE, so they take up no space.
     */
    private void updateViews() {
        title.setText(viewModel.getMessage());
        description.setVisibility(viewModel.isFullPermission() ? View.VISIBLE : View.GONE);
        contactCell.setVisibility(viewModel.isLevelOne() ? View.VISIBLE : View.GONE);
        // Observable.from emits the list's items when subscribed, so both cells are updated before
        // this method returns.
        Observable.from(fileboxCells).subscribe(new EmptyObserver() {
            @Override public void onNext(Object o) {
                updateVisibility((LinearLayout) o);
            }

            public void updateVisibility(LinearLayout o) {
                o.setVisibility(viewModel.isLevelTwo() ? View.VISIBLE : View.GONE);
            }
        });

        changeButton.setText(viewModel.getLabelResId());
    }
}
