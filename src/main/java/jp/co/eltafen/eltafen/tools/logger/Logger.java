package jp.co.eltafen.eltafen.tools.logger;

/**
 * ログ出力は、このインタフェースを介して行う。
 */
public interface Logger {
    /**
     * ログに出力する文字列を指定する。
     * {@link Logger} 実装クラスを送って異なる出力メソッド
     * (例えば、Android {@link android.util.Log} やストリーム)に、
     * これらのログを送ることができる。
     *
     * @param str ログ文字列
     */
    public void log(String str);
}
