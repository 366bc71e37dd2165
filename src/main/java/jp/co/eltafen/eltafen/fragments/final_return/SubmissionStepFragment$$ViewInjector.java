package jp.co.eltafen.eltafen.fragments.final_return;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class SubmissionStepFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SubmissionStepFragment fragment, Object source)
    {
        // findRequiredView fails when an id is absent, so the layout must contain all three ids
        // used here.
        fragment.stepList = ((LinearLayout)finder.findRequiredView(source, 2131689825, "field 'stepList'"));
        finder.<View>findRequiredView(source, 2131689827, "method 'finishSubmission'").setOnClickListener(new SubmissionStepFragment$$ViewInjector$1(fragment));
        // The second footer entry uses the same id as the click target above, so hiding the footer
        // also hides the finish button.
        fragment.footerViews = ButterKnife.Finder.listOf(new View[] { finder.findRequiredView(source, 2131689826, "footer"), finder.findRequiredView(source, 2131689827, "footer") });
    }

    public static void reset(SubmissionStepFragment fragment) {
        fragment.stepList = null;
        fragment.footerViews = null;
    }
}
