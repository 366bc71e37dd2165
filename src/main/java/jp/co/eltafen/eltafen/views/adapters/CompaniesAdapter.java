/*
 * Adapter that lists companies by display name. Each row shows the company name and plan, and
 * marks the company whose id equals the selected id. The list is sorted once at construction.
 * newView creates a row and its tagged holder, and bindView fills it for each company.
 */
package jp.co.eltafen.eltafen.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.Company;
import jp.co.eltafen.eltafen.views.adapters.base.BindableAdapter;

public class CompaniesAdapter extends BindableAdapter<Company> {
    private String selectedCompanyId;

    public CompaniesAdapter(Context context, List<Company> companies, String selectedCompanyId) {
        super(context, sortCompanies(companies));
        this.selectedCompanyId = selectedCompanyId;
    }

    private static List<Company> sortCompanies(List<Company> companies) {
        // Sorts the caller's list in place, so the caller sees the new order too. compareTo is
        // case-sensitive, so "Zeta" sorts before "alpha". A null display name throws.
        Collections.sort(companies, new Comparator<Company>() {
            @Override
            public int compare(Company lhs, Company rhs) {
                return lhs.getDisplayName().compareTo(rhs.getDisplayName());
            }
        });
        return companies;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_select_box_company, container, false);
        CompaniesAdapter.ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);

        return view;
    }

    @Override
    public void bindView(Company company, int position, View view) {
        CompaniesAdapter.ViewHolder holder = (CompaniesAdapter.ViewHolder) view.getTag();
        holder.companyName.setText(company.getDisplayName());
        holder.planName.setText(company.getPlan().getName());
        // INVISIBLE keeps the indicator's space, so names line up whether or not a row is marked.
        // A null selectedCompanyId marks no row.
        int visibility = company.getId().equals(selectedCompanyId) ? View.VISIBLE : View.INVISIBLE;
        holder.selectedCompanyIndicator.setVisibility(visibility);
    }

    static class ViewHolder {
        TextView planName;

        TextView companyName;

        ImageView selectedCompanyIndicator;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
