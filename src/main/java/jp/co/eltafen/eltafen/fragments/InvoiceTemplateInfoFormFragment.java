/*
 * Edits an invoice form's header, bank and notes texts and returns the form as the activity's
 * result. The form arrives serialized under the "invoice" argument and is handed to the injected
 * view model in onCreate. onCreateView binds the views and subscribes the three inputs so every
 * edit goes straight into the view model, then flags a refresh. The inputs are filled from the
 * model on the next onResume. Picking the save item writes the model back into the form and
 * finishes the activity with it.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel;

public class InvoiceTemplateInfoFormFragment extends Fragment {

  InvoiceTemplateInfoFormViewModel viewModel;

  EditText companyInfoInput;
  LinearLayout bankInfoRow;
  EditText bankInfoInput;
  EditText notesInput;
  LinearLayout wrapper;

  private boolean viewsNeedRefresh;

  public static InvoiceTemplateInfoFormFragment newInstance(Bundle args) {
    InvoiceTemplateInfoFormFragment fragment = new InvoiceTemplateInfoFormFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come first because viewModel stays null until the component fills it, and
    // the next lines use it.
    Injector.getComponent().inject(this);

    // The arguments bundle has to be set, as newInstance does; without it getArguments() returns
    // null and this line throws, and a value of another type under "invoice" throws
    // ClassCastException.
    InvoiceForm form = (InvoiceForm) getArguments().getSerializable("invoice");
    viewModel.setForm(form);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_invoice_template_form, container, false);
    // Views are bound before setupListeners, which subscribes to these fields and would otherwise
    // see nulls.
    ButterKnife.inject(this, v);
    setHasOptionsMenu(true);

    setupListeners();
    // The flag is set only here, so the inputs are refilled once per new view rather than on every
    // resume; text typed before the screen went to the background is not overwritten when it comes
    // back.
    viewsNeedRefresh = true;

    InvoiceUtils.setActionBarTitle(getResources(),
                                   (BaseActivity) getActivity(),
                                   viewModel.getForm().getDocType());

    return v;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (viewsNeedRefresh) {
      viewsNeedRefresh = false;
      refreshViews();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_item_save: {
        saveAndFinish();
        return true;
      }
      default: {
        return super.onOptionsItemSelected(item);
      }
    }
  }

  /**
   * saveToForm runs before the form is read, so whatever it writes into the form is part of the
   * returned result.
   */
  private void saveAndFinish() {
    viewModel.saveToForm();

    Intent data = new Intent();
    // The result uses the same "invoice" key the arguments were read from, so the caller can read
    // it back the same way.
    data.putExtra("invoice", viewModel.getForm());

    getActivity().setResult(Activity.RESULT_OK, data);
    getActivity().finish();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    MenuItem item = menu.findItem(R.id.menu_item_save);
    if (item != null) {
      item.setEnabled(true);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  /**
   * Loads the texts from the form into the view model first, then copies them into the inputs, so
   * the inputs show the model's values rather than stale ones.
   */
  private void refreshViews() {
    viewModel.loadFromForm();

    companyInfoInput.setText(viewModel.getHeaderTitle());
    // The bank row is made visible only for invoices; for other document types the row keeps its
    // layout visibility and its input is not filled.
    if (viewModel.getForm().isInvoice()) {
      bankInfoRow.setVisibility(View.VISIBLE);
      bankInfoInput.setText(viewModel.getFooterText());
    }
    notesInput.setText(viewModel.getSignatureText());
  }

  /**
   * Wires the wrapper's clicks to keyboard hiding and each input's text stream to one setter:
   * company info to header title, bank info to footer text, notes to signature text.
   */
  private void setupListeners() {
    wrapper.setOnClickListener(new InvoiceTemplateInfoFormFragment$1(this));
    EltafenObservable.textChanges(companyInfoInput)
      .subscribe(new InvoiceTemplateInfoFormFragment$2(this));
    EltafenObservable.textChanges(bankInfoInput)
      .subscribe(new InvoiceTemplateInfoFormFragment$3(this));
    EltafenObservable.textChanges(notesInput)
      .subscribe(new InvoiceTemplateInfoFormFragment$4(this));
  }
}
