package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import jp.co.eltafen.eltafen.R;

/**
 * Text input that shows a check mark at its end while its content is valid. It is an EditText
 * itself, so a layout sets its hint and input type as for any EditText.
 */
public class EditTextWithCheck extends AppCompatEditText {

    public EditTextWithCheck(Context context) {
        super(context);
    }

    public EditTextWithCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithCheck(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the check mark when valid, removes it otherwise.
     */
    public void setValid(boolean valid) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], valid ? createCheckMark() : null, drawables[3]);
    }

    private Drawable createCheckMark() {
        Path path = new Path();
        path.moveTo(4f, 12.5f);
        path.lineTo(9.5f, 18f);
        path.lineTo(20f, 6.5f);
        ShapeDrawable check = new ShapeDrawable(new PathShape(path, 24f, 24f));
        Paint paint = check.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.SEA_GREEN));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        check.setIntrinsicWidth(size);
        check.setIntrinsicHeight(size);
        check.setBounds(0, 0, size, size);
        return check;
    }
}
