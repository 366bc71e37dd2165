/*
 * Holds the owning adapter and the single text view of a document type row, bound by ButterKnife
 * in the constructor.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DocTypeAdapter$ViewHolder {

        final DocTypeAdapter adapter;

        TextView docType;

        public DocTypeAdapter$ViewHolder(DocTypeAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }
    }
