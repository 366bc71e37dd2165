/*
 * Web view step that loads the wizards URL and routes links through WizardsStepRouter. It gives
 * StepWebViewFragment the preview path as its start URL and PreviewStepActivity as its step
 * activity class.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.activities.final_return.PreviewStepActivity;
import jp.co.eltafen.eltafen.activities.final_return.StepActivity;

public class WizardsStepFragment extends StepWebViewFragment
{
  public static WizardsStepFragment loadPage()
  {
    return new WizardsStepFragment();
  }

  @Override
  protected Class<? extends StepActivity> getStepActivityClass() {
    return PreviewStepActivity.class;
  }

  @Override
  protected String getStartUrl()
  {
    return this.stepWebViewModel.getPreviewPath();
  }

  @Override
  protected String getUrl()
  {
    return this.stepWebViewModel.getWizardsUrl();
  }

  @Override
  protected StepWebViewFragment.Router getRouter()
  {
    // Each call builds a new router that holds this fragment for its URL checks.
    return new WizardsStepFragment$WizardsStepRouter(this);
  }
}
