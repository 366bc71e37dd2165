/*
 * Sends each string to android.util.Log at info level, tagged with this class's simple name;
 * BUILD_TYPE is compared exactly, so any build type other than "release", such as "debug", still
 * logs.
 */
package jp.co.eltafen.eltafen.tools.logger;

import android.util.Log;

import jp.co.eltafen.eltafen.BuildConfig;

/**
 * ロガーを出力するコンソール
 */
public class ConsoleLogger implements Logger {

    @Override
    public void log(String str) {
        // リリースビルドではログを出力しない
        if (!BuildConfig.BUILD_TYPE.equals("release")){
            Log.i(ConsoleLogger.class.getSimpleName(), str);
        }
    }
}
