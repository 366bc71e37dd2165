/*
 * Shows one partner's name and address from a Partner passed in the arguments, and offers edit and
 * delete actions from the options menu. onCreate injects the view model and error displayer and
 * hands the partner to the view model; onCreateView binds the views and fills them from the view
 * model, so the partner has to be set before the view is built. Delete is confirmed by a dialog
 * and then runs the view model's delete with a loading indicator and error display. Edit opens the
 * create screen with the current partner.
 */
package jp.co.eltafen.eltafen.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreatePartnerActivity;
import jp.co.eltafen.eltafen.internal.constants.Prefectures;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Address;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.view_models.PartnerViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.observers.EmptyObserver;

public class PartnerFragment extends Fragment {

  PartnerViewModel viewModel;
  ErrorDisplayer errorDisplayer;

  TextView nameText;
  TextView longNameText;
  TextView kanaNameText;
  TextView zipText;
  TextView prefectureText;
  TextView streetName1Text;
  TextView streetName2Text;

  public static PartnerFragment newInstance(Bundle bundle) {
    PartnerFragment fragment = new PartnerFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before setPartner, because viewModel is only filled in by the
    // injector.
    Injector.getComponent().inject(this);
    Partner partner = (Partner)BundleUtils.getSerializableOrNull(getArguments(), "partner");
    viewModel.setPartner(partner);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_partner, container, false);
    ButterKnife.inject(this, v);
    setHasOptionsMenu(true);
    showPartner();
    return v;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // When the partner cannot be deleted, the delete icon is tinted gray and the item is disabled.
    // mutate() gives this drawable its own state, so the filter does not change other uses of the
    // same resource. findItem returns null when the menu has no delete item, and that case is left
    // alone.
    if (!viewModel.isDeletable()) {
      Drawable deleteDrawable = getResources().getDrawable(R.drawable.ic_delete_grayed);
      if (deleteDrawable != null) {
        deleteDrawable.mutate().setColorFilter(getResources().getColor(R.color.GRAY), PorterDuff.Mode.SRC_IN);
      }
      MenuItem item = menu.findItem(R.id.action_menu_delete);
      if (item != null) {
        item.setIcon(deleteDrawable);
        item.setEnabled(false);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_menu_delete:
        // Deletion only proceeds after the user confirms; the confirm callback calls fetchPartner,
        // which performs it.
        DialogUtils.createCloseConfirmDialog(getActivity(),
            new DialogUtils$DialogCallbacks() {
              @Override
              public void onConfirmed() {
                fetchPartner();
              }
            }
        ).show();
        return true;
      case R.id.action_menu_edit:
        // Edit passes the view model's current partner under the same "partner" key this fragment
        // reads in onCreate.
        startActivity(IntentBuilder.create(getActivity(), CreatePartnerActivity.class)
            .putSerializable("partner", viewModel.getPartner())
            .build());
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views so none of them outlive the view hierarchy.
    ButterKnife.reset(this);
  }

  protected void showPartner() {
    Partner partner = viewModel.getPartner();
    nameText.setText(partner.getName());
    longNameText.setText(partner.getLongName());
    kanaNameText.setText(partner.getNameKana());

    Address addr = partner.getAddress();
    // Address fields are only written when an address exists; otherwise they keep the layout's
    // text. An unknown prefecture code leaves prefectureText as it was, while the zip code and
    // street names are still set.
    if (addr != null) {
      zipText.setText(addr.getZipcode());
      Prefectures prefecture = Prefectures.findByCode(addr.getPrefectureCode());
      if (prefecture != null) {
        prefectureText.setText(prefecture.getName());
      }
      streetName1Text.setText(addr.getStreetName1());
      streetName2Text.setText(addr.getStreetName2());
    }
  }

  final void fetchPartner() {
    // The indicator is dismissed in finallyDo, so it closes on both success and error. Errors are
    // shown through errorDisplayer before they reach the subscriber.
    final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.notice_processing));
    viewModel.deletePartner()
        .finallyDo(indicator.dismissAction())
        .doOnError(errorDisplayer.createErrorAction(getActivity()))
        .subscribe(new EmptyObserver<Boolean>() {
          @Override
          public void onNext(Boolean aBoolean) {
            onLoaded(aBoolean);
          }

          public void onLoaded(Boolean deleted) {
          }
        });
  }
}
