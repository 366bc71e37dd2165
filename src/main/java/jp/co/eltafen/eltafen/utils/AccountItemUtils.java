/*
 * Maps an AccountCategory to integer values by comparing its title exactly with twelve fixed
 * category titles. Both methods test the titles in the same order, and each returns a fallback
 * value when no title matches. getCategoryIcon picks one value of a pair per title according to
 * checked, while getCategoryNameRes returns a single value per title. Adding or renaming a
 * category means editing both chains, or one method will quietly fall through to its fallback.
 */
package jp.co.eltafen.eltafen.utils;

import jp.co.eltafen.eltafen.models.AccountCategory;

public class AccountItemUtils {

    /**
     * Returns the second operand of each pair when checked is false; in every pair, the fallback
     * included, the checked value is the unchecked value plus one.
     */
    public static int getCategoryIcon(boolean checked, AccountCategory accountCategory) {
        // Matching uses exact String.equals, so a variant spelling matches nothing and reaches the
        // fallback, e.g. "税金(還付)" with half-width parentheses against "税金（還付）" here. A null
        // category or a null title throws NullPointerException.
        if (accountCategory.getTitle().equals("飲食費")) {
            return checked ? 2130837782 : 2130837781;
        }

        if (accountCategory.getTitle().equals("営業関連の支払い")) {
            return checked ? 2130837784 : 2130837783;
        }

        if (accountCategory.getTitle().equals("物品の購入等")) {
            return checked ? 2130837786 : 2130837785;
        }

        if (accountCategory.getTitle().equals("設備関連の支払い")) {
            return checked ? 2130837788 : 2130837787;
        }

        if (accountCategory.getTitle().equals("税・保険・手数料")) {
            return checked ? 2130837790 : 2130837789;
        }

        if (accountCategory.getTitle().equals("給与・福利厚生")) {
            return checked ? 2130837792 : 2130837791;
        }

        if (accountCategory.getTitle().equals("金銭貸借・一時支払")) {
            return checked ? 2130837794 : 2130837793;
        }

        if (accountCategory.getTitle().equals("固定資産の購入")) {
            return checked ? 2130837796 : 2130837795;
        }

        if (accountCategory.getTitle().equals("売上")) {
            return checked ? 2130837798 : 2130837797;
        }

        if (accountCategory.getTitle().equals("金銭貸借・一時受取")) {
            return checked ? 2130837800 : 2130837799;
        }

        if (accountCategory.getTitle().equals("固定資産の売却")) {
            return checked ? 2130837802 : 2130837801;
        }

        if (accountCategory.getTitle().equals("税金（還付）")) {
            return checked ? 2130837804 : 2130837803;
        }

        // Reached for any title outside the twelve tested above.
        return checked ? 2130837809 : 2130837808;
    }

    /**
     * Uses the same title chain as getCategoryIcon but returns one value per title; in chain order
     * the twelve values and the fallback run consecutively from 2131558407 to 2131558419.
     */
    public static int getCategoryNameRes(AccountCategory accountCategory) {
        if (accountCategory.getTitle().equals("飲食費")) {
            return 2131558407;
        }

        if (accountCategory.getTitle().equals("営業関連の支払い")) {
            return 2131558408;
        }

        if (accountCategory.getTitle().equals("物品の購入等")) {
            return 2131558409;
        }

        if (accountCategory.getTitle().equals("設備関連の支払い")) {
            return 2131558410;
        }

        if (accountCategory.getTitle().equals("税・保険・手数料")) {
            return 2131558411;
        }

        if (accountCategory.getTitle().equals("給与・福利厚生")) {
            return 2131558412;
        }

        if (accountCategory.getTitle().equals("金銭貸借・一時支払")) {
            return 2131558413;
        }

        if (accountCategory.getTitle().equals("固定資産の購入")) {
            return 2131558414;
        }

        if (accountCategory.getTitle().equals("売上")) {
            return 2131558415;
        }

        if (accountCategory.getTitle().equals("金銭貸借・一時受取")) {
            return 2131558416;
        }

        if (accountCategory.getTitle().equals("固定資産の売却")) {
            return 2131558417;
        }

        if (accountCategory.getTitle().equals("税金（還付）")) {
            return 2131558418;
        }

        return 2131558419;
    }

}
