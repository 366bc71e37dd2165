/*
 * Gson-mapped receipt with its issue date, description, creation time, suggestion, current and
 * past revisions, linked deal summaries and uploading user. Besides its getters, it builds an
 * image address from the receipt id and the signed-in CurrentUser's access token and company code.
 * It also formats the creation time for display and bases equals and hashCode on id alone.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import jp.co.eltafen.eltafen.stores.CurrentUser;

import org.joda.time.DateTime;

public class Receipt implements Serializable {
    @SerializedName(value = "id")
    String id;
    @SerializedName(value = "issue_date")
    String issueDate;
    @SerializedName(value = "description")
    String description;
    @SerializedName(value = "created_at")
    DateTime createdAt;
    @SerializedName(value = "suggest")
    ReceiptSuggest suggest;
    @SerializedName(value = "current_revision")
    ReceiptRevision currentRevision;
    @SerializedName(value = "revisions")
    List<ReceiptRevision> revisions;
    @SerializedName(value = "deal_summaries")
    List<ReceiptDealSummary> dealSummaries;
    @SerializedName(value = "user")
    ReceiptUser user;

    public String getId() {
        return id;
    }

    /**
     * Concatenates the id, the user's access token, the requested width and the company code as
     * query parameters; currentUser must be non-null.
     */
    public String getImageUrl(int width, CurrentUser currentUser) {
        return "https://api.service.example/api/p/receipts/" + id +
                "/image?access_token=" + currentUser.getAccessToken() +
                "&width=" + width + "&stored_company_id=" + currentUser.getCompanyCode();
    }

    /**
     * Uses a width of 400, so getImageUrl(user) returns the same string as getImageUrl(400, user).
     */
    public String getImageUrl(CurrentUser currentUser) {
        return getImageUrl(400, currentUser);
    }

    /**
     * Needs dealSummaries to be present; returns true once the list has at least one entry.
     */
    public boolean hasDealSummaries() {
        return dealSummaries.size() > 0;
    }

    /**
     * Needs a current revision; the timestamp type has no fields, so only its presence is tested.
     */
    public boolean hasCurrentRevisionTimestamp() { return getCurrentRevision().getTimestamp() != null; }

    public String getIssueDate() {
        return issueDate;
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedCreatedAt() {
        // The pattern yyyy/MM/dd (E) with Locale.JAPAN appends the weekday's short Japanese name
        // in parentheses; a missing createdAt gives an empty string.
        return createdAt == null ? "" : createdAt.toString("yyyy/MM/dd (E)", Locale.JAPAN);
    }

    public ReceiptSuggest getSuggest() {
        return suggest;
    }

    public ReceiptRevision getCurrentRevision() {
        return currentRevision;
    }

    public ReceiptUser getUser() {
        return user;
    }

    public List<ReceiptRevision> getRevisions() {
        return revisions;
    }

    public List<ReceiptDealSummary> getDealSummaries() {
        return dealSummaries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Receipt receipt = (Receipt) o;

        // Equal when both ids are null or the two ids are equal, so a freshly loaded copy of the
        // same receipt matches the old one.
        return !(id != null ? !id.equals(receipt.id) : receipt.id != null);
    }

    @Override
    public int hashCode() {
        // Returning 0 for a null id keeps hashCode consistent with equals.
        return id != null ? id.hashCode() : 0;
    }
}
