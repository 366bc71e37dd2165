/*
 * Screen for requesting a password-reset mail. onCreate injects viewModel and errorDisplayer, and
 * onCreateView binds the views and then starts watching the email field. Debounced text changes go
 * to PasswordResetFragment$1, which gates the button. A button click runs resetPassword, and the
 * result of that request goes to PasswordResetFragment$2. Both observables are wrapped with
 * AndroidObservable.bindFragment, and ButterKnife.reset clears the view fields in onDestroyView.
 */
package jp.co.eltafen.eltafen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel;
import jp.co.eltafen.eltafen.views.widgets.EditTextWithCheck;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;

public class PasswordResetFragment extends Fragment {

    PasswordResetViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    EditTextWithCheck emailInput;
    Button resetPasswordButton;

    /**
     * The arguments may hold an "email" string, which initEmailInput uses to prefill the input.
     */
    public static PasswordResetFragment newInstance(Bundle args) {
        PasswordResetFragment fragment = new PasswordResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must happen before any click reaches resetPassword, because that method reads
        // viewModel and errorDisplayer.
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_password_reset, container, false);

        ButterKnife.inject(this, rootView);

        // This follows ButterKnife.inject because it reads emailInput.
        initEmailInput();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void resetPassword() {
        // The keyboard is hidden before the request starts and the loading indicator appears.
        KeyboardUtils.hidePasswordKey(getActivity(), emailInput);

        // The text goes as typed, with no trimming, as the single "email" property of the request
        // body.
        String emailInputValue = emailInput.getText().toString();
        JsonObject params = new JsonObject();
        params.addProperty("email", emailInputValue);

        // The indicator is dismissed through finallyDo, so it closes when the request completes
        // and when it fails.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.sending_reset_mail_message));

        // the indicator's dismiss action and the error displayer's action are hooked in before subscribing
        AndroidObservable.bindFragment(this, viewModel.resetPassword(params))
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.errorAction(getActivity()))
                .subscribe(new PasswordResetFragment$2(this));
    }

    protected void initEmailInput() {
        // The argument is copied into the input before the text observable is subscribed.
        String email = BundleUtils.getStringOrNull(getArguments(), "email");
        emailInput.setText(email);
        // bindFragment delivers on the main thread and only while the fragment is added.
        AndroidObservable.bindFragment(this, EltafenObservable.textChangesWithDebounce(emailInput))
                .subscribe(new PasswordResetFragment$1(this));
    }

}
