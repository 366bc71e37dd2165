/*
 * Rounds a fractional amount to a whole long, with model choosing floor (0), ceiling (1) or half
 * rounding (2); any other model value, such as 3 or -1, falls back to floor.
 */
package jp.co.eltafen.eltafen.utils;

import java.math.BigDecimal;

/**
 * 小数を扱うためのユーティリティー
 */
public class FractionUtils {

    /**
     * doubleで計算を行う場合のラウンド処理を行う。
     *
     * @param value double値
     * @param model 計算方式 (0: 切り捨て, 1: 切り上げ, 2: 四捨五入)
     * @return 小数点以下を切り捨て、切り上げ、四捨五入した整数値
     */
    public static long roundDouble(double value, int model) {

        long result;
        switch (model) {
            case 0:
                // Casting a floored double saturates: NaN gives 0, and values beyond the long
                // range clamp to Long.MIN_VALUE or Long.MAX_VALUE.
                result = (long) Math.floor(value);
                break;
            case 1:
                result = (long) Math.ceil(value);
                break;
            case 2:
                // Math.round rounds halves toward positive infinity, so -2.5 becomes -2, whereas
                // ROUND_HALF_UP in roundDecimal gives -3 for the same value.
                result = Math.round(value);
                break;
            default:
                result = (long) Math.floor(value);
                break;
        }
        return result;
    }

    /**
     * BigDecimalで表されるような大きい値を計算する場合のラウンド処理を行う。
     *
     * @param value BigDecimal値
     * @param model 計算方式 (0: 切り捨て, 1: 切り上げ, 2: 四捨五入)
     * @return 小数点以下を切り捨て、切り上げ、四捨五入した整数値
     */
    public static long roundDecimal(BigDecimal value, int model) {

        BigDecimal result;
        switch (model) {
            case 0:
                result = value.setScale(0, BigDecimal.ROUND_FLOOR);
                break;
            case 1:
                result = value.setScale(0, BigDecimal.ROUND_CEILING);
                break;
            case 2:
                result = value.setScale(0, BigDecimal.ROUND_HALF_UP);
                break;
            default:
                result = value.setScale(0, BigDecimal.ROUND_FLOOR);
                break;

        }
        // longValue keeps only the low 64 bits, so a rounded value beyond the long range wraps
        // around instead of clamping.
        return result.longValue();
    }

}
