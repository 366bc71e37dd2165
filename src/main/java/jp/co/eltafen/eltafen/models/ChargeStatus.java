/*
 * Current billing state as read from JSON: plan, invited users, card number and the next charge.
 * Two helpers turn the next charge date and amount into display strings.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ChargeStatus implements Serializable {
    @SerializedName(value = "plan")
    private ChargePlan plan;

    @SerializedName(value = "invited_users")
    private String invitedUsers;

    @SerializedName(value = "card_number")
    private String cardNumber;

    @SerializedName(value = "next_charge_at")
    private DateTime nextChargeAt;

    @SerializedName(value = "next_charge_amount")
    private int nextChargeAmount;

    public ChargePlan getPlan() {
        return plan;
    }

    public String getInvitedUsers() {
        return invitedUsers;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public DateTime getNextChargeAt() {
        return nextChargeAt;
    }

    public String formatNextChargeDate() {
        // YYYY is Joda's year of era. The date is printed in the zone the DateTime carries, so the
        // same instant can show a different day under a different zone.
        DateTimeFormatter format = DateTimeFormat.forPattern("YYYY-MM-dd");
        return format.print(getNextChargeAt());
    }

    public String formatNextChargeAmount() {
        // Grouping follows the device's default locale, so 12345 prints as "12,345" in an English
        // locale. A new formatter is made on each call.
        NumberFormat formatter = NumberFormat.getInstance();
        return formatter.format(nextChargeAmount);
    }
}
