/*
 * Overlay tutorial screen that is added straight to the activity's window and fades in over the
 * fragment. show adds it as a transparent application window and animates alpha from 0 to 1 in 200
 * ms. A tap anywhere on the overlay just removes it, while a fab tap goes through dismiss, which
 * first runs the listener from setOnFabClickListener and then removes the overlay.
 */
package jp.co.eltafen.eltafen.views;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import jp.co.eltafen.eltafen.R;

public class HomeToDealTutorialScreen extends RelativeLayout {

    FloatingActionButton fab;

    private Fragment fragment;
    private View.OnClickListener fabClickListener;

    public HomeToDealTutorialScreen(Fragment fragment) {
        this(fragment, null);
    }

    public HomeToDealTutorialScreen(Fragment fragment, AttributeSet attrs) {
        super(fragment.getActivity(), attrs);

        this.fragment = fragment;

        inflate(fragment.getActivity(), R.layout.home_to_deal_tutorial_screen, this);

        ButterKnife.inject(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromWindow();
            }
        });
    }

    public void setOnFabClickListener(View.OnClickListener onFabClickListener) {
        fabClickListener = onFabClickListener;
    }

    public void show() {
        // Without an added fragment there is no activity window to attach to, so the call does
        // nothing.
        if (fragment == null || !fragment.isAdded()) return;

        // Starts invisible so the animation below can fade it in once it is attached.
        setAlpha(0);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);
        params.format = PixelFormat.TRANSPARENT;
        fragment.getActivity().getWindowManager().addView(this, params);

        animate().alpha(1).setDuration(200).start();
    }

    final void removeFromWindow() {
        // Removes only while added, using the activity context the view was built with, so it works after detach too.
        if (getParent() == null) return;

        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
    }

    public void dismiss() {
        if (fabClickListener != null) {
            fabClickListener.onClick(this);
        }
        removeFromWindow();
    }

}
