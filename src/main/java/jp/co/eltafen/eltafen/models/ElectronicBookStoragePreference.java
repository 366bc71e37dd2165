package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The company's electronic book storage setting, and which kinds of entry its receipts are kept
 * for. Keys absent from the JSON read as false.
 */
public class ElectronicBookStoragePreference implements Serializable {
    @SerializedName(value = "enabled")
    private boolean enabled;

    @SerializedName(value = "deal_target")
    private boolean dealTarget;

    @SerializedName(value = "journal_target")
    private boolean journalTarget;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDealTarget() {
        return dealTarget;
    }

    public boolean isJournalTarget() {
        return journalTarget;
    }
}
