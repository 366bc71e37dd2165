/*
 * Pager adapter over the fragment's four category list pages, with each title taken from tabTitles
 * at the same index.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

class InvoicesFragment$3 extends FragmentPagerAdapter {

final InvoicesFragment fragment;

InvoicesFragment$3(final InvoicesFragment fragment, final FragmentManager fragmentManager) {
    super(fragmentManager);
    this.fragment = fragment;
}

/**
 * FragmentPagerAdapter calls this only when its fragment manager does not already hold a page for
 * the position; it returns the prebuilt page.
 */
@Override
public Fragment getItem(final int position) {
    return this.fragment.invoiceListFragments.get(position);
}

@Override
public Object instantiateItem(final ViewGroup container, final int position) {
    // The manager may hand back a page kept from an earlier view.
    InvoiceListFragment page = (InvoiceListFragment) super.instantiateItem(container, position);
    // Storing the page actually shown keeps invoiceListFragments pointing at attached pages, so
    // reload() calls from the fragment reach the visible list.
    this.fragment.invoiceListFragments.set(position, page);
    return page;
}

@Override
public int getCount() {
    // Fixed at four to match the lists built in setupViewPager; a larger count makes get() throw
    // IndexOutOfBoundsException.
    return 4;
}

@Override
public CharSequence getPageTitle(final int position) {
    return this.fragment.tabTitles.get(position);
}
}
