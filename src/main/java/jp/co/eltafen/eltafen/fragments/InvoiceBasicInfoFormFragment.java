/*
 * Lets the user edit an invoice form's basic details and returns the edited form to the calling
 * activity. onCreate reads the InvoiceForm from the arguments and hands it to the injected view
 * model. onCreateView binds the views and wires the listeners. Taps and typing call view model
 * setters, and view model subjects push values back into the fields. Confirming saves the view
 * model into the form and finishes the activity with it as the result. onDestroyView drops the
 * bound views and the subscriptions registered with the view model.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.common.base.Strings;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DateUtils;
import jp.co.eltafen.eltafen.utils.InvoiceUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.PartnerTitleSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.TaxAtSourceSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.adapters.TaxEntryMethodSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.DatePicker;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class InvoiceBasicInfoFormFragment extends Fragment {

  /**
   * Filled by Injector in onCreate, so these are null before that call.
   */
  @Inject
  InvoiceBasicInfoFormViewModel viewModel;
  @Inject
  CurrentUser currentUser;

  /**
   * Bound by ButterKnife in onCreateView and nulled in onDestroyView. Touch them only while the
   * view exists.
   */
  TextView labelReference;
  EditText referenceIdInput;
  EditText partnerTitleInput;
  TextView labelIssueDate;
  EditText issueDateInput;
  LinearLayout paymentDateRow;
  EditText paymentDateInput;
  LinearLayout taxAtSourceRow;
  EditText taxAtSourceInput;
  EditText taxEntryMethodInput;
  EditText descriptionInput;
  EditText partnerInfoInput;
  LinearLayout wrapper;
  ImageView clearPaymentDateView;

  /**
   * Stays null until onCreateOptionsMenu runs, which is why setConfirmEnabled checks it.
   */
  protected MenuItem confirmMenuItem;

  /**
   * The bundle must hold a Serializable InvoiceForm under "invoice", because onCreate casts that
   * entry.
   */
  public static InvoiceBasicInfoFormFragment newInstance(Bundle bundle) {
    InvoiceBasicInfoFormFragment fragment = new InvoiceBasicInfoFormFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before the next lines, which call the injected view model.
    Injector.getComponent().inject(this);

    InvoiceForm invoiceForm = (InvoiceForm) getArguments().getSerializable("invoice");
    viewModel.setInvoiceForm(invoiceForm);
    viewModel.setResources(getResources());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View rootView = inflater.inflate(2130968681, container, false);
    ButterKnife.inject(this, rootView);
    // Without this, onCreateOptionsMenu is never called and the confirm item is never found.
    setHasOptionsMenu(true);
    // Runs after ButterKnife.inject, because every listener touches the bound fields.
    setupListeners();
    InvoiceUtils.setActionBarTitle(getResources(), (BaseActivity) getActivity(),
        viewModel.getInvoiceForm().getDocType());
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the form into the fields on every resume, overwriting what they showed before.
    refreshViews();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    confirmMenuItem = menu.findItem(R.id.action_confirm);
    // Sets the starting state from the view model: enabled only when the subject is non-empty and
    // the issue date is set. After that, the combineLatest stream in setupListeners updates it.
    setConfirmEnabled(!Strings.isNullOrEmpty(viewModel.getSubject())
            && !DateUtils.isUnset(viewModel.getIssueDate())
    );
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    boolean result;
    switch (item.getItemId()) {
      case R.id.action_confirm:
        // Consumes the event: the form is saved and the activity closes.
        finishWithResult();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(item);
        break;
    }
    return result;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
    // Cancels the subscriptions stored through the view model's set...Subscription methods, so
    // their callbacks stop writing to views that ButterKnife.reset just released.
    viewModel.unsubscribeAll();
  }

  private void setConfirmEnabled(boolean value) {
    // combineLatest can emit before the menu exists, so the call is skipped until the item has
    // been found.
    if (confirmMenuItem != null) {
      confirmMenuItem.setEnabled(value);
    }
  }

  public void finishWithResult() {
    // saveToForm must come before getInvoiceForm so the intent carries the edits. The "invoice"
    // key matches the one onCreate reads.
    viewModel.saveToForm();
    Intent intent = new Intent();
    intent.putExtra("invoice", viewModel.getInvoiceForm());
    getActivity().setResult(Activity.RESULT_OK, intent);
    getActivity().finish();
  }

  private void refreshViews() {
    // Must run first, because every getter below reads the state it loads.
    viewModel.loadFromForm();
    labelReference.setText(viewModel.getTaxTypeText(getResources()));
    labelIssueDate.setText(viewModel.getWithholdingText(getResources()));
    referenceIdInput.setText(viewModel.getSubject());
    partnerTitleInput.setText(viewModel.getDisplayCompanyName());
    // An unset issue date leaves the field's existing text as it is rather than clearing it.
    if (!DateUtils.isUnset(viewModel.getIssueDate())) {
      issueDateInput.setText(viewModel.getIssueDateText());
    }
    // The payment date row is made visible only for invoices. Other document types keep the
    // visibility set in the layout.
    if (viewModel.getInvoiceForm().isInvoice()) {
      paymentDateRow.setVisibility(View.VISIBLE);
      if (!DateUtils.isUnset(viewModel.getDueDate())) {
        paymentDateInput.setText(viewModel.getDueDateText());
      }
    }

    if (viewModel.isEnabled()) {
      taxAtSourceInput.setText(getString(2131231049));
    } else {
      taxAtSourceInput.setText(getString(2131231095));
    }

    // Payment term 1 selects one label, and any other value, including 0, selects the other. The
    // subscriber in setupListeners uses the same rule.
    if (viewModel.getPaymentTerm() == 1) {
      taxEntryMethodInput.setText(getString(2131231164));
    } else {
      taxEntryMethodInput.setText(getString(2131231165));
    }

    descriptionInput.setText(viewModel.getNote());
    partnerInfoInput.setText(viewModel.getBankName());
  }

  private void setupListeners() {
    // Tapping the background wrapper hides the soft keyboard.
    wrapper.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        KeyboardUtils.hideKeyboard(getActivity(), view);
      }
    });

    EltafenObservable.textChanges(referenceIdInput).subscribe(new Action1<String>() {
      @Override
      public void call(String referenceId) {
        viewModel.setSubject(referenceId);
      }
    });

    // Stored in the view model so unsubscribeAll can cancel it. Selecting a title in
    // showPartnerTitleSelector reaches the field through this subject.
    viewModel.setSubjectSubscription(viewModel.getCompanyNameSubject().subscribe(new Action1<String>() {
      @Override
      public void call(String partnerTitle) {
        partnerTitleInput.setText(partnerTitle);
      }
    }));

    // Returning true consumes every touch, so the field never opens the keyboard for typing. On
    // ACTION_UP the selector opens, the field takes focus, and the keyboard is hidden.
    partnerTitleInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          showPartnerTitleSelector();
          v.setFocusableInTouchMode(true);
          v.requestFocus();

          KeyboardUtils.hideKeyboard(getActivity(), v);
        }
        return true;
      }
    });

    viewModel.setIssueDateSubscription(viewModel.getIssueDateSubject().subscribe(new Action1<DateTime>() {
      @Override
      public void call(DateTime issueDate) {
        if (!DateUtils.isUnset(issueDate)) {
          // Formats with a year-month-day pattern in the Japanese locale, using the same pattern
          // as the due date.
          String text = DateUtils.formatDateWithLocale(issueDate, "yyyy年MM月dd日", Locale.JAPAN);
          issueDateInput.setText(text);
        }
      }
    }));

    issueDateInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // If no date is set, it is seeded with now, so the picker opens on today and the subject
          // shows that date at once.
          if (DateUtils.isUnset(viewModel.getIssueDate())) {
            viewModel.setIssueDate(DateTime.now());
          }

          DatePicker.showDatePicker((BaseActivity) getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
              // The picker's month is zero-based and Joda's is one-based. For example, monthOfYear
              // 0 becomes month 1, January, at midnight.
              DateTime dateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
              viewModel.setIssueDate(dateTime);
            }
          }, viewModel.getIssueDate());

          v.setFocusableInTouchMode(true);
          v.requestFocus();
        }
        return true;
      }
    });

    viewModel.setDueDateSubscription(viewModel.getDueDateSubject().subscribe(new Action1<DateTime>() {
      @Override
      public void call(DateTime paymentDate) {
        String text = DateUtils.formatDateWithLocale(paymentDate, "yyyy年MM月dd日", Locale.JAPAN);
        paymentDateInput.setText(text);
      }
    }));

    paymentDateInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Same flow as the issue date: seed with now if unset, then open the picker on the
          // current due date.
          if (DateUtils.isUnset(viewModel.getDueDate())) {
            viewModel.setDueDate(DateTime.now());
          }

          DatePicker.showDatePicker((BaseActivity) getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
              DateTime dateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0);
              viewModel.setDueDate(dateTime);
            }
          }, viewModel.getDueDate());

          v.setFocusableInTouchMode(true);
          v.requestFocus();
        }
        return true;
      }
    });

    clearPaymentDateView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          // Sets the due date to DateUtils.MIN_DATE. The due date subscriber above then formats
          // that value into the field.
          viewModel.setDueDate(DateUtils.MIN_DATE);
        }
        return true;
      }
    });

    // For companies where isOrgCodeOne is true, the row is hidden and no subscription or touch
    // listener is attached, so this value cannot be changed from this screen.
    if (currentUser.getCompany().isOrgCodeOne()) {
      taxAtSourceRow.setVisibility(View.GONE);
    } else {
      taxAtSourceRow.setVisibility(View.VISIBLE);
      viewModel.setEnabledSubscription(viewModel.getEnabledSubject().subscribe(new Action1<Boolean>() {
        @Override
        public void call(Boolean enabled) {
          if (enabled) {
            taxAtSourceInput.setText(getString(2131231049));
          } else {
            taxAtSourceInput.setText(getString(2131231095));
          }
        }
      }));

      // Opens the enabled/disabled selector on ACTION_UP. Its result comes back through the
      // enabled subject above.
      taxAtSourceInput.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_UP) {
            showTaxAtSourceSelector();
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideKeyboard(getActivity(), v);
          }
          return true;
        }
      });
    }

    viewModel.setPaymentTermSubscription(viewModel.getPaymentTermSubject().subscribe(new Action1<Integer>() {
      @Override
      public void call(Integer paymentTerm) {
        switch (paymentTerm) {
          case 1:
            taxEntryMethodInput.setText(getString(2131231164));
            break;
          default:
            taxEntryMethodInput.setText(getString(2131231165));
            break;
        }
      }
    }));

    // Opens the payment term selector on ACTION_UP. Its choice reaches the field through the
    // payment term subscription above.
    taxEntryMethodInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          showTaxEntryMethodSelector();
          v.setFocusableInTouchMode(true);
          v.requestFocus();
          KeyboardUtils.hideKeyboard(getActivity(), v);
        }
        return true;
      }
    });

    EltafenObservable.textChanges(descriptionInput).subscribe(new Action1<String>() {
      @Override
      public void call(String description) {
        viewModel.setBankName(description);
      }
    });

    EltafenObservable.textChanges(partnerInfoInput).subscribe(new Action1<String>() {
      @Override
      public void call(String partnerInfo) {
        viewModel.setNote(partnerInfo);
      }
    });

    // The confirm action is enabled only while both the subject and the issue date are filled in
    Observable.combineLatest(
        EltafenObservable.textChanges(referenceIdInput),
        EltafenObservable.textChanges(issueDateInput),
        new Func2<String, String, Boolean>() {
          @Override
          public Boolean call(String subject, String issueDate) {
            // combineLatest emits only after both fields have produced text at least once. For
            // example, subject "A" with an empty issue date gives false, and the item stays
            // disabled.
            return !Strings.isNullOrEmpty(subject) && !Strings.isNullOrEmpty(issueDate);
          }
        }
    ).subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean enabled) {
        setConfirmEnabled(enabled);
      }
    });
  }

  /**
   * Offers the view model's payment term labels in a popup anchored to the partner title field.
   * The chosen string goes to setCompanyName, and the field then updates from the company name
   * subject.
   */
  final void showPartnerTitleSelector() {
    List<String> paymentTermLabels = viewModel.getPaymentTermLabels();
    PartnerTitleSelectBoxAdapter adapter = new PartnerTitleSelectBoxAdapter(getActivity(), paymentTermLabels);
    SelectBoxWindow selectBoxWindow = new SelectBoxWindow(adapter, new SelectBoxWindow.OnItemClickListener<String>() {

      @Override
      public void onItemSelected(String item) {
        viewModel.setCompanyName(item);
      }
    });
    selectBoxWindow.showAt(partnerTitleInput);
  }

  /**
   * Lists the enabled options. The chosen Boolean goes to setEnabled, whose subject rewrites the
   * tax-at-source text.
   */
  final void showTaxAtSourceSelector() {
    List<Boolean> taxAtSourceOptions = viewModel.getEnabledOptions();
    TaxAtSourceSelectBoxAdapter adapter = new TaxAtSourceSelectBoxAdapter(getActivity(), taxAtSourceOptions);
    SelectBoxWindow selectBoxWindow = new SelectBoxWindow(adapter, new SelectBoxWindow.OnItemClickListener<Boolean>() {

      @Override
      public void onItemSelected(Boolean item) {
        viewModel.setEnabled(item);
      }
    });
    selectBoxWindow.showAt(taxAtSourceInput);
  }

  /**
   * Lists the payment term values. The chosen Integer goes to setPaymentTerm, and the subject maps
   * 1 to one label and any other value to the other.
   */
  final void showTaxEntryMethodSelector() {
    List<Integer> paymentTermValues = viewModel.getPaymentTermValues();
    TaxEntryMethodSelectBoxAdapter adapter = new TaxEntryMethodSelectBoxAdapter(getActivity(), paymentTermValues);
    SelectBoxWindow selectBoxWindow = new SelectBoxWindow(adapter, new SelectBoxWindow.OnItemClickListener<Integer>() {

      @Override
      public void onItemSelected(Integer item) {
        viewModel.setPaymentTerm(item);
      }
    });
    selectBoxWindow.showAt(taxEntryMethodInput);
  }

}
