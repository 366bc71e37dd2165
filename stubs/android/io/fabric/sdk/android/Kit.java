// Stand-in for io.fabric.sdk.android.Kit from the Fabric SDK (not served by any registry): the
// type of the kits passed to Fabric.with(Context, Kit...). No members are called on it.
package io.fabric.sdk.android;

public abstract class Kit {
}
