/*
 * Forwards each item click on the companies list to the fragment, passing the list and the tapped
 * position so the fragment can look up the company.
 */
package jp.co.eltafen.eltafen.fragments;

import android.view.View;
import android.widget.AdapterView;

final class CompaniesFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final CompaniesFragment fragment;

  CompaniesFragment$$ViewInjector$1(CompaniesFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.onCompanyClicked(parent, position);
  }
}
