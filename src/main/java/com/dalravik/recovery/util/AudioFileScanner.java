/*
 * Finds audio files on the device's storage and groups them by parent folder name, holding the
 * results in one shared instance. scan() gathers storage roots and runs ScanTask, which walks them
 * on a background thread. The task adds each audio file larger than 10 KB and reports its name
 * through onUpdate. When the walk ends, the main thread sorts the files oldest first, builds
 * folders and calls onStart; getFolders() then returns that list. setCancelled(true) stops the
 * walk, and the next scan() clears the partial results and starts over.
 */
package com.dalravik.recovery.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dalravik.recovery.AudioApplication;
import com.dalravik.recovery.listener.OnProgressListener;
import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.model.ScannedFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * 音频扫描工具
 */
public class AudioFileScanner {
    /**
     * Read by the background walk before each entry so a cancel stops it early; it stays true
     * until the next scan() clears the results and resets it.
     */
    private boolean cancelled;// 取消标识
    /**
     * Filled by the background task; once non-empty, a later scan() with no run in progress
     * reports these cached results instead of walking storage again.
     */
    private ArrayList<ScannedFile> audioFiles = new ArrayList<>();// 音频文件集合
    private ArrayList<ScanFolder> folders = new ArrayList<>();// 音频目录集合
    private ArrayList<String> folderNames = new ArrayList<>();// 音频目录名集合
    /**
     * True from the start of a task until its onPostExecute; while set, scan() only redirects the
     * running task's callback.
     */
    private boolean scanning;// 扫描标识
    private ScanTask task;

    private AudioFileScanner() {
        this.cancelled = false;
        this.scanning = false;
    }

    public static AudioFileScanner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Orders roots by precedence: removable volume, data directory, primary external storage, then
     * vold mounts, skipping exact string duplicates. Returns null instead of an empty list, in
     * which case scan() starts no task.
     */
    private ArrayList<String> findStoragePaths(Context ctx) {
        ArrayList<String> paths = new ArrayList<>();
        String externalSdCard = findRemovableStorage(ctx);
        ArrayList<String> mounts = readVoldMounts();

        String internalPath = Environment.getExternalStorageDirectory().getPath();
        String dataPath = Environment.getDataDirectory().getAbsolutePath();

        // Place paths in precedence, considering duplicates
        if (externalSdCard != null) {
            paths.add(externalSdCard);
        }
        if (dataPath != null && !paths.contains(dataPath)) {
            paths.add(dataPath);
        }
        if (internalPath != null && !paths.contains(internalPath)) {
            paths.add(internalPath);
        }
        if (mounts != null) {
            for (int i = 0, size = mounts.size(); i < size; i++) {
                String path = mounts.get(i);
                if (!paths.contains(path)) {
                    paths.add(path);
                }
            }
        }

        return paths.isEmpty() ? null : paths;
    }

    /**
     * Linear search by exact name; a null or empty name is never found. onPostExecute pairs it
     * with getFolderFiles(), which then always finds a list.
     */
    private boolean hasFolder(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        for (ScanFolder folder : folders) {
            if (folder.getFolderName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method that returns the path of the first removable storage volume
     *
     * @param mContext Context
     * @return mount point path or null
     */
    private String findRemovableStorage(Context mContext) {
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
        String path = null;
        try {
            // getVolumeList, getPath and isRemovable are reached through reflection, so any
            // failure, such as a missing method, is logged and yields null.
            Object result = sm.getClass().getMethod("getVolumeList").invoke(sm);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                path = (String) storageVolumeElement.getClass().getDeclaredMethod("getPath").invoke(storageVolumeElement);
                boolean removable = (Boolean) storageVolumeElement.getClass().getDeclaredMethod("isRemovable").invoke(storageVolumeElement);
                if (removable) {
                    return path;
                }
            }
        } catch (Throwable e) {
            LogUtil.log(Log.getStackTraceString(e));
        }
        return null;
    }

    private ArrayList<ScannedFile> getFolderFiles(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (ScanFolder folder : folders) {
            if (folder.getFolderName().equals(name)) {
                return folder.getFiles();
            }
        }
        return null;
    }

    /**
     * Collects mount points from vold.fstab. Each line starting with dev_mount or fuse_mount gives
     * its third space-separated field once tabs become spaces, e.g. "dev_mount sdcard /mnt/sdcard
     * auto" gives "/mnt/sdcard". A HashSet drops repeats and loses order. A missing file, any
     * other error, or an empty result returns null.
     */
    private ArrayList<String> readVoldMounts() {
        File vold = new File("/system/etc/vold.fstab");
        HashSet<String> paths = new HashSet<>();
        try {
            InputStream stream = new FileInputStream(vold);
            Scanner scanner = new Scanner(stream);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (line.startsWith("dev_mount") || line.startsWith("fuse_mount")) {
                    paths.add(line.replace("\t", " ").split(" ")[2]);
                }
            }
            scanner.close();
            stream.close();
            if (!Environment.isExternalStorageRemovable()) {
                paths.remove(Environment.getExternalStorageDirectory().getPath());
            }

            ArrayList<String> arrayList = new ArrayList<>();
            for (String s : paths) {
                arrayList.add(s);
            }
            return arrayList.isEmpty() ? null : arrayList;
        } catch (java.lang.Throwable e) {
            return null;
        }
    }

    /**
     * Results are cached. If files were already found, onStart fires at once with no rescan, so
     * callback must be non-null. If there are no storage paths, no callback fires. While a scan
     * runs, it reports to the latest caller; a cancelled one starts over for it once it stops.
     */
    public void scan(OnProgressListener callback) {
        // The running task reads callback when it publishes progress and when it finishes, so
        // swapping it here moves all further reports to the new caller.
        if (scanning) {
            task.callback = callback;
            return;
        }

        // A cancelled run may have left files in audioFiles without grouping them, so everything
        // is cleared before the cache test below.
        if (cancelled) {
            clear();
            this.cancelled = false;
        }

        if (audioFiles.size() > 0) {
            scanning = false;
            callback.onStart();
        } else {
            ArrayList<String> paths = findStoragePaths(AudioApplication.getInstance());
            if (null != paths) {
                scanning = true;
                task = new ScanTask(paths, callback);
                task.execute();
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        // The caller that cancels gives up its report.
        if (cancelled && task != null) {
            task.callback = null;
        }
    }

    public ArrayList<ScanFolder> getFolders() {
        return folders;
    }

    public void clear() {
        audioFiles.clear();
        folders.clear();
        folderNames.clear();
    }

    private static class SingletonHolder {
        private static AudioFileScanner INSTANCE = new AudioFileScanner();
    }

    /**
     * Inner class, so it reads and writes the scanner's audioFiles, folders, cancelled and
     * scanning directly; doInBackground runs off the main thread, while onProgressUpdate and
     * onPostExecute run on it.
     */
    public class ScanTask extends AsyncTask<Void, String, Void> {
        private ArrayList<String> paths;
        /**
         * Replaced by scan() or set to null by setCancelled(true); while null, no reports are
         * sent.
         */
        private OnProgressListener callback;

        ScanTask(ArrayList<String> paths, OnProgressListener callback) {
            this.paths = paths;
            this.callback = callback;
        }

        /**
         * Compares by File.equals, that is by path, against every file found so far, so a file
         * reached again, such as under overlapping roots, is added only once.
         */
        private boolean containsFile(File file) {
            if (file == null) {
                return false;
            }
            for (ScannedFile scannedFile : audioFiles) {
                if (scannedFile.getFile().equals(file)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < paths.size(); i++) {
                scanDirectory(paths.get(i), false);
            }
            return null;
        }

        /**
         * Walks one directory tree depth first. nomedia becomes true when a .nomedia file is
         * present and is passed on to subdirectories; an unreadable path, where listFiles()
         * returns null, is skipped without error.
         */
        public void scanDirectory(String directory, boolean nomedia) {
            File f = new File(directory);
            File[] fileList = f.listFiles();
            if (fileList == null) {
                return;
            }
            if (new File(directory + "/.nomedia").exists()) {
                nomedia = true;
            }

            for (File file : fileList) {
                // Checked before every entry, so a cancel takes effect within the current listing
                // rather than only between roots.
                if (cancelled) {
                    return;
                }

                if (file.isFile()) {
                    String lowerName = file.getName().toLowerCase(Locale.US);
                    if (lowerName.endsWith(".wav")
                            || lowerName.endsWith(".mp3")
                            || lowerName.endsWith(".raw")
                            || lowerName.endsWith(".aac")
                            || lowerName.endsWith(".amr")
                            || lowerName.endsWith(".mid")
                            || lowerName.endsWith(".ogg")) {

                        String pattern = "(.*)((\\.(wav||mp3||raw||aac||amr||mid||ogg))$)";
                        Pattern p = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                        if (p.matcher(lowerName).matches() || nomedia) {
                            // Only files strictly larger than 10240 bytes are kept, so a file of
                            // exactly 10240 bytes is skipped. The name is published before
                            // getAudioDuration runs.
                            if (!containsFile(file) && file.length() > 10240) {
                                publishProgress(file.getName());

                                // 过滤掉10KB以下文件，然后再添加
                                audioFiles.add(new ScannedFile(RecoveryUtils.getAudioDuration(file.getPath()), file));
                            }
                        }
                    }
                }

                if (file.isDirectory()) {
                    // Names starting with a dot are hidden directories; they are reached only
                    // through the nomedia-true walk below.
                    if (!Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches()) {
                        if (!nomedia) {
                            scanDirectory(file.getAbsolutePath(), nomedia);
                        }
                    }
                    // Every subdirectory, hidden or not, is walked again with nomedia set;
                    // containsFile() keeps files found on both walks from being added twice.
                    scanDirectory(file.getAbsolutePath(), true);
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // A cancelled scan leaves audioFiles ungrouped. scan() sees cancelled and clears
            // everything before the next run, which starts now if a caller asked during this one.
            if (cancelled) {
                scanning = false;
                if (callback != null) {
                    scan(callback);
                }
                return;
            }

            // Sorting first means folders are created in order of their oldest file, and each
            // folder's list runs oldest to newest.
            Collections.sort(audioFiles, new ModifiedTimeComparator());
            for (ScannedFile file : audioFiles) {
                String[] dirs = file.getFile().getAbsolutePath().split("/");
                // The second-to-last path segment is the parent directory name, so
                // "/storage/emulated/0/Music/a.mp3" yields "Music". Folders are keyed by this name
                // alone, so two directories named Music in different places share one entry.
                String parentName = dirs[dirs.length - 2];
                if (hasFolder(parentName)) {
                    getFolderFiles(parentName).add(file);
                } else {
                    ArrayList<ScannedFile> localFiles = new ArrayList<>();
                    localFiles.add(file);
                    folderNames.add(parentName);
                    folders.add(new ScanFolder(parentName, localFiles));
                }
            }

            scanning = false;
            if (callback != null) {
                callback.onStart();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            if (callback != null && values != null && values.length > 0) {
                callback.onUpdate(values[0]);
            }
        }
    }

    /**
     * Raw Comparator ordering ScannedFile objects by File.lastModified() ascending; compare()
     * casts, so only ScannedFile values may be sorted with it.
     */
    public class ModifiedTimeComparator implements Comparator {

        /**
         * Compares two scanned files by their last-modified time
         *
         * @return int (see interface documentation)
         */

        public int compareModified(ScannedFile fileA, ScannedFile fileB) {

            // For example, times 1000 and 2000 give -1, placing the older file first; equal times
            // give 0.
            if (fileA.getFile().lastModified() > fileB.getFile().lastModified()) {
                return 1;
            } else if (fileA.getFile().lastModified() < fileB.getFile().lastModified()) {
                return -1;
            } else {
                return 0;
            }
        }

        @Override
        public int compare(Object f1, Object f2) {
            return compareModified((ScannedFile) f1, (ScannedFile) f2);
        }
    }
}
