package jp.co.eltafen.eltafen.utils;

/**
 * 各Builderの関連Utils
 */
public class BuilderUtils {
}
