/*
 * Shows a form for creating or editing a partner, with a name, long name, kana name and an
 * address, and returns the saved partner to the calling activity. onCreate puts an optional
 * partner from the arguments into the view model. onCreateView binds the views, and populateForm
 * copies that partner into the inputs, wires the prefecture picker and sets the rule that enables
 * saving. Choosing the register menu item builds JSON from the inputs. It calls create when no
 * partner was given and update otherwise. The result goes back through setResult before the
 * activity finishes.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.common.base.Strings;
import com.google.gson.JsonObject;

import javax.inject.Inject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.constants.Prefectures;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Address;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel;
import jp.co.eltafen.eltafen.views.adapters.PrefectureSelectBoxAdapter;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.observers.EmptyObserver;

public class CreatePartnerFragment extends Fragment {
    @InjectView(R.id.partner_form_name) EditText nameInput;
    @InjectView(R.id.partner_form_long_name) EditText longNameInput;
    @InjectView(R.id.partner_form_name_kana) EditText kanaNameInput;
    @InjectView(R.id.address_form_zipcode) EditText zipInput;
    @InjectView(R.id.address_form_prefecture) EditText prefectureInput;
    @InjectView(R.id.address_form_street1) EditText streetName1Input;
    @InjectView(R.id.address_form_street2) EditText streetName2Input;

    @Inject  PartnerFormViewModel viewModel;
    @Inject  ErrorDisplayer errorDisplayer;

    /**
     * Stays null until onCreateOptionsMenu runs, or when the menu has no register item;
     * setSaveEnabled ignores calls while it is null.
     */
    private MenuItem saveItem;

    public static CreatePartnerFragment newInstance(Bundle args) {
        CreatePartnerFragment fragment = new CreatePartnerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CreatePartnerFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        // getSerializableOrNull lets the fragment open without a partner; a null partner later
        // makes savePartner create rather than update.
        Partner partner = (Partner) BundleUtils.getSerializableOrNull(getArguments(), "partner");
        viewModel.setPartner(partner);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.modal_partner_form, container, false);
        ButterKnife.inject(this, rootView);

        // Without setHasOptionsMenu the host would never call onCreateOptionsMenu, and saveItem
        // would stay null.
        setHasOptionsMenu(true);

        populateForm();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected input fields so the fragment does not hold the destroyed views.
        ButterKnife.reset(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only looks the register item up and does not inflate a menu, so the item must already be
        // in the menu. It starts disabled until the name check enables it.
        saveItem = menu.findItem(R.id.menu_post_register);
        setSaveEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the register item is handled here; any other item is passed to the superclass, and
        // its answer is returned.
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_post_register:
                savePartner();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Relies on the inputs bound by ButterKnife.inject, so it must run after inject in
     * onCreateView. With no partner or no address, the fields stay empty. A prefecture code with
     * no match leaves only the prefecture input blank, while the other address fields are still
     * filled.
     */
    private void populateForm() {
        Partner partner = viewModel.getPartner();
        if (partner != null) {
            nameInput.setText(partner.getName());
            longNameInput.setText(partner.getLongName());
            kanaNameInput.setText(partner.getNameKana());

            Address address = partner.getAddress();
            if (address != null) {
                zipInput.setText(address.getZipCode());

                Prefectures prefecture = Prefectures.findByCode(address.getPrefectureCode());
                if (prefecture != null) {
                    prefectureInput.setText(prefecture.getName());
                }

                streetName1Input.setText(address.getStreetName1());
                streetName2Input.setText(address.getStreetName2());
            }
        }

        // setRawInputType switches the zip field to the phone keypad without changing how its text
        // is handled.
        zipInput.setRawInputType(InputType.TYPE_CLASS_PHONE);

        prefectureInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift opens the list. Returning true consumes every touch, so the
                // EditText's own touch handling never runs. Focus is then requested, and the
                // keyboard is hidden, so the field looks selected without a soft keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showPrefectureList();

                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(getActivity(), v);
                }
                return true;
            }
        });

        // The save action is enabled only while a name is entered
        AndroidObservable.bindFragment(this, Observable.combineLatest(
                EltafenObservable.textChanges(nameInput),
                EltafenObservable.textChanges(prefectureInput),
                new Func2<String, String, Boolean>() {
                    @Override
                    public Boolean call(String name, String prefecture) {
                        // The prefecture text only triggers a recheck. For example, a name of ""
                        // gives false and a name of "A" gives true, whatever the prefecture.
                        // bindFragment ties delivery of the result to the fragment.
                        return !Strings.isNullOrEmpty(name);
                    }
                }
            ))
            .subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean enabled) {
                    setSaveEnabled(enabled);
                }
            });
    }

    private void setSaveEnabled(boolean enabled) {
        if (saveItem != null) {
            saveItem.setEnabled(enabled);
        }
    }

    /**
     * Builds a new popup on each call, anchored to the prefecture input. Picking a row writes the
     * prefecture's name, not its code, into the input, and buildPartnerJson later maps that name
     * back to a code.
     */
    final void showPrefectureList() {
        final PrefectureSelectBoxAdapter adapter = new PrefectureSelectBoxAdapter(getActivity());
        final ListPopupWindow window = new ListPopupWindow(getActivity());
        window.setAdapter(adapter);
        window.setAnchorView(prefectureInput);
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Prefectures prefecture = adapter.getItem(position);
                prefectureInput.setText(prefecture.getName());

                window.dismiss();
            }
        });
        window.show();
    }

    private void savePartner() {
        // finallyDo dismisses the indicator on both success and error. Errors go to
        // errorDisplayer, and because EmptyObserver ignores onError, the activity stays open for
        // another try.
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.message_being_registered));

        JsonObject json = buildPartnerJson();

        // Create or update is chosen only by whether a partner arrived through the arguments.
        if (viewModel.getPartner() == null) {
            viewModel.createPartner(json)
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.forActivity(getActivity()))
                    .subscribe(new EmptyObserver<Partner>() {
                        @Override
                        public void onNext(Partner partner) {
                            finishWithPartner(partner);
                        }
                    });
        } else {
            viewModel.updatePartner(json)
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.forActivity(getActivity()))
                    .subscribe(new EmptyObserver<Partner>() {
                        @Override
                        public void onNext(Partner partner) {
                            finishWithPartner(partner);
                        }
                    });
        }
    }

    private JsonObject buildPartnerJson() {
        JsonObject partnerParams = new JsonObject();
        partnerParams.addProperty("name", nameInput.getText().toString());
        partnerParams.addProperty("long_name", longNameInput.getText().toString());
        partnerParams.addProperty("name_kana", kanaNameInput.getText().toString());

        // The prefecture is sent as a code, looked up by its displayed name. An empty or unmatched
        // name gives a null prefecture_code, which addProperty stores as JSON null. The result has
        // the shape {name, long_name, name_kana, address:{zipcode, prefecture_code, street_name1,
        // street_name2}}.
        Prefectures prefecture = Prefectures.findByName(prefectureInput.getText().toString());
        Integer prefectureCode =  prefecture != null ? Integer.valueOf(prefecture.getCode()) : null;

        JsonObject addressParams = new JsonObject();
        addressParams.addProperty("zipcode", zipInput.getText().toString());
        addressParams.addProperty("prefecture_code", prefectureCode);
        addressParams.addProperty("street_name1", streetName1Input.getText().toString());
        addressParams.addProperty("street_name2", streetName2Input.getText().toString());

        partnerParams.add("address", addressParams);

        return partnerParams;
    }

    /**
     * Hides the keyboard before leaving. The saved partner goes back under the "partner" extra
     * with RESULT_OK, the same key onCreate reads from its arguments.
     */
    private void finishWithPartner(Partner partner) {
        KeyboardUtils.hideKeyboard(getActivity(), getView());

        Intent data = IntentBuilder.create()
                .putSerializable("partner", partner)
                .build();
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
