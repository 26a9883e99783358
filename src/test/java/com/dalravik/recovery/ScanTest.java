/*
 * Drives scanning and restoring end to end on Robolectric's emulated external storage. Files are
 * planted with audioFile, the home screen scans them, and each test follows the screens through
 * the folder list, one folder's files, the restore confirmation and the result. Scans and restores
 * run on real AsyncTask threads, so every check after them waits with waitFor. An SD card is
 * simulated by a shadow that reports a second external files directory.
 */
package com.dalravik.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.listener.OnProgressListener;
import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.util.AudioFileScanner;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.view.activity.CategoryActivity;
import com.dalravik.recovery.view.activity.HomeActivity;
import com.dalravik.recovery.view.activity.RecoveryResultActivity;
import com.dalravik.recovery.view.activity.RestoreResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class ScanTest extends AppTest {

    /**
     * Both permissions the home screen requests; they are used to grant access and to build the
     * permission result.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void grantedScanCountsAndGroupsAudioOverTenKilobytes() throws Exception {
        // 20,000 and 30,000 bytes are over 10 KB. 10,240 bytes is exactly 10 KB and is left out,
        // as is the .txt file. The uppercase .MP3 is counted, for a total of 3.
        File song = audioFile("Music/song.mp3", 20_000);
        File loud = audioFile("Music/LOUD.MP3", 20_000);
        File memo = audioFile("Voice/memo.wav", 30_000);
        audioFile("Voice/exact.mp3", 10_240);
        audioFile("Voice/notes.txt", 20_000);
        // memo is a minute older than song and loud a minute newer, which fixes the order checked
        // below.
        memo.setLastModified(song.lastModified() - 60_000);
        loud.setLastModified(song.lastModified() + 60_000);

        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.lv_activate).performClick();
        // Before the grant arrives, the count stays hidden.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_photo_num).getVisibility());

        // The scan waits for the grant that the click asked for.
        shadowOf(app).grantPermissions(STORAGE);
        // Robolectric does not answer permission requests, so the result is delivered by hand.
        home.onRequestPermissionsResult(0, STORAGE,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        View result = home.findViewById(R.id.lv_scan_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);

        assertEquals(View.INVISIBLE, home.findViewById(R.id.lv_activate).getVisibility());
        // Both counters show 3, one for each qualifying file.
        assertEquals("3", text(home, R.id.tv_photo_num));
        assertEquals("3", text(home, R.id.tv_deleted_num));
        // Folders come oldest first.
        List<ScanFolder> folders = AudioFileScanner.getInstance().getFolders();
        assertEquals(2, folders.size());
        // memo is older than song, so Voice comes before Music; within Music, song comes before
        // the newer loud.
        assertEquals("Voice", folders.get(0).getFolderName());
        assertEquals(memo, folders.get(0).getFiles().get(0).getFile());
        assertEquals("Music", folders.get(1).getFolderName());
        assertEquals(song, folders.get(1).getFiles().get(0).getFile());
        assertEquals(loud, folders.get(1).getFiles().get(1).getFile());
    }

    @Test
    public void leavingHomeMidScanLeavesTheNextScanWhole() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        shadowOf(app).grantPermissions(STORAGE);
        // A slow storage: the scan waits in the queue until the gate opens.
        CountDownLatch gate = new CountDownLatch(1);
        // Tasks on SERIAL_EXECUTOR run one at a time, so this blocked task holds back every
        // AsyncTask queued after it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        HomeActivity home;
        // The first home screen is destroyed while its scan is still queued, then a new home
        // screen starts another scan. finally opens the gate even if a step fails, so later tests
        // are not stuck behind it.
        try {
            ActivityController<HomeActivity> left = Robolectric.buildActivity(HomeActivity.class).setup();
            left.get().findViewById(R.id.lv_activate).performClick();
            left.pause().stop().destroy();
            home = open(HomeActivity.class);
            home.findViewById(R.id.lv_activate).performClick();
        } finally {
            gate.countDown();
        }
        View result = home.findViewById(R.id.lv_scan_result);
        waitFor(() -> result.getVisibility() == View.VISIBLE);
        // One file and one entry in the folder mean the two queued scans did not both add
        // song.mp3.
        assertEquals("1", text(home, R.id.tv_deleted_num));
        assertEquals(1, AudioFileScanner.getInstance().getFolders().get(0).getFiles().size());
    }

    /**
     * Records what a scan reports: each found name, marked when it comes off the main thread, and
     * the grouped files when it ends.
     */
    private static class Report implements OnProgressListener {
        /**
         * Names in the order they were reported.
         */
        final List<String> found = new ArrayList<>();
        List<ScanFolder> folders;

        @Override
        public void onStart() {
            // A copy of the scanner's folders taken when onStart is called; tests wait for it to
            // become non-null.
            folders = new ArrayList<>(AudioFileScanner.getInstance().getFolders());
        }

        @Override
        public void onUpdate(String name) {
            // A name reported from another thread gets a suffix, so the equality check below fails
            // on it.
            found.add(Looper.myLooper() == Looper.getMainLooper() ? name : name + " off the main thread");
        }
    }

    @Test
    public void scanAskedAgainWhileRunningReportsItWholeOnTheMainThread() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        Report first = new Report();
        Report again = new Report();
        // Two scans are asked for back to back. The second listener must get the single file
        // exactly once, on the main thread, with one folder holding one file.
        AudioFileScanner.getInstance().scan(first);
        AudioFileScanner.getInstance().scan(again);
        waitFor(() -> again.folders != null);

        assertEquals(Collections.singletonList("song.mp3"), again.found);
        assertEquals(1, again.folders.size());
        assertEquals(1, again.folders.get(0).getFiles().size());
    }

    @Test
    public void deniedStoragePermissionToasts() {
        // No permission is granted here, so the click asks for it and the denial is delivered by
        // hand.
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.lv_activate).performClick();
        home.onRequestPermissionsResult(0, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals(app.getString(R.string.storage_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_photo_num).getVisibility());
    }

    @Test
    public void resultsWithoutFoldersShowTheResultMessage() {
        HomeActivity home = open(HomeActivity.class);
        // No scan has run and startApp cleared the scanner, so the folder list is empty.
        home.findViewById(R.id.lv_scan_result).performClick();
        CategoryActivity category = follow(home, CategoryActivity.class);

        // With no folders, the category screen closes itself and opens the message screen instead.
        assertTrue(category.isFinishing());
        RestoreResultActivity message = follow(category, RestoreResultActivity.class);
        assertEquals("No Recovery Photos Found", text(message, R.id.tv_result));
    }

    @Test
    public void resultsListTheScannedFolders() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        audioFile("Voice/memo.wav", 30_000);
        HomeActivity home = scan();
        home.findViewById(R.id.lv_scan_result).performClick();
        CategoryActivity category = follow(home, CategoryActivity.class);

        RecyclerView list = category.findViewById(R.id.rv_result);
        // Two folders give two rows, in the order of getFolders.
        assertEquals(2, list.getChildCount());
        assertEquals(AudioFileScanner.getInstance().getFolders().get(1).getFolderName(),
                text(list.getChildAt(1), R.id.tv_audio));
    }

    @Test
    public void folderListsItsFilesAndTotalsTheCheckedOnes() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        audioFile("Music/tune.ogg", 30_000);
        RecoveryResultActivity folder = openFolder();
        RecyclerView list = folder.findViewById(R.id.rv_result);

        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        String name = text(row, R.id.tv_name);
        // The type shown is the name after its first dot, so "song.mp3" shows "mp3". The row is
        // matched by its own name because the row order is not fixed here.
        assertEquals(name.substring(name.indexOf('.') + 1), text(row, R.id.tv_type));
        assertEquals(RecoveryUtils.formatFileSize(new File(Environment.getExternalStorageDirectory(),
                "Music/" + name).length()), text(row, R.id.tv_size));
        // Nothing is checked at first.
        assertEquals("(0 File(s), 0 Byte(s) size)", text(folder, R.id.tv_delete_size));

        list.getChildAt(0).findViewById(R.id.checked).performClick();
        list.getChildAt(1).findViewById(R.id.checked).performClick();
        // 20,000 + 30,000 = 50,000 bytes, and 50,000 / 1024 = 48.83 KB.
        assertEquals("(2 File(s), 48.83 KB size)", text(folder, R.id.tv_delete_size));
        list.getChildAt(1).findViewById(R.id.checked).performClick();
        // Unchecking the second row leaves the first, so the total equals that row's own size
        // text.
        assertEquals("(1 File(s), " + text(row, R.id.tv_size) + " size)", text(folder, R.id.tv_delete_size));
    }

    @Test
    public void restoreCopiesTheCheckedFilesIntoAudioRecovery() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        File gone = audioFile("Music/gone.mp3", 20_000);
        RecoveryResultActivity folder = openFolder();
        // With nothing checked, the button only shows a toast and opens no dialog.
        folder.findViewById(R.id.cv_option).performClick();
        assertEquals("Cannot delete, all items are unchecked", ShadowToast.getTextOfLatestToast());

        RecyclerView list = folder.findViewById(R.id.rv_result);
        list.getChildAt(0).findViewById(R.id.checked).performClick();
        list.getChildAt(1).findViewById(R.id.checked).performClick();
        // A checked file that is gone by now is not counted as restored.
        gone.delete();
        // The confirmation's positive button starts the restore.
        folder.findViewById(R.id.cv_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RestoreResultActivity result = restored(folder);
        // The copy goes to AudioRecovery at the storage root with its full 20,000 bytes. The count
        // below is 1 because gone.mp3 no longer exists.
        assertEquals(20_000, new File(Environment.getExternalStorageDirectory(), "AudioRecovery/song.mp3").length());
        assertEquals("1\nFile Restored to\n/AudioRecovery/", text(result, R.id.tv_result));
        // Back on the folder, the restore has cleared every check.
        idle(200);
        assertEquals("(0 File(s), 0 Byte(s) size)", text(folder, R.id.tv_delete_size));
    }

    /**
     * A device with an SD card: a second external files directory.
     */
    @Implements(className = "android.app.ContextImpl")
    public static class ShadowSdCardContext extends ShadowContextImpl {
        /**
         * Reports two directories, the second a sibling named sdcard, so the app sees a second
         * volume. That folder need not exist.
         */
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            File primary = getExternalFilesDir(type);
            return new File[] {primary, new File(primary.getParentFile(), "sdcard")};
        }
    }

    @Test
    @Config(shadows = ShadowSdCardContext.class)
    public void sdCardRestoreAsksForTheCardRootFirst() throws Exception {
        audioFile("Music/song.mp3", 20_000);
        RecoveryResultActivity folder = openFolder();
        RecyclerView list = folder.findViewById(R.id.rv_result);
        list.getChildAt(0).findViewById(R.id.checked).performClick();
        folder.findViewById(R.id.cv_option).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // With a second volume, restoring first starts the tree picker for result 100. A pick of a
        // primary folder is rejected and nothing is stored.
        Intent picker = picker(folder);
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, tree("primary:Music"));
        assertEquals("Please Select Right SD Card.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Preferences.getInstance().getDefaultString("sdCardUri", null));

        // The grant dialog is reopened directly, and its positive button starts the picker again.
        RecoveryUtils.showSdCardGrantDialog(folder);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        picker = picker(folder);
        Intent root = tree("1A2B-3C4D:");
        shadowOf(folder).receiveResult(picker, Activity.RESULT_OK, root);
        // A volume root is stored as the tree URI's string, and the restore then goes on into
        // primary storage's AudioRecovery.
        assertEquals(root.getData().toString(), Preferences.getInstance().getDefaultString("sdCardUri", null));
        restored(folder);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AudioRecovery/song.mp3").exists());
    }

    // Waits while the restore shows its loading dialog, then opens the result screen it started.
    private static RestoreResultActivity restored(Activity folder) throws InterruptedException {
        // The latest dialog is the restore's loading dialog; once it hides, the restore has
        // finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());
        return follow(folder, RestoreResultActivity.class);
    }

    // The document-tree picker the screen started for result 100, past the screens it started.
    private static Intent picker(Activity screen) {
        // idle(0) runs tasks already due, so the picker has been started. The loop consumes other
        // for-result starts until request 100.
        idle(0);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        while (started.requestCode != 100) {
            started = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, started.intent.getAction());
        return started.intent;
    }

    /**
     * Builds what a picker returns: an external-storage tree URI with the id encoded, so
     * "primary:Music" keeps its colon as %3A, plus the read, write and persistable grant flags.
     */
    private static Intent tree(String documentId) {
        return new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/"
                + Uri.encode(documentId))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
    }

    // Scans, then opens the results and their first folder, as a user does.
    private RecoveryResultActivity openFolder() throws Exception {
        // Clicks the first row, so in these tests it opens the Music folder, the only one planted.
        HomeActivity home = scan();
        home.findViewById(R.id.lv_scan_result).performClick();
        CategoryActivity category = follow(home, CategoryActivity.class);
        ((RecyclerView) category.findViewById(R.id.rv_result)).getChildAt(0).performClick();
        return follow(category, RecoveryResultActivity.class);
    }
}
