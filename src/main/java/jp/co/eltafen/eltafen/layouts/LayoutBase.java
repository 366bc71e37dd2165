/*
 * Builds screen views by inflating a content layout into one of several fixed wrapper layouts. The
 * linear and scroll variants inflate a wrapper whose LinearLayout holds three children.
 * addContentToLinearLayout puts the content into the middle RelativeLayout, and applyWeights then
 * sets the weights of the first and third children from the current orientation. The drawer
 * variant instead puts the content into the FrameLayout with id tmp_container and sets no weights.
 * applyWeights is public, so callers can apply weights again to a wrapper that is already built.
 */
package jp.co.eltafen.eltafen.layouts;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import jp.co.eltafen.eltafen.R;

public class LayoutBase {
    /**
     * Header and footer weight used in landscape; defaultWeight is used otherwise. Both fields are
     * static and non-final, so a change affects every later call.
     */
    protected static int compactWeight = 3;
    protected static int defaultWeight = 30;

    /**
     * The content layout alone, without a template. The container only supplies layout params;
     * the view is not attached to it.
     */
    public static View inflate(Context context, ViewGroup container, int contentLayoutId) {
        return LayoutInflater.from(context).inflate(contentLayoutId, container, false);
    }

    /**
     * The inflated wrapper must have a LinearLayout root whose second child is a RelativeLayout.
     * Otherwise the casts here and in addContentToLinearLayout throw ClassCastException.
     */
    public static View createLinearView(Context context, ViewGroup container, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(2130968712, container, false);
        return addContentToLinearLayout(context, rootLayout, contentLayoutId);
    }

    /**
     * Same as createLinearView but with a different wrapper resource, which must have the same
     * child structure.
     */
    public static View createAltLinearView(Context context, ViewGroup container, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout rootLayout = (LinearLayout) inflater.inflate(2130968713, container, false);
        return addContentToLinearLayout(context, rootLayout, contentLayoutId);
    }

    /**
     * The wrapper root must be a ScrollView whose first child is the three-child LinearLayout. The
     * content goes into that inner layout, but the ScrollView is what is returned.
     */
    public static View createScrollView(Context context, ViewGroup container, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ScrollView rootLayout = (ScrollView) inflater.inflate(2130968715, container, false);
        LinearLayout linearLayout = (LinearLayout) rootLayout.getChildAt(0);
        addContentToLinearLayout(context, linearLayout, contentLayoutId);

        return rootLayout;
    }

    public static View createAltScrollView(Context context, ViewGroup container, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ScrollView rootLayout = (ScrollView) inflater.inflate(2130968716, container, false);
        LinearLayout linearLayout = (LinearLayout) rootLayout.getChildAt(0);
        addContentToLinearLayout(context, linearLayout, contentLayoutId);

        return rootLayout;
    }

    /**
     * The wrapper is inflated with no parent, so the root's layout attributes are not turned into
     * layout params. The root must be a CustomDrawerLayout that contains a FrameLayout with id
     * tmp_container.
     */
    public static View createDrawerLayout(Context context, int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomDrawerLayout rootLayout = (CustomDrawerLayout) inflater.inflate(2130968714, null);
        return addContentToDrawerLayout(context, rootLayout, contentLayoutId);
    }

    /**
     * Applies layout weights to the first and third child views. Weights depend
     * on orientation
     *
     * @param container   ViewGroup to apply weights
     * @param orientation Layout orientation
     */
    public static void applyWeights(ViewGroup container, int orientation) {
        // Accepts either wrapper shape; for a ScrollView, the weights go to its first child. Any
        // other container type leaves linearLayout null, and nothing changes.
        LinearLayout linearLayout = null;
        if (container instanceof ScrollView) {
            linearLayout = (LinearLayout) container.getChildAt(0);
        } else if (container instanceof LinearLayout){
            linearLayout = (LinearLayout)container;
        }

        if (linearLayout != null) {
            // getChildAt returns null for a missing index, so a wrapper with fewer than three
            // children still works; with two children, only the header gets a weight.
            View headerView = linearLayout.getChildAt(0);
            View footerView = linearLayout.getChildAt(2);

            // Landscape gives the header and footer weight 3 each, while portrait or an undefined
            // orientation gives 30 each. The middle child's weight is never touched, so its share
            // depends on its own XML weight.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (headerView != null) {
                    // The weight is written into the existing params object. In the create methods
                    // this happens before the view is laid out, so the first layout already uses
                    // it.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                    lp.weight = compactWeight;
                }

                if (footerView != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerView.getLayoutParams();
                    lp.weight = compactWeight;
                }
            } else {
                if (headerView != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
                    lp.weight = defaultWeight;
                }

                if (footerView != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerView.getLayoutParams();
                    lp.weight = defaultWeight;
                }
            }
        }
    }

    protected static View addContentToLinearLayout(Context context, LinearLayout rootLayout, int contentLayoutId) {
        RelativeLayout contentContainer = (RelativeLayout) rootLayout.getChildAt(1);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating against the container with attachToRoot false builds RelativeLayout params
        // from the content's layout attributes. addView then keeps those params and adds the
        // content as the container's last child.
        View contentLayout = inflater.inflate(contentLayoutId, contentContainer, false);
        contentContainer.addView(contentLayout);
        // Uses the orientation from the Context's resources at the time the view is built.
        applyWeights(rootLayout, context.getResources().getConfiguration().orientation);

        return rootLayout;
    }

    protected static View addContentToDrawerLayout(Context context, CustomDrawerLayout rootLayout, int contentLayoutId) {
        // findViewById searches the whole drawer tree, so the FrameLayout can be nested at any
        // depth. If the id is missing, it returns null and addView then throws
        // NullPointerException.
        FrameLayout contentContainer = (FrameLayout) rootLayout.findViewById(R.id.tmp_container);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Unlike the linear path, the content is inflated with a null root, so its own layout_
        // attributes are not applied. addView gives it default params from the FrameLayout
        // instead.
        View contentLayout = inflater.inflate(contentLayoutId, null);
        contentContainer.addView(contentLayout);
        return rootLayout;
    }
}
