/*
 * Static helpers for null checking, size and duration formatting, file copying with media
 * scanning, storage checks on document tree URIs, Play Store and share intents, and a background
 * restore. restoreFiles ties several of these together. An AsyncTask shows a loading state and
 * copies each file through copyFileAndScan, which calls copyFile and then copyStream. Back on the
 * main thread, it opens the result screen and refreshes a result activity's list.
 */
package com.dalravik.recovery.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.util.Log;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.view.activity.RecoveryResultActivity;
import com.dalravik.recovery.view.activity.base.BaseActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public class RecoveryUtils {

    /**
     * Returns the argument unchanged; a null throws IllegalStateException, which copyStream's
     * IOException handler does not catch.
     */
    public static <T> T checkNotNull(T value) {
        if (value != null) {
            return value;
        }

        throw new IllegalStateException("Object value is null");
    }

    /**
     * Divides by powers of 1024 and uses the first unit whose bound exceeds the size, with at most
     * two decimals: 1536 gives "1.5 KB" and 1048576 gives "1 MB".
     */
    public static String formatFileSize(long size) {
        NumberFormat dec = new DecimalFormat();
        dec.setMaximumFractionDigits(2);

        double b = size;

        if (b < 1024.0) {
            try {
                return dec.format(size).concat(" Byte(s)");
            } catch (Exception e) {
                return size + " Byte(s)";
            }
        }
        if (b < 1024.0 * 1024.0) {
            return dec.format(b / 1024.0).concat(" KB");
        }
        if (b < 1024.0 * 1024.0 * 1024.0) {
            return dec.format(b / (1024.0 * 1024.0)).concat(" MB");
        }
        if (b < 1024.0 * 1024.0 * 1024.0 * 1024.0) {
            return dec.format(b / (1024.0 * 1024.0 * 1024.0)).concat(" GB");
        }
        return dec.format(b / (1024.0 * 1024.0 * 1024.0 * 1024.0)).concat(" TB");
    }

    /**
     * Null is allowed and exceptions from close are swallowed, so this can be used in finally
     * blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // close failures are ignored
        }
    }

    /**
     * getExternalFilesDirs has one entry per shared storage volume, with null where a volume is
     * unavailable; this returns true only when at least two entries exist and the first two are
     * present.
     */
    public static boolean hasSecondaryStorage() {
        File[] files = ContextCompat.getExternalFilesDirs(AudioApplication.getInstance(), null);
        return files.length > 1 && files[0] != null && files[1] != null;
    }

    /**
     * Any exception, including copyFile's argument and state checks, becomes false; the media
     * scanner is asked to index dest only after a successful copy, and its callback does nothing.
     */
    public static boolean copyFileAndScan(
            final Context context, File src, File dest, boolean append) {
        boolean success = false;
        try {
            success = RecoveryUtils.copyFile(src, dest, append);
            if (success) {
                MediaScannerConnection.scanFile(context, new String[]{dest.getPath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                            }
                        });
            }
        } catch (Exception e) {
            return false;
        }
        return success;
    }

    /**
     * Preconditions: src is a readable file, dest is not a directory, and dest may already exist
     * only when append is true. Returns whether the copy succeeded, or throws.
     */
    public static boolean copyFile(File src, File dest, boolean append) throws IOException {

        // Checks run in this order; argument and state problems throw unchecked exceptions, while
        // filesystem failures below throw IOException.
        if (src.isDirectory()) {
            throw new IllegalArgumentException("Source location is directory");
        }

        if (dest.isDirectory()) {
            throw new IllegalArgumentException("Destination location is directory");
        }

        if (!src.canRead()) {
            throw new IllegalArgumentException("Can't read source file");
        }

        if (dest.exists() && !append) {
            throw new IllegalStateException("File " + dest.getName() + " Already Exists");
        }

        if (dest.exists()) {
            return RecoveryUtils.copyStream(new FileInputStream(src), new FileOutputStream(dest, false));
        }

        // mkdir creates only the last path level, so a dest whose grandparent is missing throws
        // here.
        File dir = new File(dest.getParent());
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                throw new IOException("Directory doesn't exists");
            }
        }

        if (!dest.createNewFile()) {
            throw new IOException("Failed to create new file");
        }

        return RecoveryUtils.copyStream(new FileInputStream(src), new FileOutputStream(dest, false));
    }

    /**
     * Copies in 8128-byte chunks until read returns -1, then returns true; an IOException is
     * logged and gives false. The finally block closes output and then input, whatever the
     * outcome.
     */
    public static boolean copyStream(FileInputStream input, FileOutputStream output) {
        try {
            try {
                checkNotNull(input);
                checkNotNull(output);

                final byte[] buffer = new byte[8128];
                int size;

                while ((size = input.read(buffer)) > 0) {
                    output.write(buffer, 0, size);
                }

                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            closeQuietly(output);
            closeQuietly(input);
        }

        return false;
    }

    public static void showSdCardGrantDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_sdcard)
                .setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        openDocumentTree(activity);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Request code 100 is the code the activity's onActivityResult receives with the picked
     * folder; a failure to start the picker, for example with no handler, is only logged.
     */
    public static void openDocumentTree(Activity activity) {
        try {
            activity.startActivityForResult(new Intent(
                    Intent.ACTION_OPEN_DOCUMENT_TREE), 100);
        } catch (Exception e) {
            LogUtil.log(Log.getStackTraceString(e));
        }
    }

    public static boolean isExternalStorageUri(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Tree document ids take the form volume:path, for example "primary:Music"; the authority
     * check runs first, so getTreeDocumentId only sees external storage URIs.
     */
    public static boolean isPrimaryStorageUri(Uri uri) {
        return isExternalStorageUri(uri) &&
                DocumentsContract.getTreeDocumentId(uri).contains("primary");
    }

    /**
     * True only for the root of a removable volume: "1234-ABCD:" passes, "1234-ABCD:Music" fails
     * the colon-ending test, and "primary:" fails the primary test.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isSdCardRoot(Uri uri) {
        return isExternalStorageUri(uri) && isTreeRootUri(uri) && !isPrimaryStorageUri(uri);
    }

    private static boolean isTreeRootUri(Uri uri) {
        return DocumentsContract.getTreeDocumentId(uri).endsWith(":");
    }

    public static void shareApp(Context context) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_friend_text));
        share.setType("text/plain");
        context.startActivity(Intent.createChooser(
                share, context.getString(R.string.menu_share)));
    }

    /**
     * Limiting the intent to the Play Store package makes resolveActivity return null when that
     * app is absent, so a toast is shown instead of startActivity throwing.
     */
    public static void rateApp(Context context) {
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW);
        rateAppIntent.setPackage("com.android.vending");
        rateAppIntent.setData(Uri.parse(context.getString(R.string.duplicate_rate_us)));
        if (rateAppIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(rateAppIntent);
        } else {
            Toaster.showToast(R.string.google_play_not_found);
        }
    }

    /**
     * Copies the files into the recovery folder on the thread pool, with a loading indicator
     * before and the result screen after, which counts the files copied. A same-named file already
     * there is deleted and replaced.
     */
    public static void restoreFiles(final BaseActivity activity, final ArrayList<File> files) {
        // The Integer result is the count of successful copies; the thread pool executor keeps
        // this task from queueing behind other AsyncTasks on the serial executor.
        new AsyncTask<Void, File, Integer>() {
            @Override
            protected void onPostExecute(Integer restored) {
                super.onPostExecute(restored);
                onRestoreFinished(activity, files, restored);
            }

            @Override
            protected Integer doInBackground(Void... voids) {
                int restored = 0;
                // The mkdirs result is not checked; if it fails, the copies fail too and the count
                // stays low.
                File dir = new File(
                        Environment.getExternalStorageDirectory(), AppConstants.recoveryFolder);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                for (File file : files) {
                    // The folder string and the file name are joined directly, so the file lands
                    // inside dir only when recoveryFolder ends with a separator.
                    File dest = new File(Environment.getExternalStorageDirectory(), AppConstants.recoveryFolder
                            + file.getName());
                    // After a successful delete, copyFile takes its create-new branch; if the
                    // delete fails, append true still lets copyFile accept the existing file.
                    if (dest.exists()) {
                        dest.delete();
                    }
                    if (copyFileAndScan(activity, file, dest, true)) {
                        restored++;
                    }
                }
                return restored;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                activity.showLoading(activity.getString(R.string.md_loading));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Runs on the main thread after the copy, before the list is cleared.
     */
    private static void onRestoreFinished(final BaseActivity activity, final ArrayList<File> files, int restored) {
        // The message puts the count, a fixed phrase and the folder on separate lines, for example
        // 3, then the phrase, then recoveryFolder.
        activity.hideLoading();
        ActivityNavigator.openRestoreResult(activity, String.valueOf(restored) + "\nFile Restored to\n" +
                AppConstants.recoveryFolder);
        // The delayed task empties the same list object the caller passed to restoreFiles, 200 ms
        // later on the main thread, and then refreshes the result activity.
        if (activity instanceof RecoveryResultActivity) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    files.clear();
                    ((RecoveryResultActivity) activity).refreshList();
                }
            }, 200);

        }
    }

    public static void openAppOrStore(Context c, String appPackage) {
        if (isAppInstalled(c, appPackage)) {
            openApp(c, appPackage);
            return;
        }

        openPlayStoreListing(c, appPackage);
    }

    /**
     * Only apps with a launcher entry count as installed; openApp falls back to the store listing
     * if starting the app throws.
     */
    public static boolean isAppInstalled(Context c, String appPackage) {
        return c.getPackageManager().getLaunchIntentForPackage(appPackage) != null;
    }

    public static void openApp(Context c, String appPackage) {
        try {
            c.startActivity(c.getPackageManager().getLaunchIntentForPackage(appPackage));
        } catch (Exception e) {
            openPlayStoreListing(c, appPackage);
        }
    }

    public static void openPlayStoreListing(Context c, String appPackage) {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        goToMarket.setPackage("com.android.vending");
        goToMarket.setData(Uri.parse("market://details?id=" + appPackage));
        if (goToMarket.resolveActivity(c.getPackageManager()) != null) {
            c.startActivity(goToMarket);
        } else {
            Toaster.showToast(R.string.google_play_not_found);
        }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata; a bad path, a missing value
     * that parseInt rejects, or any other exception gives "--:--", and the retriever is released
     * in every case.
     */
    public static String getAudioDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return formatDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // release failures are ignored
            }
        }

        return "--:--";
    }

    /**
     * Days are dropped and hours wrap each day: 3725000 ms gives 1 h, 2 min, 5 s and "01:02:05";
     * 65000 ms gives "01:05", since a zero hour is omitted; 90000000 ms, which is 25 hours, gives
     * "01:00:00".
     */
    private static String formatDuration(long milliSeconds) {
        long mod = milliSeconds % DateUtils.DAY_IN_MILLIS;
        long hours = mod / (60 * 60 * 1000);
        long minutes = (milliSeconds % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (milliSeconds % (60 * 1000)) / 1000;
        if (hours != 0) {
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
        }
        return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
    }

    private static String padTwoDigits(long i) {
        if (i == 0) {
            return "00";
        }
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    // Picks one of the ad placement ids at random
    public static String getRandomAdPlacementId() {
        String placementId = "YOUR_AD_PLACEMENT_ID_DEFAULT";

        // Math.random() * 10 truncates to 0 through 9, and modulo 4 maps 0, 4, 8 to 0, then 1, 5,
        // 9 to 1, then 2, 6 to 2 and 3, 7 to 3. So the first two ids are picked 30% of the time
        // each, while the third id and the default get 20% each.
        int random = (int) (Math.random() * 10) % 4;

        switch (random) {
            case 0:
                placementId = "YOUR_AD_PLACEMENT_ID_1";
                break;

            case 1:
                placementId = "YOUR_AD_PLACEMENT_ID_2";
                break;

            case 2:
                placementId = "YOUR_AD_PLACEMENT_ID_3";
                break;
        }

        return placementId;
    }
}
