/*
 * Shows a support form with a title, a body and a no-reply checkbox, and posts it as a ticket.
 * onCreate injects the view model and the error displayer, and onCreateView binds the widgets and
 * wires the reactive streams, so sending needs both to have run. Text changes in the title and the
 * body are combined into a readiness flag that enables the send button and the send menu item. A
 * click on either one leads to sendSupportForm, which builds a JSON body, shows a saving indicator
 * and closes the activity once the ticket post emits.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.layouts.LayoutBase;
import jp.co.eltafen.eltafen.rx.EltafenActions;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.view_models.SupportFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.Observable;
import rx.android.observables.AndroidObservable;

public class SupportFormFragment extends Fragment {

    //------------------------------------------------------------------------------
    // Instances
    //------------------------------------------------------------------------------

    public static SupportFormFragment newInstance() {
        SupportFormFragment fragment = new SupportFormFragment();
        return fragment;
    }

    //------------------------------------------------------------------------------
    // Fields
    //------------------------------------------------------------------------------

    SupportFormViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    EditText titleEditText;
    EditText bodyEditText;
    CheckBox noReplyCheckbox;
    Button sendButton;

    MenuItem sendMenuItem;

    //------------------------------------------------------------------------------
    // Implements Fragment
    //------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before any send, because sendSupportForm relies on viewModel and
        // errorDisplayer being filled here.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutBase.createScrollView(getActivity(), container, R.layout.fragment_support_form);
        // Binding has to come before subscribeToInputs, which reads titleEditText, bodyEditText
        // and sendButton and would otherwise get nulls.
        ButterKnife.inject(this, view);
        setHasOptionsMenu(true);
        subscribeToInputs();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so the readiness stream can toggle it. findItem returns null when the menu has no
        // such id, and the readiness observer allows for that.
        this.sendMenuItem = menu.findItem(R.id.action_send);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.action_send:
                handled = true;
                // This path does not check readiness itself. It relies on the readiness stream
                // having disabled the item while the title or body is blank.
                this.sendSupportForm();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound widgets so the fragment keeps no references to views that have been
        // destroyed.
        ButterKnife.reset(this);
    }

    //------------------------------------------------------------------------------
    // Events
    //------------------------------------------------------------------------------

    protected void subscribeToInputs() {
        // 入力値監視
        Observable<Boolean> isReady = Observable.combineLatest(
                EltafenObservable.textChanges(titleEditText),
                EltafenObservable.textChanges(bodyEditText),
                new SupportFormFragment$1(this));
        // Actionの有効化
        AndroidObservable.bindFragment(this, isReady)
                .subscribe(EltafenActions.enabledActionOf(sendButton));
        // メニューの活性化設定
        AndroidObservable.bindFragment(this, isReady)
                .subscribe(new SupportFormFragment$2(this));

        // 送信ボタンクリック
        AndroidObservable.bindFragment(this, EltafenObservable.clicks((View) sendButton))
                .subscribe(new SupportFormFragment$3(this));
    }

    //------------------------------------------------------------------------------
    // Core Behaviors
    //------------------------------------------------------------------------------

    final void sendSupportForm() {
        // Reads the widget values at the moment of sending.
        String title = titleEditText.getText().toString();
        String body = bodyEditText.getText().toString();
        Boolean noReply = noReplyCheckbox.isChecked();
        JsonObject params = new JsonObject();
        params.addProperty("subject", title);
        params.addProperty("body", body);
        // The flag is sent as the string "1" when checked and "0" otherwise, not as a JSON boolean
        // or number.
        params.addProperty("no_reply", Integer.toString(noReply ? 1 : 0));

        // finallyDo dismisses the indicator whether the post completes or fails. On failure
        // doOnError shows the error and the EmptyObserver subscriber swallows it, so the activity
        // stays open for another try.
        LoadingIndicator indicator = LoadingIndicator.createSaving(getActivity(), getString(R.string.progress_saving));
        viewModel.postTicket(params)
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.<String>createErrorAction(getActivity()))
                .subscribe(new SupportFormFragment$4(this));
    }

}
