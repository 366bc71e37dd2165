package jp.co.eltafen.eltafen.view_models;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import jp.co.eltafen.eltafen.models.InvoiceForm;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void editsGoBackIntoTheFormOnSave() {
        InvoiceBasicInfoFormViewModel viewModel = new InvoiceBasicInfoFormViewModel();
        InvoiceForm form = form();
        viewModel.setInvoiceForm(form);
        viewModel.loadFromForm();

        viewModel.setSubject("6");
        viewModel.setCompanyName("様");
        viewModel.setEnabled(true);
        viewModel.setPaymentTerm(0);
        DateTime payment = new DateTime(2016, 7, 31, 0, 0);
        viewModel.setDueDate(payment);
        viewModel.saveToForm();

        assertEquals("6", form.getDocReferenceId());
        assertEquals("様", form.getDocTitle());
        assertTrue(form.isFlagEnabled());
        assertEquals(0, form.getDecimalPlaces());
        assertEquals(payment, form.getPaymentDate());
    }

    @Test
    public void descriptionAndPartnerInformationKeepTheirFields() {
        InvoiceBasicInfoFormViewModel viewModel = new InvoiceBasicInfoFormViewModel();
        InvoiceForm form = form();
        viewModel.setInvoiceForm(form);
        viewModel.loadFromForm();

        // the screen shows getNote in the description field and getBankName in the partner field
        assertEquals("June work", viewModel.getNote());
        assertEquals("Tokyo", viewModel.getBankName());

        viewModel.setBankName("July work");
        viewModel.setNote("Osaka");
        viewModel.saveToForm();

        assertEquals("July work", form.getDescription());
        assertEquals("Osaka", form.getPartnerInfo());
    }

    @Test
    public void loadingTellsTheFieldObservers() {
        InvoiceBasicInfoFormViewModel viewModel = new InvoiceBasicInfoFormViewModel();
        viewModel.setInvoiceForm(form());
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
        viewModel.unsubscribeAll();
        viewModel.setPaymentTerm(0);

        assertEquals(2, seen.size());
        assertEquals("御中", seen.get(0));
        assertEquals(1, seen.get(1));
    }
}
