/*
 * Page-change listener that reports each selected page to the view model. When scrolling stops, it
 * reloads the selected list or updates the empty balloon, then advances the view model's tab
 * state.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.view.ViewPager;

class InvoicesFragment$4 implements ViewPager.OnPageChangeListener {

final InvoicesFragment fragment;

@Override
public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
}

@Override
public void onPageSelected(final int position) {
    this.fragment.viewModel.selectTab(position);
}

@Override
public void onPageScrollStateChanged(final int state) {
    switch (state) {
        // idle
        case 0: {
            // Nothing is reloaded or shown unless the view model has tab state, but advanceTab
            // below runs in either case.
            if (this.fragment.viewModel.hasTabState()) {
                if (this.fragment.viewModel.canLoadMore()) {
                    // getSelectedTab indexes invoiceListFragments, so it has to stay within the
                    // four pages, 0 to 3.
                    this.fragment.invoiceListFragments.get(this.fragment.viewModel.getSelectedTab()).reload();
                }
                else {
                    int visibility;
                    // When no more can be loaded, the balloon shows whether the current tab has no
                    // items.
                    if (this.fragment.viewModel.isCurrentTabEmpty()) {
                        visibility = 0;
                    }
                    else {
                        visibility = 8;
                    }
                    this.fragment.noInvoicesBalloon.setVisibility(visibility);
                }
            }
            this.fragment.viewModel.advanceTab();
            break;
        }
        // settling
        case 2: {
            // Sets the direction flag to true while the pager settles; the idle branch above runs
            // once the page comes to rest.
            this.fragment.viewModel.setTabDirection(true);
            break;
        }
        default:
            break;
    }
}

InvoicesFragment$4(final InvoicesFragment fragment) {
    this.fragment = fragment;
}
}
