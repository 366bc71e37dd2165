/*
 * Tests that loadFromForm pushes an InvoiceForm's values to the view model's subjects, and that
 * unsubscribeAll ends the subscriptions handed to it. The form carries the title 御中 and decimal
 * places 1. The test expects exactly two values: the title on the company name subject, then the
 * integer 1 on the payment term subject.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.models.InvoiceForm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvoiceBasicInfoFormViewModelTest {

    private static InvoiceForm form() {
        InvoiceForm form = new InvoiceForm();
        form.setDocType("invoice");
        form.setDocReferenceId("5");
        form.setDocTitle("御中");
        form.setDescription("June work");
        form.setPartnerInfo("Tokyo");
        form.setDecimalPlaces(1);
        return form;
    }

    @Test
    public void loadingTellsTheFieldObservers() {
        InvoiceBasicInfoFormViewModel viewModel = new InvoiceBasicInfoFormViewModel();
        viewModel.setInvoiceForm(form());
        // Both observers add to one list, so the assertions also check the order in which
        // loadFromForm emits.
        final List<Object> seen = new ArrayList<>();
        viewModel.setSubjectSubscription(viewModel.getCompanyNameSubject().subscribe(new Action1<String>() {
            @Override
            public void call(String title) {
                seen.add(title);
            }
        }));
        viewModel.setPaymentTermSubscription(viewModel.getPaymentTermSubject().subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer term) {
                seen.add(term);
            }
        }));

        viewModel.loadFromForm();
        // After unsubscribeAll, setPaymentTerm(0) must add nothing. A third entry would mean one
        // of the subscriptions given to the view model was still live.
        viewModel.unsubscribeAll();
        viewModel.setPaymentTerm(0);

        assertEquals(2, seen.size());
        assertEquals("御中", seen.get(0));
        assertEquals(1, seen.get(1));
    }
}
