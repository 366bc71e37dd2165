package jp.co.eltafen.eltafen.view_models;

import static org.junit.Assert.assertEquals;

import android.app.Application;


import jp.co.eltafen.eltafen.internal.di.FakeComponent;
import jp.co.eltafen.eltafen.models.final_return.TaxRefundBank;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bank form's setters, with a component that injects nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditTaxRefundBankViewModelTest {

    @Before public void installEmptyComponent() {
        new FakeComponent().install();
    }

    @After public void removeComponent() {
        FakeComponent.uninstall();
    }

    @Test public void eachSetterWritesTheFieldOfItsName() {
        EditTaxRefundBankViewModel viewModel = new EditTaxRefundBankViewModel();
        TaxRefundBank bank = new TaxRefundBank();
        viewModel.setTaxRefundBank(bank);

        viewModel.setBankName("みずほ");
        viewModel.setBranchName("新宿");
        viewModel.setBankAccountNumber("1234567");
        viewModel.setAccountType(2);
        viewModel.setYuchoBranchName("〇一八");
        viewModel.setYuchoAccountNumber1("12345");
        viewModel.setYuchoAccountNumber2("87654321");

        assertEquals("みずほ", bank.getBankName());
        assertEquals("新宿", bank.getBranchName());
        assertEquals("1234567", bank.getBankAccountNumber());
        assertEquals(2, bank.getBankAccountType());
        assertEquals("〇一八", bank.getYuchoBranchName());
        assertEquals("12345", bank.getYuchoAccountNumber1());
        assertEquals("87654321", bank.getYuchoAccountNumber2());
    }
}
