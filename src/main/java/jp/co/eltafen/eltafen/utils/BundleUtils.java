package jp.co.eltafen.eltafen.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Bundleクラスの実装を補う関連Utils
 */
public class BundleUtils {

    /**
     * bundleから値を取得する。
     * bundleがnull、もしくは保存されていない場合は-1を返す。
     *
     * @param bundle 取得元のBundle
     * @param key    int型の値取得キー
     * @return 保存されているint値、もしくは-1
     */
    public static int getIntOrDefault(Bundle bundle, String key) {
        // A stored -1 also returns -1, so callers cannot tell it apart from a missing key.
        int superId = -1;
        if (bundle != null) {
            superId = bundle.getInt(key, -1);
        }
        return superId;
    }

    /**
     * bundleから値を取得する。
     * bundleがnullならば常にnullを返す。
     *
     * @param bundle 取得元のBundle
     * @param key    String型の値取得キー
     * @return Bundle内の値 or null
     */
    public static String getStringOrNull(Bundle bundle, String key) {
        // A missing key also yields null.
        return bundle == null ? null : bundle.getString(key);
    }

    /**
     * bundleから値を取得する。
     * bundleがnull、もしくは保存されていない場合はfalseを返す。
     *
     * @param bundle 取得元のBundle
     * @param key    boolean型の値取得キー
     * @return Bundle内の値 or false
     */
    public static boolean getBooleanOrFalse(Bundle bundle, String key) {
        // Short-circuits on a null bundle before touching it.
        return bundle != null && bundle.getBoolean(key, false);
    }

    /**
     * bundleから値を取得する。
     * bundleがnullならば常にnullを返す。
     *
     * @param bundle 取得元のBundle
     * @param key    Serializable型の値取得キー
     * @return Bundle内の値 or null
     */
    public static Serializable getSerializableOrNull(Bundle bundle, String key) {
        return bundle == null ? null : bundle.getSerializable(key);
    }
}
