/*
 * Clears the back stack of a fragment's FragmentManager, and extracts the low 16 bits of an int.
 */
package jp.co.eltafen.eltafen.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragmentの関連Utils
 */
public class FragmentUtils {

    /**
     * Fragmentの背面スタックを一番根底までpopする
     *
     * @param target 対象のFragment
     */
    public static void popBackStackToRoot(Fragment target) {
        FragmentManager fm = target.getFragmentManager();
        // Runs queued transactions first, so the entry count and the first entry reflect every
        // commit made so far.
        fm.executePendingTransactions();

        int backStackCount = fm.getBackStackEntryCount();
        if (backStackCount > 0) {
            int id = fm.getBackStackEntryAt(0).getId();
            // Popping to the first entry inclusively removes every back-stack entry in a single
            // call.
            fm.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        fm.popBackStack();
    }

    /**
     * int値の下位16ビットを符号なしの値として取り出す
     */
    public static int toUnsignedShort(final int value) {
        // Masks with 0xFFFF, so 0x12345678 becomes 0x5678 and -1 becomes 65535.
        return value & 65535;
    }
}
