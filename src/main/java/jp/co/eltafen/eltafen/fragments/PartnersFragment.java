/*
 * Lists partners in a ListView and decides what tapping one does, based on flags read from the
 * arguments in onCreate. onCreateView binds the views and attaches an empty adapter. Each onResume
 * reloads the list through the view model, so returning from the create screen refreshes it. A tap
 * either returns the partner to the calling activity as a result, opens invoice creation for it,
 * or opens its detail screen; an OK result for request code 300 that carries a partner is also
 * passed back to the caller.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CreateInvoiceActivity;
import jp.co.eltafen.eltafen.activities.CreatePartnerActivity;
import jp.co.eltafen.eltafen.activities.PartnerActivity;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.view_models.PartnersViewModel;
import jp.co.eltafen.eltafen.views.adapters.PartnerAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;
import rx.observers.EmptyObserver;

public class PartnersFragment extends Fragment {

  PartnersViewModel viewModel;
  ErrorDisplayer errorDisplayer;

  FloatingActionButton floatingActionButton;
  ListView partnersListView;
  ViewGroup noPartnersBalloon;

  private PartnerAdapter adapter;
  private boolean returnToDeal;
  private boolean returnToInvoice;
  private boolean createInvoice;
  private String docType;

  public static PartnersFragment newInstance(Bundle bundle) {
    PartnersFragment fragment = new PartnersFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Injector.getComponent().inject(this);
    this.returnToDeal = BundleUtils.getBooleanOrFalse(getArguments(), "return_to_deal");
    this.returnToInvoice = BundleUtils.getBooleanOrFalse(getArguments(), "return_to_invoice");
    this.createInvoice = BundleUtils.getBooleanOrFalse(getArguments(), "create_invoice");
    this.docType = BundleUtils.getStringOrNull(getArguments(), "doc_type");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_partners, container, false);
    ButterKnife.inject(this, v);

    bindClickListeners();
    setupAdapter();

    return v;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    loadPartners();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only OK results are handled; the "partner" extra from data is handed straight back to this
    // fragment's own caller.
    if (ResultCodes.isResultOk(resultCode)) {
      switch (requestCode) {
        case 300: {
          Partner partner = (Partner)BundleUtils.getSerializableOrNull(data.getExtras(), "partner");
          returnSelectedPartner(partner);
        }
      }
    }
  }

  protected void bindClickListeners() {
    // The create screen is started without asking for a result; the new partner appears when
    // onResume reloads the list.
    floatingActionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(IntentBuilder.create(getActivity(), CreatePartnerActivity.class)
            .build());
      }
    });
  }

  protected void setupAdapter() {
    // Starts empty; showPartners fills it after each load.
    adapter = new PartnerAdapter(getActivity(), new ArrayList<Partner>());
    partnersListView.setAdapter(adapter);
  }

  private void loadPartners() {
    final LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.notice_partner_loading));
    // bindFragment observes on the main thread and stops forwarding items once the fragment is
    // detached, so showPartners only touches views while they are attached.
    AndroidObservable.bindFragment(PartnersFragment.this, viewModel.fetchPartners()
        .finallyDo(indicator.dismissAction())
        .doOnError(errorDisplayer.createErrorAction(getActivity())))
        .subscribe(new EmptyObserver<List<Partner>>() {
          @Override
          public void onNext(List<Partner> partners) {
            onPartnersLoaded(partners);
          }

          public void onPartnersLoaded(List<Partner> partners) {
            showPartners(partners);
          }
        });

  }

  private void showPartners(List<Partner> partners) {
    if (partners != null) {
      // An empty list shows the no-partners balloon, and a non-empty one hides it. A null list
      // changes nothing and leaves the previous rows in place.
      if (partners.size() == 0) {
        noPartnersBalloon.setVisibility(View.VISIBLE);
      } else {
        noPartnersBalloon.setVisibility(View.GONE);
      }

      // Clearing first makes each load replace the rows rather than append, so repeated onResume
      // loads do not duplicate them.
      adapter.clear();
      for (Partner partner : partners) {
        adapter.add(partner);
      }
      adapter.notifyDataSetChanged();
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Partner partner = (Partner)parent.getItemAtPosition(position);

    // The return modes take precedence over createInvoice: with return_to_invoice and
    // create_invoice both true, a tap returns the partner. With all three flags false, the detail
    // screen opens.
    if (returnToDeal || returnToInvoice) {
      returnSelectedPartner(partner);
    } else if (createInvoice) {
      // docType is passed through as read from the doc_type argument.
      startActivity(
        IntentBuilder.create(getActivity(), CreateInvoiceActivity.class)
          .putSerializable("partner", partner)
          .putString("doc_type", docType)
          .build()
      );
    } else {
      startActivity(
        IntentBuilder.create(getActivity(), PartnerActivity.class)
          .putSerializable("partner", (Partner)parent.getItemAtPosition(position))
          .build()
      );
    }
  }

  private void returnSelectedPartner(Partner partner) {
    Intent intent = IntentBuilder.create()
        .putSerializable("partner", partner)
        .build();
    // The result is set before finishing, so the caller receives RESULT_OK with the partner under
    // "partner".
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

}
