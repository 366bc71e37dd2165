package jp.co.eltafen.eltafen.fragments;

import com.android.volley.VolleyError;

import jp.co.eltafen.eltafen.api.EltafenError;

import rx.functions.Action1;

/**
 * Error handler for the plan fetch. It hands the error to errorDisplayer wrapped as a EltafenError.
 */
class PlanChoiceFragment$2 implements Action1<Throwable> {
  final PlanChoiceFragment fragment;

  PlanChoiceFragment$2(PlanChoiceFragment fragment) {
      this.fragment = fragment;
  }

  @Override
  public void call(Throwable error) {
    showError(error);
  }

  public void showError(Throwable error) {
    fragment.errorDisplayer.handleError(fragment.getActivity(), new EltafenError((VolleyError) error));
  }
}
