package jp.co.eltafen.eltafen.utils;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * 日付に関係するユーティリティ
 */
public class DateUtils {

    /**
     * 未設定を表す日付
     */
    public static final DateTime MIN_DATE = new DateTime(1902, 1, 1, 0, 0);

    /**
     * エポック(1970年1月1日)
     */
    public static final DateTime EPOCH = new DateTime(1970, 1, 1, 0, 0);

    /**
     * 指定した年の7年前の1月から120か月分の月初の日付を取得する。
     *
     * @param currentYear 基準となる日付
     * @return 月ごとの日付のリスト
     */
    public static List<DateTime> getMonthRange(DateTime currentYear) {

        List<DateTime> dates = Lists.newArrayList();

        int year = currentYear.getYear();
        // Uses the default time zone. For currentYear in year Y the list runs from January of Y-7
        // to December of Y+2.
        DateTime fy = new DateTime(year - 7, 1, 1, 0, 0, 0, 0);  // 初年度の初日をセット
        // 120 months is ten years, matching the offset of 84 that getMonthIndex adds.
        for (int i = 0; i < 120; i++) {
            DateTime month = fy.plusMonths(i);
            dates.add(month);
        }
        return dates;
    }

    /**
     * 指定した日の月の、getMonthRangeのリスト内でのインデックスを取得する
     *
     * @param date 指定する日
     * @return インデックス
     */
    public static int getMonthIndex(DateTime date) {
        // Ignores the year of date. January maps to 84 and December to 95, so the index fits only
        // a date in the year passed to getMonthRange.
        return date.getMonthOfYear() + (12 * 7) - 1;
    }

    /**
     * 会計年度の最終日を取得する。
     *
     * @return 会計年度の最終日
     */
    public static DateTime getFiscalYearEnd() {
        // From January to March the previous calendar year is used. Until April the result is 31
        // December of last year.
        DateTime today = DateTime.now();
        // 月が1,2,3月の場合は前年の12月31日
        int y = today.getMonthOfYear() < 4 ? today.getYear() - 1 : today.getYear();
        return new DateTime(y, 12, 31, 0, 0, 0);
    }

    /**
     * 今月の、月末の日付を取得する
     *
     * @return 今月の月末日付
     */
    public static DateTime getCurrentMonthEnd() {
        DateTime d = DateTime.now();
        // getMaximumValue gives the real last day, for example 28 or 29 for February.
        return new DateTime(d.getYear(), d.getMonthOfYear(), d.dayOfMonth().getMaximumValue(), 0, 0);
    }

    /**
     * 繁忙期かどうかをチェックします。
     * 12/27 23:59:59 から 3/16 00:00:00 までの間は現在が繁忙期とみなします。
     *
     * @return 繁忙期ならtrue
     */
    public static boolean isYearEndPeriod() {
        DateTime now = DateTime.now();
        // getFiscalYearEnd steps back a year before April. This keeps the window anchored to the
        // December that opened it.
        int year = getFiscalYearEnd().getYear();
        DateTime yearEnd = new DateTime(year, 12, 27, 23, 59, 59);
        DateTime nextYearStart = new DateTime(year + 1, 3, 16, 0, 0);
        // Both bounds are exclusive: exactly 27 December 23:59:59 or 16 March 00:00 is outside.
        return now.isAfter(yearEnd) && now.isBefore(nextYearStart);
    }

    /**
     * 日付が未設定状態か否かの判定を行う。
     *
     * @param date 判定する日付。nullもチェックするのでnullでもok。
     * @return 未設定の場合はtrue
     */
    public static boolean isUnset(DateTime date) {
        // Joda equals also compares chronology and zone. The same instant in another zone is not
        // treated as unset.
        return date == null || date.equals(MIN_DATE);
    }

    /**
     * 日付を年月日の文字列にフォーマットする
     *
     * @param ctx 文字列リソース取得のためのコンテキスト
     * @param dt  対象の日付
     * @return フォーマット後のString
     */
    public static String formatDateJapanese(Context ctx, DateTime dt) {
        return ctx.getString(2131231009, dt.getYear(), dt.getMonthOfYear(), dt.getDayOfMonth());
    }

    /**
     * 日付を「YYYY/MM/DD (WW)」形式にフォーマットする
     *
     * @param dt 対象の日付
     * @return フォーマット後のString
     */
    public static String formatDateSlash(DateTime dt) {
        return formatDate(dt, "yyyy/MM/dd (E)");
    }

    /**
     * 日付を指定されたpattern内容でフォーマットする
     *
     * @param dt      対象の日付
     * @param pattern ビルドパターン
     * @return フォーマット後のString
     */
    public static String formatDate(DateTime dt, String pattern) {
        // Always formats with Locale.JAPAN, so the (E) weekday in formatDateSlash comes out in
        // Japanese.
        return formatDateWithLocale(dt, pattern, Locale.JAPAN);
    }

    /**
     * 日付を指定されたpattern内容, Localeでフォーマットする
     *
     * @param dt      対象の日付
     * @param pattern ビルドパターン
     * @param locale  ロケール
     * @return フォーマット後のString。未設定の日付の場合は空文字
     */
    public static String formatDateWithLocale(DateTime dt, String pattern, Locale locale) {
        if (DateUtils.isUnset(dt)) {
            // Null or unset dates format as an empty string rather than throwing.
            return "";
        }
        return dt.toString(pattern, locale);
    }

    /**
     * 年月の初日を取得する
     *
     * @param date 対象の年月の日付
     * @return 月の初日の日付
     */
    public static DateTime getMonthStart(DateTime date) {
        return new DateTime(date.getYear(), date.getMonthOfYear(), 1, 0, 0);
    }

    /**
     * 遠い未来日を取得する
     *
     * @return 100年後の12月1日
     */
    public static DateTime getFarFutureDate() {
        // The year is the current one plus 100, so the value moves forward each year.
        return new DateTime(DateTime.now().getYear() + 100, 12, 1, 0, 0);
    }

    /**
     * エポックを取得する
     *
     * @return エポック
     */
    public static DateTime getEpoch() {
        return EPOCH;
    }

}
