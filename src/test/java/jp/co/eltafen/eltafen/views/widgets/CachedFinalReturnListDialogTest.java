package jp.co.eltafen.eltafen.views.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list of final-return PDFs already generated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachedFinalReturnListDialogTest {

    @Test public void pickingAFileHandsItOnAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<File> files = Arrays.asList(new File("確定申告書B.pdf"), new File("青色申告決算書.pdf"));
        final List<File> picked = new ArrayList<>();
        CachedFinalReturnListDialog dialog = new CachedFinalReturnListDialog(activity, files,
                new CachedFinalReturnListDialog.OnItemClickListener() {
                    @Override public void onItemClick(File file) { picked.add(file); }
                });
        dialog.show();

        assertEquals(2, dialog.noScrollView.getChildCount());
        TextView name = (TextView) dialog.noScrollView.getChildAt(1).findViewById(jp.co.eltafen.eltafen.R.id.file_name);
        assertEquals("青色申告決算書.pdf", name.getText().toString());

        dialog.noScrollView.getChildAt(1).performClick();
        assertEquals(Arrays.asList(files.get(1)), picked);
        assertFalse(dialog.isShowing());
    }
}
