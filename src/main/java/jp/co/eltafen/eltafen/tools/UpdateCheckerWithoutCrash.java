package jp.co.eltafen.eltafen.tools;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.android.volley.Request;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.api.OkHttpApiClient;

import rx.Observer;
import rx.functions.Func1;

/**
 * Looks up the app's store page and, when it names a newer version than the installed one, offers
 * to open the store. Every failure (offline, page without a version, screen already closed) ends
 * the check quietly: it never takes the calling screen down.
 */
public class UpdateCheckerWithoutCrash {

    private static final String TAG = "UpdateChecker";
    static final String STORE_PAGE_URL = "https://play.google.com/store/apps/details?id=";
    private static final Pattern STORE_VERSION =
            Pattern.compile("itemprop=\"softwareVersion\"[^>]*>\\s*([0-9][0-9.]*)\\s*<");

    private final FragmentActivity activity;

    public UpdateCheckerWithoutCrash(FragmentActivity activity) {
        this.activity = activity;
    }

    public void start() {
        try {
            final String installedVersion = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;
            new OkHttpApiClient().request(Request.Method.GET, STORE_PAGE_URL + activity.getPackageName(), null)
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String page) {
                            return parseStoreVersion(page);
                        }
                    })
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onNext(String storeVersion) {
                            if (isNewer(storeVersion, installedVersion)) {
                                showUpdateDialog(storeVersion);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d(TAG, "update check failed: " + e);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.d(TAG, "update check not started: " + e);
        }
    }

    /**
     * The version the store page gives, or null when it gives none.
     */
    static String parseStoreVersion(String page) {
        if (page == null) {
            return null;
        }
        Matcher matcher = STORE_VERSION.matcher(page);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Compares dotted numbers part by part ("1.10" is newer than "1.9", "1.2" equals "1.2.0").
     * False when either version is missing or not made of numbers.
     */
    static boolean isNewer(String storeVersion, String installedVersion) {
        if (storeVersion == null || installedVersion == null) {
            return false;
        }
        int[] store = parseVersion(storeVersion);
        int[] installed = parseVersion(installedVersion);
        if (store == null || installed == null) {
            return false;
        }
        for (int i = 0; i < Math.max(store.length, installed.length); i++) {
            int s = i < store.length ? store[i] : 0;
            int n = i < installed.length ? installed[i] : 0;
            if (s != n) {
                return s > n;
            }
        }
        return false;
    }

    /**
     * The numbers of a dotted version, or null when a part is not a number.
     */
    private static int[] parseVersion(String version) {
        String[] parts = version.split("\\.");
        int[] numbers = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                numbers[i] = Integer.parseInt(parts[i]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return numbers;
    }

    private void showUpdateDialog(String storeVersion) {
        if (activity.isFinishing()) {
            return;
        }
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.update_checker_title)
                    .setMessage(activity.getString(R.string.update_checker_message, storeVersion))
                    .setPositiveButton(R.string.update_checker_update, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openStore();
                        }
                    })
                    .setNegativeButton(R.string.update_checker_later, null)
                    .show();
        } catch (RuntimeException e) {
            // the window may already be gone
            Log.d(TAG, "update dialog not shown: " + e);
        }
    }

    private void openStore() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app: the store page in a browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE_URL + packageName)));
        }
    }
}
