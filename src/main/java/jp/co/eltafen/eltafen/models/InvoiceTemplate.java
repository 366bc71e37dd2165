package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company's template for a document type ("result" of company_info.json): texts copied into
 * a new document. Not final: GsonFactory deserialises it through an empty subclass.
 */
public class InvoiceTemplate implements Serializable {
    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "doc_title")
    private String docTitle;

    @SerializedName(value = "notes")
    private String notes;

    @SerializedName(value = "bank_info")
    private String bankInfo;

    @SerializedName(value = "header_bank_info")
    private String headerBankInfo;

    @SerializedName(value = "company_info")
    private String companyInfo;

    public String getName() {
        return name;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public String getNotes() {
        return notes;
    }

    public String getBankInfo() {
        return bankInfo;
    }

    public String getHeaderBankInfo() {
        return headerBankInfo;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }
}
