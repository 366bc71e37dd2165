/*
 * Web view step that loads the view model's year-end URL and routes links through YearCloseRouter.
 * It gives StepWebViewFragment no step activity class and an empty start URL.
 */
package jp.co.eltafen.eltafen.fragments.final_return;

import jp.co.eltafen.eltafen.activities.final_return.StepActivity;

public class YearCloseFragment extends StepWebViewFragment
{
  public static YearCloseFragment loadPage()
  {
    return new YearCloseFragment();
  }

  @Override
  protected Class<? extends StepActivity> getStepActivityClass()
  {
    return null;
  }

  @Override
  protected String getStartUrl()
  {
    return "";
  }

  @Override
  protected String getUrl()
  {
    return this.stepWebViewModel.getYearEndUrl();
  }

  @Override
  protected StepWebViewFragment.Router getRouter()
  {
    return new YearCloseFragment$YearCloseRouter(this);
  }
}
