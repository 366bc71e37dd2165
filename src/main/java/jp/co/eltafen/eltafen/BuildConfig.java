package jp.co.eltafen.eltafen;

/** What Android's build generates: the type of this build, the one that users run. */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
