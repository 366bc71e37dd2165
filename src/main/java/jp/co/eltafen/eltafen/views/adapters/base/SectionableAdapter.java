/*
 * Sectioned list adapter that shows each header from items followed by the rows of the matching
 * list in sections, flattened into indexPaths, which drives the count, item lookup, view type and
 * enabled state. Each IndexPath holds a section, a row (-1 for a header) and its flat position.
 * indexPaths is rebuilt from items and sections whenever rows are added or a row is removed, and
 * the subclass draws headers and rows through getHeaderView and getItemView. No method here calls
 * notifyDataSetChanged, so callers that change the data must call it themselves for the list to
 * redraw.
 */
package jp.co.eltafen.eltafen.views.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionableAdapter<T1, T2> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Headers, one per section; sections.get(i) holds the rows under items.get(i), so sections
     * needs at least as many entries as items.
     */
    protected List<T1> items;
    protected List<List<T2>> sections;
    protected List<IndexPath> indexPaths;

    public static class IndexPath {

        public int section;
        public int row;
        public int position;

        public IndexPath(int position) {
            this.position = position;
        }
    }

    /**
     * Both lists are stored as given, not copied, so addSection, removeItem and clear also change
     * the caller's lists.
     */
    public SectionableAdapter(Context context, List<T1> items, List<List<T2>> sections) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.sections = sections;
        this.indexPaths = buildIndexPaths(items, sections);
    }

    @Override
    public int getCount() {
        return this.indexPaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: items [A, B] and sections [[a1, a2], [b1]] give positions 0 A, 1 a1, 2 a2, 3 B,
        // 4 b1, so position 2 maps to section 0, row 1 and returns a2.
        final IndexPath indexPath = this.indexPaths.get(position);
        if (isHeader(indexPath)) {
            return this.items.get(indexPath.section);
        } else {
            return this.sections.get(indexPath.section).get(indexPath.row);
        }
    }

    /**
     * Expects a row path; a header path has row -1, and the get then throws.
     */
    public Object getSectionItem(IndexPath indexPath) {
        return this.sections.get(indexPath.section).get(indexPath.row);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IndexPath indexPath = this.indexPaths.get(position);
        if (isHeader(indexPath)) {
            return getHeaderView(convertView, indexPath.section);
        } else {
            return getItemView(convertView, indexPath);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    protected abstract View getHeaderView(View convertView, int section);

    protected abstract View getItemView(View convertView, IndexPath indexPath);

    // Flattens the sections into list positions: each header is followed by its rows.
    private List<IndexPath> buildIndexPaths(List<T1> items, List<List<T2>> sections) {
        final List<IndexPath> indexPaths = new ArrayList<>();
        int section = 0;
        int position = 0;
        // Each header takes one position and its rows the following ones, and a header with an
        // empty row list still takes its position. Reading sections.get(section) for every header
        // throws if sections is shorter than items.
        for (; section < items.size(); ++section) {
            final IndexPath header = new IndexPath(position);
            header.section = section;
            header.row = -1;
            indexPaths.add(header);
            ++position;

            final List<T2> items2 = sections.get(section);
            int row = 0;
            for (; row < items2.size(); ++row, ++position) {
                final IndexPath item = new IndexPath(position);
                item.section = section;
                item.row = row;
                indexPaths.add(item);
            }
        }
        return indexPaths;
    }

    /**
     * A header already in items, found by equals, gets the new rows appended to its section; an
     * unknown header becomes a new last section.
     */
    public void addSection(T1 header, List<T2> items) {
        if (!this.items.contains(header)) {
            appendSection(header);
        }
        appendItems(header, items);
    }

    private void appendSection(T1 header) {
        // The new header takes the next flat position and the next section number; its row list is
        // added later by appendItems.
        final IndexPath headerIndex = new IndexPath(this.indexPaths.size());
        headerIndex.section = this.items.size();
        headerIndex.row = -1;
        this.indexPaths.add(headerIndex);
        this.items.add(header);
    }

    private void appendItems(T1 header, List<T2> items) {
        // The section is found with indexOf, so when items holds equal headers the first one
        // receives the rows.
        final int section = this.items.indexOf(header);
        for (int i = 0; i < items.size(); ++i) {
            final IndexPath index = new IndexPath(this.indexPaths.size());
            index.section = section;
            if (!this.sections.isEmpty() && this.sections.size() > section) {
                index.row = this.sections.get(section).size() + i;
            } else {
                index.row = i;
            }
            this.indexPaths.add(index);
        }
        // A new section stores the given list itself, while an existing section copies the rows
        // into its own list.
        if (this.sections.size() > section) {
            this.sections.get(section).addAll(items);
        } else {
            this.sections.add(items);
        }
        // The full rebuild replaces the entries added in the loop above, so the final positions
        // always come from buildIndexPaths.
        this.indexPaths = buildIndexPaths(this.items, this.sections);
    }

    public void removeItem(int position) {
        // Removing the last row of a section also removes its header and moves later sections down
        // by one; e.g. removing b1 from the example above leaves 0 A, 1 a1, 2 a2.
        final IndexPath indexPath = this.indexPaths.get(position);
        if (!isHeader(indexPath)) {
            final List<T2> items = this.sections.get(indexPath.section);
            items.remove(indexPath.row);
            if (0 == items.size()) {
                this.items.remove(indexPath.section);
                this.sections.remove(indexPath.section);
            }
            this.indexPaths = buildIndexPaths(this.items, this.sections);
            return;
        }
        this.indexPaths.remove(position);
    }

    public List getAllItems() {
        // Concatenates the rows of all sections in section order, without headers, into a new
        // list.
        final ArrayList list = new ArrayList();
        for (List<T2> l : this.sections) {
            list.addAll(l);
        }
        return list;
    }

    public void clear() {
        this.items.clear();
        this.sections.clear();
        this.indexPaths.clear();
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers are disabled so they cannot be tapped or selected.
        if (isHeaderPosition(position)) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    private boolean isHeaderPosition(int position) {
        final IndexPath indexPath = this.indexPaths.get(position);
        return isHeader(indexPath);
    }

    // A row of -1 marks a section header.
    private boolean isHeader(IndexPath indexPath) {
        return -1 == indexPath.row;
    }
}
