/*
 * Binds the seven TextView fields of PartnerFragment to views of an inflated layout by resource
 * id, and clears them again. inject must run after the layout is inflated, since every lookup is
 * required; reset pairs with it when the view is destroyed so the fragment keeps no view
 * references.
 */
package jp.co.eltafen.eltafen.fragments;

import android.widget.TextView;

import butterknife.ButterKnife;

import jp.co.eltafen.eltafen.R;

public class PartnerFragment$$ViewInjector {
  /**
   * Each lookup fails with the quoted field description if its id is absent from source, so the
   * layout must contain all seven ids.
   */
  public static void inject(ButterKnife.Finder finder, final jp.co.eltafen.eltafen.fragments.PartnerFragment target, Object source) {
    target.nameText = (TextView) finder.findRequiredView(source, R.id.partner_name, "field 'nameText'");
    target.longNameText = (TextView) finder.findRequiredView(source, R.id.partner_long_name, "field 'longNameText'");
    target.kanaNameText = (TextView) finder.findRequiredView(source, R.id.partner_name_kana, "field 'kanaNameText'");
    target.zipText = (TextView) finder.findRequiredView(source, R.id.partner_zipcode, "field 'zipText'");
    target.prefectureText = (TextView) finder.findRequiredView(source, R.id.partner_prefecture, "field 'prefectureText'");
    target.streetName1Text = (TextView) finder.findRequiredView(source, R.id.partner_street_name1, "field 'streetName1Text'");
    target.streetName2Text = (TextView) finder.findRequiredView(source, R.id.partner_street_name2, "field 'streetName2Text'");
  }

  public static void reset(jp.co.eltafen.eltafen.fragments.PartnerFragment target) {
    target.nameText = null;
    target.longNameText = null;
    target.kanaNameText = null;
    target.zipText = null;
    target.prefectureText = null;
    target.streetName1Text = null;
    target.streetName2Text = null;
  }
}
