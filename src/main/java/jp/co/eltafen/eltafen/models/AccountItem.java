/*
 * Describes one account item read from JSON and picks which of its two default taxes applies on a
 * given date. getTax and matchesTaxName both read defaultTax, so it must be present.
 * matchesKeyword searches the text fields for a substring, and equals and hashCode rest on id
 * alone.
 */
package jp.co.eltafen.eltafen.models;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class AccountItem implements Serializable {

    /**
     * The instant that getTax compares against, built at midnight in the Asia/Tokyo zone.
     */
    public static final DateTime taxRateChangeDate = new DateTime(
        2014,
        4,
        1,
        0,
        0,
        DateTimeZone.forID("Asia/Tokyo")
    );

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "desc")
    private String desc;

    @SerializedName(value = "help")
    private String help;

    @SerializedName(value = "shortcut")
    private String shortcut;

    @SerializedName(value = "default_tax")
    private DefaultTax defaultTax;

    @SerializedName(value = "group_name")
    private String groupName;

    @SerializedName(value = "tag")
    private Tag tag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getHelp() {
        return help;
    }

    public String getGroupName() {
        return groupName;
    }

    public Tag getTag() {
        return tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null date falls through to getTaxRate8. Otherwise the date is compared as an instant: any
     * date strictly before taxRateChangeDate picks getTaxRate5, and that instant or later picks
     * getTaxRate8.
     */
    public Tax getTax(DateTime date) {
        if (date != null && date.toDateTime(DateTimeZone.forID("Asia/Tokyo")).isBefore(taxRateChangeDate)) {
            return defaultTax.getTaxRate5();
        }
        return defaultTax.getTaxRate8();
    }

    public boolean matchesTaxName(String taxName) {
        // Returns true if taxName equals the name of either default tax. A null taxName gives
        // false, because equals(null) is false.
        return defaultTax.getTaxRate5().getName().equals(taxName) || defaultTax.getTaxRate8().getName().equals(taxName);
    }

    /**
     * 以下項目のいずれかにキーワードが含まれるかを判定
     * 1. 名前
     * 2. ショートカット
     * 3. 説明
     * 4. ヘルプ
     *
     * @param keyword キーワード
     * @return ヒットすれば true、そうでなければ false
     */
    public boolean matchesKeyword(String keyword) {
        boolean result = false;
        // The checks stop at the first field that contains the keyword. Only the shortcut is also
        // tried in lower case, so keyword "abc" matches shortcut "ABC" but not name "ABC". An
        // empty keyword matches any non-empty field. A null keyword throws NullPointerException
        // from contains once a non-empty field is reached.
        if (!Strings.isNullOrEmpty(name) && name.contains(keyword)) {
            return true;
        }
        if (!Strings.isNullOrEmpty(shortcut)
                && (shortcut.contains(keyword) || shortcut.toLowerCase().contains(keyword))) {
            return true;
        }
        if (!Strings.isNullOrEmpty(desc) && desc.contains(keyword)) {
            return true;
        }
        if (!Strings.isNullOrEmpty(help) && help.contains(keyword)) {
            return true;
        }
        return result;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and subclass instances with the same id compare equal.
        if (!(o instanceof AccountItem)) {
            return false;
        }

        return ((AccountItem) o).id == this.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
