/*
 * Decides whether the support form may be sent: the title and the body must each contain some text
 * other than whitespace.
 */
package jp.co.eltafen.eltafen.fragments;

import com.google.common.base.Strings;

import rx.functions.Func2;

class SupportFormFragment$1 implements Func2<String, String, Boolean> {
    final SupportFormFragment fragment;

    SupportFormFragment$1(SupportFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(String title, String body)
    {
        // Trimming first makes "  " count as empty, so ("  ", "Hi") gives false while ("Hi",
        // "Hello") gives true.
        return Boolean.valueOf((!Strings.isNullOrEmpty(title.trim())) && (!Strings.isNullOrEmpty(body.trim())));
    }
}
