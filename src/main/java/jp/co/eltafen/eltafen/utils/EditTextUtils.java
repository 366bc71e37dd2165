/*
 * Empties an EditText by clearing its existing Editable in place instead of assigning new text.
 */
package jp.co.eltafen.eltafen.utils;

import android.widget.EditText;

/**
 * EditTextに関するユーティリティクラス
 */
public class EditTextUtils {

    /**
     * EditText内の文字をクリアする
     *
     * @param editText クリア対象EditText
     */
    public static void clearText(EditText editText) {
        editText.getEditableText().clear();
    }
}
