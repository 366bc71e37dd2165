/*
 * Wraps one Android Bundle so string entries can be added through chained calls that each return
 * the same builder. build returns that Bundle itself, so later putString calls still change it.
 */
package jp.co.eltafen.eltafen.tools;

import android.os.Bundle;

/**
 * Utility class for building Bundles with chained `putX()` calls.
 */
public class BundleBuilder {
    private Bundle bundle;

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder() {
        bundle = new Bundle();
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);

        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
