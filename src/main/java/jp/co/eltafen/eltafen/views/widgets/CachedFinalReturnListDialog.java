package jp.co.eltafen.eltafen.views.widgets;

import android.content.Context;

import java.io.File;
import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.views.adapters.CachedFinalReturnAdapter;

/**
 * Dialog listing the final-return PDFs already generated (FinalReturnGenerator.getFiles) and
 * passing the picked file on.
 */
public class CachedFinalReturnListDialog extends ListDialog {

    private List<File> files;
    private CachedFinalReturnListDialog.OnItemClickListener itemClickListener;

    public CachedFinalReturnListDialog(Context context, List<File> files, CachedFinalReturnListDialog.OnItemClickListener itemClickListener) {
        super(context);
        this.files = files;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void updateTitle() {
        titleView.setText(R.string.label_show_documents);
    }

    @Override
    protected void loadItems() {
        bindAdapter(new CachedFinalReturnAdapter(context, files));
    }

    @Override
    protected void onItemSelected(Object item) {
        // Only File items reach the listener; a null listener makes selection a no-op.
        if (item instanceof File && itemClickListener != null) {
            itemClickListener.onItemClick((File) item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(File file);
    }
}
