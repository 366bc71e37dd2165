/*
 * Checks a time against one fixed instant parsed from a literal date, returning true only for
 * times strictly before it.
 */
package jp.co.eltafen.eltafen.utils;

import org.joda.time.DateTime;

/**
 * 確定申告に関するUtilsクラス
 */
public class FinalReturnUtils {

    public static boolean isBeforeDeadline(DateTime currentTime) {
        return DateTime.parse("2015-03-16").compareTo(currentTime) > 0;
    }

}
