/*
 * Assigns the docType text view found by id in source to a DocTypeAdapter$ViewHolder, failing with
 * the quoted field label if it is missing; reset nulls the field.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class DocTypeAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final DocTypeAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690118, "field 'docType'");
    target.docType = (TextView) view;
  }

  public static void reset(DocTypeAdapter$ViewHolder target) {
    target.docType = null;
  }
}
