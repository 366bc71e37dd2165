/*
 * Loads a text asset from the app's AssetManager into one String, reading it line by line;
 * readAcknowledgement is a fixed-name shortcut to readAssetAsString. On an IOException the user
 * sees a Crouton message, and the caller receives the initial empty value instead of an exception.
 */
package jp.co.eltafen.eltafen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetsUtils {

    /**
     * アセットフォルダから注意事項を読み込む。
     *
     * @param context コンテキスト
     * @return 注意事項
     */
    public static String readAcknowledgement(Context context) {
        return readAssetAsString(context, "acknowledgement.html");
    }

    /**
     * アセットフォルダからファイルの内容を文字列として取得する。
     *
     * @param context   コンテキスト
     * @param assetName アセット名
     * @return ファイルの内容
     */
    public static String readAssetAsString(Context context, String assetName) {
        String strResponse = "";
        AssetManager assetManager = context.getResources().getAssets();

        try {
            InputStream ims = assetManager.open(assetName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ims));
            StringBuilder builder = new StringBuilder();
            String str;
            // readLine drops line terminators and nothing adds them back, so a file containing
            // "a\nb" comes back as "ab".
            while ((str = reader.readLine()) != null) {
                builder.append(str);
            }
            reader.close();
            strResponse = builder.toString();

        } catch (IOException e) {
            // The cast requires context to be an Activity; an application or service Context
            // raises ClassCastException inside this catch block instead of showing the message.
            Crouton.makeText((Activity) context, "読み込みに失敗しました", Style.CONFIRM).show();

        }
        return strResponse;
    }

}
