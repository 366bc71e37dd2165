/*
 * Lets the user create, rename or delete one Item through a name field and two menu actions.
 * onCreate injects the view model and hands it the Item from the "item" argument; when that item
 * is null, the rest of the fragment treats it as create mode. A text-change stream keeps the done
 * action enabled only while the name is non-empty. Done creates or updates the item through the
 * view model, returns the saved item to the calling activity and finishes it. Delete asks for
 * confirmation first, then finishes without setting a result.
 */
package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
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

import com.google.common.base.Strings;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.BundleUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils;
import jp.co.eltafen.eltafen.utils.DialogUtils$DialogCallbacks;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.view_models.ItemViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.LoadingIndicator;

import rx.android.observables.AndroidObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.EmptyObserver;

public class CreateItemFragment extends Fragment
{
    /**
     * Injected in onCreate before first use; its item decides between create mode (null) and edit
     * mode.
     */
    ItemViewModel viewModel;
    ErrorDisplayer errorDisplayer;

    // Views
    TextView nameText;
    /**
     * Stays null until onCreateOptionsMenu runs, which can come after the first text change;
     * setDoneEnabled checks for this.
     */
    private MenuItem doneMenuItem;

    public static CreateItemFragment newInstance(Bundle arguments)
    {
        CreateItemFragment fragment = new CreateItemFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);

        Item item = (Item) BundleUtils.getSerializableOrNull(getArguments(), "item");
        // A null item is stored as is: the delete action is then hidden, and done calls createItem
        // instead of updateItem.
        viewModel.setItem(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2130968665, container, false);
        ButterKnife.inject(this, view);
        // Without this request, onCreateOptionsMenu would not run, and the done and delete items
        // would never be looked up.
        setHasOptionsMenu(true);

        bindNameText();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        doneMenuItem = menu.findItem(R.id.action_done);
        // Done starts disabled and is only enabled by a later text change that reports a non-empty
        // name.
        setDoneEnabled(false);

        Item item = viewModel.getItem();
        MenuItem deleteMenuItem = menu.findItem(R.id.action_delete);

        // With no item there is nothing to delete, so the action is hidden. An item that is not
        // deletable keeps the action visible but gives it a tinted icon and disables it. mutate()
        // keeps the color filter from reaching other users of the same drawable.
        if (item == null) {
            deleteMenuItem.setVisible(false);
        } else if (!item.isDeletable()) {
            // Set icon disabled and disable delete button
            Drawable drawable = getResources().getDrawable(2130837725);
            if (drawable != null) {
                drawable.mutate().setColorFilter(getResources().getColor(2131558588), PorterDuff.Mode.SRC_IN);
            }
            if (deleteMenuItem != null) {
                deleteMenuItem.setIcon(drawable);
                deleteMenuItem.setEnabled(false);
            }
        }
    }

    protected void bindNameText()
    {
        Item item = viewModel.getItem();

        // Prefills the name in edit mode; in create mode the field starts empty.
        if (item != null) {
            nameText.setText(item.getName());
        }

        // The stream is bound to this fragment's lifecycle. Each text is mapped to whether it is
        // non-empty: "" gives false and "a" gives true. "  " also gives true, because only
        // emptiness is checked, not blank space.
        AndroidObservable.bindFragment(this, EltafenObservable.textChanges(nameText))
                .map(new Func1<String, Boolean>()
                {
                    @Override
                    public Boolean call(String s)
                    {
                        return !Strings.isNullOrEmpty(s);
                    }
                })
                .subscribe(new Action1<Boolean>()
                {
                    @Override
                    public void call(Boolean isValid)
                    {
                        setDoneEnabled(isValid);
                    }
                });
    }

    /**
     * Does nothing until the done item has been stored, so early calls from the text stream are
     * dropped.
     */
    private void setDoneEnabled(boolean isValid)
    {
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(isValid);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Done saves at once. Delete only calls deleteItem after the confirmation dialog reports
        // onConfirmed. Other ids fall through to the default handling.
        switch (item.getItemId()) {
            case R.id.action_done:
                save();
                return true;

            case R.id.action_delete:
                DialogUtils.createSubmitConfirmDialog(getActivity(), new DialogUtils$DialogCallbacks()
                {
                    @Override
                    public void onConfirmed()
                    {
                        deleteItem();
                    }
                }).show();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Both branches share one observer. finallyDo dismisses the indicator on completion or error,
     * and doOnError shows the error before it reaches the observer.
     */
    private void save()
    {
        Item item = viewModel.getItem();

        LoadingIndicator indicator = LoadingIndicator.createWithMessage(
                getActivity(),
                getString(2131231231));

        EmptyObserver saveObserver = new EmptyObserver()
        {
            @Override
            public void onNext(Object savedItem)
            {
                saveAndFinish((Item) savedItem);
            }

            // Hides the keyboard, returns the saved item under "item" with RESULT_OK and closes
            // the hosting activity.
            public void saveAndFinish(Item newItem)
            {
                KeyboardUtils.hideKeyboard(getActivity(), nameText);
                Intent i = IntentBuilder.create().putSerializable("item", newItem).build();
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }
        };

        // Create mode passes the typed name to createItem. Edit mode first writes the name into
        // the held item, so that item already carries the new name before updateItem runs.
        if (item == null) {
            viewModel.createItem(nameText.getText().toString())
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.handleErrors(getActivity()))
                    .subscribe(saveObserver);
        } else {
            item.setName(nameText.getText().toString());
            viewModel.updateItem()
                    .finallyDo(indicator.dismissAction())
                    .doOnError(errorDisplayer.handleErrors(getActivity()))
                    .subscribe(saveObserver);
        }
    }

    /**
     * Runs from the confirm callback. The emitted value is not checked, so the activity finishes
     * whether it is true or false.
     */
    final void deleteItem()
    {
        LoadingIndicator indicator = LoadingIndicator.createWithMessage(
                getActivity(), getString(2131231217));

        viewModel.deleteItem()
                .finallyDo(indicator.dismissAction())
                .doOnError(errorDisplayer.handleErrors(getActivity()))
                .subscribe(new EmptyObserver()
                {
                    @Override
                    public void onNext(Object isDeleted)
                    {
                        finishActivity((Boolean) isDeleted);
                    }

                    public void finishActivity(Boolean isDeleted)
                    {
                        // TODO: Don't need to pass any results to the above activity
                        getActivity().finish();
                    }
                });
    }
}
