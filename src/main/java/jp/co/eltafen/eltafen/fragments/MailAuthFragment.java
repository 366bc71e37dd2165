/*
 * Runs an email verification screen for the signed-in user: the user's email is shown locked, a
 * verification mail can be requested, and a token is accepted either typed in or pushed by the
 * view model's received events. The send-token button is enabled only while the token field has
 * text. A successful authentication stores the returned user in CurrentUser, and confirming the
 * follow-up dialog leads to the home screen. Dependencies come from Injector in onCreate, so they
 * exist before onCreateView binds views and subscribes.
 */
package jp.co.eltafen.eltafen.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.internal.events.MailAuthReceived;
import jp.co.eltafen.eltafen.models.User;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.utils.FragmentUtils;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;
import rx.observers.EmptyObserver;

public class MailAuthFragment extends Fragment {
    EditText mailAuthTokenEditText;

    EditText emailEditText;

    Button sendMailAuthToken;

    MailAuthViewModel viewModel;

    CurrentUser currentUser;

    ErrorDisplayer errorDisplayer;

    public static MailAuthFragment newInstance() {
        return new MailAuthFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the user check below, since currentUser is an injected
        // field and is unset until this call.
        Injector.getComponent().inject(this);

        // Without a signed-in user, go back to the login screen
        if (currentUser.getUser() == null) {
            getActivity().finish();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK with CLEAR_TOP starts login and clears activities above it if it already
            // runs in the task; this activity is finished first so back does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mail_auth, container, false);
        // Views must be bound before populateEmail and subscribeToObservables, which both use the
        // bound fields.
        ButterKnife.inject(this, view);
        populateEmail();
        subscribeToObservables();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound view fields after the view is destroyed stops the fragment from
        // holding the old layout; the next onCreateView binds fresh views.
        ButterKnife.reset(this);
    }

    protected void populateEmail() {
        // Without a signed-in user, onCreate has already sent the user to login.
        if (currentUser.getUser() == null) return;
        emailEditText.setText(currentUser.getUser().getEmail());
        // The email comes from the stored user and is made read-only, so it cannot be edited on
        // this screen.
        emailEditText.setEnabled(false);
    }

    protected void subscribeToObservables() {
        // Each received event writes its token into the field and enables sending directly;
        // bindFragment ties the subscription to this fragment.
        AndroidObservable.bindFragment(this, viewModel.receivedEvents())
                .subscribe(new EmptyObserver<MailAuthReceived>() {
                    @Override
                    public void onNext(MailAuthReceived event) {
                        showReceivedToken(event);
                    }

                    void showReceivedToken(MailAuthReceived event) {
                        mailAuthTokenEditText.setText(event.getToken());
                        sendMailAuthToken.setEnabled(true);
                    }
                });
        // Every text change re-evaluates the button: null or "" disables it, any other text
        // enables it, e.g. "" gives disabled and "123" gives enabled.
        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(mailAuthTokenEditText))
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        updateSendButton(s);
                    }

                    void updateSendButton(String s) {
                        sendMailAuthToken.setEnabled(s != null && !s.equals(""));
                    }
                });
    }

    public void onClickSendMailAuthEmail() {
        // The indicator is shown before the request and dismissed by finallyDo whether the request
        // completes or fails.
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
        viewModel.sendMail()
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<String>() {
                    @Override
                    public void onCompleted() {
                        DialogUtils.createIssueConfirmDialog(getActivity(), null).show();
                    }
                });
    }

    public void onClickSendMailAuthToken() {
        LoadingIndicator loadingIndicator = LoadingIndicator.createWithMessage(getActivity(), getString(R.string.loading));
        // The token is read from the field at click time, so a token filled in by a received event
        // and one typed by hand are sent the same way.
        viewModel.authenticate(mailAuthTokenEditText.getText().toString())
                .finallyDo(loadingIndicator.dismissAction())
                .doOnError(errorDisplayer.createErrorAction(getActivity()))
                .subscribe(new EmptyObserver<User>() {
                    @Override
                    public void onNext(User user) {
                        updateUser(user);
                    }

                    void updateUser(User user) {
                        // onNext runs before onCompleted, so the authenticated user is stored
                        // before the confirmation dialog appears.
                        currentUser.setUser(user);
                    }

                    @Override
                    public void onCompleted() {
                        DialogUtils.createSendConfirmDialog(getActivity(),
                                new DialogUtils$DialogCallbacks() {
                                    @Override
                                    public void onConfirmed() {
                                        // On confirm, the fragment back stack is popped to its
                                        // root and the host finished before home is started as a
                                        // new task with CLEAR_TOP.
                                        FragmentUtils.popBackStackToRoot(MailAuthFragment.this);
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        getActivity().startActivity(intent);
                                    }
                                }).show();
                    }
                });
    }
}
