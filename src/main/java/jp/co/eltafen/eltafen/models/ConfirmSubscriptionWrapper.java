/*
 * Holds a subscription confirmation read from JSON: the Confirm billing details, the base plan and
 * the ChargeHash. The ChargeHash can be turned back into a request body with toJsonObject. Confirm
 * adds display formatting for its amount and its two dates.
 */
package jp.co.eltafen.eltafen.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConfirmSubscriptionWrapper implements Serializable {
    @SerializedName(value = "confirm")
    private Confirm confirm;

    @SerializedName(value = "base_plan")
    private ChargePlan basePlan;

    @SerializedName(value = "charge_hash")
    private ChargeHash chargeHash;

    public Confirm getConfirm() {
        return confirm;
    }

    public ChargePlan getBasePlan() {
        return basePlan;
    }

    public ChargeHash getChargeHash() {
        return chargeHash;
    }

    public static class Confirm implements Serializable {
        @SerializedName(value = "billing_amount")
        private int billingAmount;

        @SerializedName(value = "start_charge_at")
        private DateTime startChargeAt;

        @SerializedName(value = "next_charge_at")
        private DateTime nextChargeAt;

        public int getBillingAmount() {
            return billingAmount;
        }

        public DateTime getStartChargeAt() {
            return startChargeAt;
        }

        public DateTime getNextChargeAt() {
            return nextChargeAt;
        }

        /**
         * Grouping follows the device's default locale, so 3000 prints as "3,000" in an English
         * locale.
         */
        public String formatBillingAmount() {
            NumberFormat formatter = NumberFormat.getInstance();
            return formatter.format(getBillingAmount());
        }

        /**
         * YYYY is Joda's year of era. The date is printed in the zone the DateTime carries, so the
         * same instant can show a different day under a different zone.
         */
        public String formatStartChargeDate() {
            DateTimeFormatter format = DateTimeFormat.forPattern("YYYY-MM-dd");
            return format.print(getStartChargeAt());
        }

        /**
         * Uses the same pattern and zone rule as formatStartChargeDate, applied to nextChargeAt.
         */
        public String formatNextChargeDate() {
            DateTimeFormatter format = DateTimeFormat.forPattern("YYYY-MM-dd");
            return format.print(getNextChargeAt());
        }
    }
}
