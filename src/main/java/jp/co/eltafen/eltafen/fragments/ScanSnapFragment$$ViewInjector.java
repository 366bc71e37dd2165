/*
 * Connects the fragment's scan button and scanned-file list to an inflated view, and detaches them
 * again. inject looks up each view by resource id with findRequiredView, casts it to the field's
 * type and gives the button a click listener. reset sets both fields to null so the fragment no
 * longer holds the views.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;

public class ScanSnapFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ScanSnapFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689991, "field 'scanButton' and method 'onClickScanButton'");
        target.scanButton = (FloatingActionButton) view;
        view.setOnClickListener(new ScanSnapFragment$$ViewInjector$1(target));
        view = finder.findRequiredView(source, 2131689990, "field 'scannedData'");
        target.scannedData = (ListView) view;
    }

    public static void reset(ScanSnapFragment target) {
        target.scanButton = null;
        target.scannedData = null;
    }
}
