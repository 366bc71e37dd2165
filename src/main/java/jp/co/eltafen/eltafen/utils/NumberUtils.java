/*
 * Lenient number parsing that yields zero for null, empty or malformed text, plus factories for
 * currency, number and decimal formats and a formatter that drops the fraction from whole values.
 */
package jp.co.eltafen.eltafen.utils;

import com.google.common.base.Strings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public final class NumberUtils {

  /**
   * Any parse failure is swallowed and gives 0, so "12a" and "" both return 0, and so does an
   * out-of-range value. The two parsers below behave the same way.
   */
  public static long parseLong(String number) {
    long value = 0;

    if (!Strings.isNullOrEmpty(number)) {
      try {
        value = Long.valueOf(number);
      } catch (NumberFormatException nex) {
      }
    }
    return value;
  }

  public static double parseDouble(String number) {
    double value = 0;

    if (!Strings.isNullOrEmpty(number)) {
      try {
        value = Double.valueOf(number);
      } catch (NumberFormatException nex) { }
    }
    return value;
  }

  public static int parseInt(String number) {
    int value = 0;

    if (!Strings.isNullOrEmpty(number)) {
      try {
        value = Integer.valueOf(number);
      } catch (NumberFormatException nex) { }
    }
    return value;
  }

  public static NumberFormat getCurrencyFormat() {
    // Yen currency format with fraction digits capped at zero.
    NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.JAPAN);
    numberFormat.setMaximumFractionDigits(0);
    return numberFormat;
  }

  public static NumberFormat getNumberFormat() {
    // Uses the device's default locale, unlike the Japan-locale currency format.
    return NumberFormat.getNumberInstance();
  }

  public static DecimalFormat getDecimalFormat() {
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.setDecimalSeparatorAlwaysShown(false);
    return decimalFormat;
  }

  public static String formatNumber(double number) {
    // Whole values print without a decimal point and others keep Double's string form: 3.0 gives
    // "3", 2.5 gives "2.5".
    long longNumber = (long) number;
    return number == longNumber
        ? String.format("%d", longNumber)
        : String.format("%s", number);
  }
}
