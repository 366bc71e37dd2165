/*
 * Tests InvoiceViewModel against an ApiClient subclass whose requestWithAuth ignores its arguments
 * and returns whatever JSON the test last stored in response. load swaps that JSON and subscribes
 * to fetchInvoice, so each call rebuilds the view model's state from a new response. Because
 * Observable.just emits on subscribe, the assertions can follow right away. The tests cover the
 * payment state read from the nested deal, which conversions a quotation still allows, and how a
 * tax-at-source line is carried into the InvoiceForm.
 */
package jp.co.eltafen.eltafen.view_models;

import android.app.Application;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.InvoiceForm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InvoiceViewModelTest {
    /**
     * Read on every request, so changing it before a fetch changes what the view model receives.
     */
    private String response;
    private InvoiceViewModel viewModel;

    @Before
    public void setUp() {
        // Injection does nothing: the test sets the fields itself.
        new FakeComponent().install();

        viewModel = new InvoiceViewModel();
        // The null constructor arguments are not touched by the override, which answers only from
        // the response field.
        viewModel.apiClient = new ApiClient(null, null) {
            @Override
            public Observable<String> requestWithAuth(int method, String path, JsonObject params) {
                return Observable.just(response);
            }
        };
        // Id 7 matches the id in every response the tests feed in.
        viewModel.setInvoiceId(7);
    }

    private void load(String json) {
        response = json;
        viewModel.fetchInvoice().subscribe();
    }

    private static String invoiceWithDeal(String deal) {
        return "{\"id\":7,\"doc_type\":\"invoice\",\"amount\":1000,\"deal\":" + deal + "}";
    }

    @After
    public void tearDown() {
        FakeComponent.uninstall();
    }

    @Test
    public void thePaymentStateFollowsTheDeal() {
        // With a null deal the status is unpaid.
        load(invoiceWithDeal("null"));
        assertEquals(InvoiceViewModel.STATUS_UNPAID, viewModel.getStatus());

        // 400 of 1000 still due gives partially paid, and hasPaidAmount is true.
        load(invoiceWithDeal("{\"status\":\"unsettled\",\"amount\":1000,\"due_amount\":400}"));
        assertEquals(InvoiceViewModel.STATUS_PARTIALLY_PAID, viewModel.getStatus());
        assertTrue(viewModel.hasPaidAmount());

        // Settled with 0 due gives paid, and hasPaidAmount is false once the deal is fully paid.
        load(invoiceWithDeal("{\"status\":\"settled\",\"amount\":1000,\"due_amount\":0}"));
        assertEquals(InvoiceViewModel.STATUS_PAID, viewModel.getStatus());
        assertFalse(viewModel.hasPaidAmount());

        // A negative due_amount of -100 is read as overpaid.
        load(invoiceWithDeal("{\"status\":\"settled\",\"amount\":1000,\"due_amount\":-100}"));
        assertEquals(InvoiceViewModel.STATUS_OVERPAID, viewModel.getStatus());
    }

    @Test
    public void aQuotationCanStillBecomeWhatItIsNotLinkedTo() {
        // A quotation already linked to delivery note 8 can no longer make a delivery note but can
        // still make an invoice, and it reports itself locked. Once invoice 9 is linked as well,
        // isLocked turns false.
        load("{\"id\":7,\"doc_type\":\"quotation\",\"delivery_note\":{\"id\":8}}");

        assertFalse(viewModel.canCreateDeliveryNote());
        assertTrue(viewModel.canCreateInvoice());
        assertTrue(viewModel.isLocked());
        assertTrue(viewModel.isDeliveryNoteLinked());

        load("{\"id\":7,\"doc_type\":\"quotation\",\"delivery_note\":{\"id\":8},\"invoice\":{\"id\":9}}");
        assertFalse(viewModel.isLocked());
    }

    @Test
    public void theWithholdingLineBecomesTheFormsWithholding() {
        // The second item has amount -1021 and is_tax_at_source true. The form keeps both items,
        // enables the flag, carries -1021 as the discount and has decimal places 1.
        load("{\"id\":7,\"doc_type\":\"invoice\",\"doc_reference_id\":\"12\",\"doc_items\":["
                + "{\"doc_item\":{\"id\":1,\"amount\":10000,\"tax_entry_method\":1}},"
                + "{\"doc_item\":{\"id\":2,\"amount\":-1021,\"is_tax_at_source\":true}}]}");

        InvoiceForm form = viewModel.toInvoiceForm();

        assertEquals("12", form.getDocReferenceId());
        assertEquals(2, form.getDocItems().size());
        assertTrue(form.isFlagEnabled());
        assertEquals(-1021, form.getDiscount());
        assertEquals(1, form.getDecimalPlaces());
        assertTrue(viewModel.hasDiscount());
    }
}
