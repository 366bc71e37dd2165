/*
 * Builds an editable row for each DealLineParam of a deal form and keeps the shared
 * DealFormViewModel in step with them. getView inflates a fresh row, binds it, and subscribes it
 * to the view model's issue date and type subjects. Touches on the account item, tax and item
 * inputs open pickers instead of the keyboard. Amount, memo and validity changes flow back to the
 * line and the view model. setDealFormViewModel must run before any row is built, because getView
 * uses the view model at once.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.ItemsActivity;
import jp.co.eltafen.eltafen.models.DealLineParam;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.rx.EltafenObservable;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.utils.KeyboardUtils;
import jp.co.eltafen.eltafen.utils.NumberUtils;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow;
import jp.co.eltafen.eltafen.views.widgets.SelectBoxWindow.OnItemClickListener;

import org.joda.time.DateTime;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;

public class NewDealLinesAdapter extends ArrayAdapter<DealLineParam> {
    private final Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Optional, and checked for null before each removal callback.
     */
    NewDealLinesAdapter$OnRemoveDealLineListener removeListener;
    /**
     * Static so NewDealLinesAdapter$ViewHolder can reach it in applyTaxForDate. The setter writes
     * this class field, so the last view model given to any adapter is the one they all use.
     */
    static DealFormViewModel dealFormViewModel;
    // The row last built for each position; its subscriptions end when the position is built again.
    private final SparseArray<NewDealLinesAdapter$ViewHolder> holders = new SparseArray<>();

    public NewDealLinesAdapter(Fragment fragment, List<DealLineParam> deals) {
        // Resource id 0 is passed because getView inflates its own layout instead of relying on
        // ArrayAdapter's.
        super(fragment.getActivity(), 0, deals);

        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    public void setRemoveListener(NewDealLinesAdapter$OnRemoveDealLineListener listener) {
        removeListener = listener;
    }

    public void setDealFormViewModel(DealFormViewModel dealFormViewModel) {
        this.dealFormViewModel = dealFormViewModel;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused. Every call inflates a new row with its own holder and its own
        // subscriptions, and ends those of the row built before for this position.
        View view = inflater.inflate(R.layout.row_new_deal_input, parent, false);
        final NewDealLinesAdapter$ViewHolder holder = new NewDealLinesAdapter$ViewHolder(view);
        view.setTag(holder);
        if (holders.get(position) != null) {
            holders.get(position).subscriptions.unsubscribe();
        }
        holders.put(position, holder);
        final DealLineParam item = getItem(position);

        holder.bind(getContext(), item, position);

        // Each issue date the subject emits picks this line's tax again through applyTaxForDate,
        // for as long as the row's subscriptions last.
        holder.subscriptions.add(dealFormViewModel.getIssueDateSubject().subscribe(new Action1<DateTime>() {

            @Override
            public void call(DateTime issueDate) {
                onDateChanged(issueDate);
            }

            public void onDateChanged(DateTime issueDate) {
                holder.applyTaxForDate(item, issueDate);
            }
        }));

        // Any emitted type, whatever its value, clears the line's account item and empties the
        // account item and tax inputs. The line's tax object is left as it was.
        holder.subscriptions.add(dealFormViewModel.getTypeSubject().subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                onAccountItemCleared(s);
            }
            public void onAccountItemCleared(String s) {
                item.setAccountItem(null);
                holder.accountItemNameInput.setText("");
                holder.taxNameInput.setText("");
            }
        }));

        holder.removeDealLineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ArrayAdapter.remove drops the first entry equal to item and, by default,
                // notifies the list. The view model then records the removed line, and only after
                // that is the listener told.
                remove(item);
                dealFormViewModel.addRemovedLine(item);
                if(removeListener != null) {
                    removeListener.onDealLineRemoved();
                }
            }
        });


        // Returning true consumes every touch, so the field never takes typed input. Only a finger
        // lift opens the picker, then focuses the field and hides the keyboard.
        holder.accountItemNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openAccountItemSelect(holder, position);
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(NewDealLinesAdapter.this.getContext(), v);
                }
                return true;
            }
        });

        // Same touch handling as the account item field, except that the tax choice opens as a
        // drop-down on this row instead of a new screen.
        holder.taxNameInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showTaxSelectBox(holder, position);
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(NewDealLinesAdapter.this.getContext(), v);
                }
                return true;
            }
        });

        holder.itemInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openItemSelect(holder, position);
                    v.setFocusableInTouchMode(true);
                    v.requestFocus();
                    KeyboardUtils.hideKeyboard(NewDealLinesAdapter.this.getContext(), v);
                }
                return true;
            }
        });

        EltafenObservable.textChanges(holder.amountInput).subscribe(new Action1<String>() {

            @Override
            public void call(String s) {
                onAmountChanged(s);
            }

            public void onAmountChanged(String s) {
                if(holder.isBound()) {
                    // The parsed amount is stored on the line, and the total is summed again over
                    // all lines. For example, lines of 1200 and 300 set 1500.
                    long amount = NumberUtils.parseLong(s);
                    item.setAmount(amount);

                    dealFormViewModel.setAmount(getTotalAmount());
                }
            }
        });

        EltafenObservable.textChanges(holder.descriptionInput).subscribe(new Action1<String>() {

            @Override
            public void call(String s) {
                onDescriptionChanged(s);
            }

            public void onDescriptionChanged(String s) {
                // Memo edits update only the line. They change neither the total nor the validity.
                if(holder.isBound()) {
                    item.setMemo(s);
                }
            }
        });

        // A line is complete once it has an account item name and a non-zero amount
        Observable.combineLatest(EltafenObservable.textChanges(holder.accountItemNameInput), EltafenObservable.textChanges(holder.amountInput),
                            new Func2<String, String, Boolean>() {
                                @Override
                                public Boolean call(String accountItemName, String amountString) {
                                    // combineLatest first emits once both inputs have produced
                                    // text, then emits on each change using the latest of both. A
                                    // name with an amount that parses to 0 gives false.
                                    long amount = NumberUtils.parseLong(amountString);

                                    return !Strings.isNullOrEmpty(accountItemName) && amount != 0;
                                }
                            }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isValid) {
                onValidityChanged(isValid);
            }

            public void onValidityChanged(Boolean isValid) {
                // A valid row checks every line again; an incomplete row makes the form invalid.
                if(isValid) {
                    updateValidity();
                } else {
                    dealFormViewModel.getValidSubject().onNext(false);
                }
            }
        });

        return view;
    }

    /**
     * Checks the stored lines, not the visible text. Each line needs a non-zero amount and an
     * account item. With no lines the loop is skipped and true is sent.
     */
    final void updateValidity() {
        boolean isValid = true;
        for(int i = 0; i < getCount(); i++) {
            DealLineParam item = getItem(i);
            boolean valid = item.getAmount() != 0 && item.getAccountItem() != null;
            isValid = isValid && valid;
        }
        dealFormViewModel.getValidSubject().onNext(isValid);
    }

    /**
     * Sums the amounts of all lines as a long. An empty list gives 0.
     */
    final long getTotalAmount() {
        long amount = 0;
        for(int i = 0; i < getCount(); i++) {
            amount += getItem(i).getAmount();
        }
        return amount;
    }

    /**
     * Shows the taxes the view model offers for this line in a drop-down anchored to the tax
     * field. Picking one writes the tax to the line and its name to the field.
     */
    final void showTaxSelectBox(final NewDealLinesAdapter$ViewHolder holder, final int position) {
        final DealLineParam item = getItem(position);
        List<Tax> taxes = dealFormViewModel.getTaxesFor(item);
        TaxSelectBoxAdapter adapter = new TaxSelectBoxAdapter(getContext(), taxes);
        SelectBoxWindow<Tax> window = new SelectBoxWindow<>(adapter, new OnItemClickListener<Tax>() {
            @Override
            public void onItemSelected(Tax tax) {
                item.setTax(tax);
                holder.taxNameInput.setText(tax.getName());
            }
        });
        window.showAt(holder.taxNameInput);
    }

    /**
     * Opens the account item screen with the form type as code and this line's position. The
     * choice returns to the fragment under request code 304, so the fragment, not this adapter,
     * applies it.
     */
    final void openAccountItemSelect(final NewDealLinesAdapter$ViewHolder holder, int position) {
        Intent intent = IntentBuilder.create(fragment.getActivity(), AccountItemSelectablesActivity.class)
                .putString("code", dealFormViewModel.getType())
                .putInt("deal_line_position", position)
                .build();
        fragment.startActivityForResult(intent, 304);
    }

    /**
     * Same flow for items under request code 302, with return_to_deal set to true.
     */
    final void openItemSelect(final NewDealLinesAdapter$ViewHolder holder, int position) {
        Intent intent = IntentBuilder.create(fragment.getActivity(), ItemsActivity.class)
                .putBoolean("return_to_deal", true)
                .putInt("deal_line_position", position)
                .build();
        fragment.startActivityForResult(intent, 302);
    }

    /**
     * Returns a new list, but the DealLineParam objects in it are the adapter's own, so edits
     * through them reach the rows.
     */
    public List<DealLineParam> getDealLines() {
        List<DealLineParam> dealLines = Lists.newArrayList();
        for(int i = 0; i < getCount(); i++) {
            dealLines.add(getItem(i));
        }

        return dealLines;
    }

}
