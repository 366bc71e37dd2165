/*
 * Themed AlertDialog with a custom layout holding text, an optional icon, a positive button and an
 * optional negative button. Construction copies the builder's values, inflates and fills the
 * layout, then attaches click handlers that call the listener and dismiss. The listener is set
 * afterwards through setListener, which returns the dialog for chaining.
 */
package jp.co.eltafen.eltafen.views.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.eltafen.eltafen.R;

public class MaterialDialog extends AlertDialog {
    private Context context;

    private String message;
    private String title;
    private Integer iconRes;
    private String positiveText;
    private String negativeText;

    private Button positiveButton;
    private Button negativeButton;

    MaterialDialog(final MaterialDialog$Builder builder) {
        super(new ContextThemeWrapper(builder.context, R.style.AppDialogTheme));
        this.context = builder.context;
        this.message = builder.message;
        this.title = builder.title;
        this.iconRes = builder.iconRes;
        this.positiveText = builder.positiveText;
        this.negativeText = builder.negativeText;
        // buildView must run first, because bindButtons uses the buttons it looks up.
        buildView();
        bindButtons();
    }

    private void buildView() {
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_material, null);

        ((TextView) content.findViewById(R.id.title)).setText(message);
        ImageView iconImageView = (ImageView) content.findViewById(R.id.icon);
        // A null iconRes hides the image view; any other value is shown and the view is made
        // visible.
        if (iconRes == null) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(iconRes);
        }
        ((TextView) content.findViewById(R.id.content)).setText(title);
        positiveButton = (Button) content.findViewById(R.id.dialog_positive_button);
        positiveButton.setText(positiveText);

        // The negative button is looked up only when negativeText is set, so otherwise
        // negativeButton stays null and bindButtons skips it.
        if (negativeText != null) {
            negativeButton = (Button) content.findViewById(R.id.dialog_negative_button);
            negativeButton.setText(negativeText);
            negativeButton.setVisibility(View.VISIBLE);
        }

        super.setView(content);
    }

    private void bindButtons() {
        positiveButton.setOnClickListener(new MaterialDialog$1(this));

        if (negativeButton != null) {
            negativeButton.setOnClickListener(new MaterialDialog$2(this));
        }
    }

    /**
     * Package-visible so MaterialDialog$1 and $2 can read it on each click; while null, clicks
     * only dismiss.
     */
    MaterialDialog$OnClickListener listener;

    public MaterialDialog setListener(MaterialDialog$OnClickListener listener) {
        this.listener = listener;
        return this;
    }
}
