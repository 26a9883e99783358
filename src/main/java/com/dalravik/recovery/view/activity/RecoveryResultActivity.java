/*
 * Shows the files of one scanned folder, lets the user check some, and restores the checked ones.
 * The folder arrives as a serializable "info" extra, and AudioListAdapter holds the selection.
 * Each check change calls onDone, which recounts the checked files and their size in the title.
 * Restoring asks for confirmation first. On Lollipop and later, with secondary storage and no
 * stored SD card URI, it opens a folder picker first. onActivityResult then stores the chosen tree
 * and restores only if it is an SD card root.
 */
package com.dalravik.recovery.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalravik.recovery.databinding.BaseListItemBinding;
import com.dalravik.recovery.listener.OnDoneListener;
import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.model.ScannedFile;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.util.Toaster;
import com.dalravik.recovery.view.AudioListAdapter;
import com.dalravik.recovery.view.activity.base.BaseActivity;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class RecoveryResultActivity extends BaseActivity<BaseListItemBinding> implements OnDoneListener {

    private AudioListAdapter adapter;
    private ScanFolder recoveryInfo;

    @Override
    protected Toolbar getToolbar() {
        return binding.titleBinding.toolbar;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.restore_photo);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recovery_result;
    }

    @Override
    protected void initViews() {
        // initData dereferences recoveryInfo, so this extra has to be present and must be read
        // before initData runs.
        recoveryInfo = (ScanFolder) getIntent().getSerializableExtra("info");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no files, it opens the restore-result screen with the fixed message and finishes,
        // and no adapter is created.
        if (recoveryInfo.getFiles().size() == 0) {
            ActivityNavigator.openRestoreResult(this, "No Recovery Photos Found");
            finish();
        } else {
            adapter = new AudioListAdapter(this, recoveryInfo, RecoveryResultActivity.this);
            binding.itemList.setLayoutManager(new LinearLayoutManager(this));
            binding.itemList.setAdapter(adapter);
            updateSelectionInfo();
        }
    }

    @Override
    protected void bindEvents() {
    }

    // Handles the SD card folder chosen by the user for writing restored files.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            boolean isRightSD = false;
            Uri treeUri;
            if (resultData != null) {
                treeUri = resultData.getData();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Only the read and write grant bits from the result intent are kept. That
                    // masked value is what takePersistableUriPermission accepts, and it keeps
                    // access to the tree across restarts.
                    int takeFlags = resultData.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                }

                if (RecoveryUtils.isSdCardRoot(treeUri)) {
                    // Storing the URI makes later restores skip the picker, because
                    // onRecoveryClick only opens it while "sdCardUri" is empty.
                    Preferences.getInstance().putDefaultString("sdCardUri", treeUri.toString());
                    Preferences.getInstance().putDefaultBoolean("storagePermission", true);
                    isRightSD = true;
                } else {
                    Toaster.showToast(this, "Please Select Right SD Card.");
                    Preferences.getInstance().putDefaultString("sdCardUri", "");
                    Preferences.getInstance().putDefaultBoolean("storagePermission", false);
                }
            } else {
                Toaster.showToast(this, "Please Select Right SD Card.");
                // When no data comes back, the stored URI is cleared but "storagePermission" keeps
                // its previous value.
                Preferences.getInstance().putDefaultString("sdCardUri", "");
            }

            if (isRightSD) {
                restoreSelectedFiles();
            }
        }
    }

    @Override
    public void onDone() {
        updateSelectionInfo();
    }

    public void onRecoveryClick(View view) {
        if (hasNoCheckedFiles()) {
            Toaster.showToast("Cannot delete, all items are unchecked");
            return;
        }
        // This flag is set as soon as a restore is attempted, before the user confirms.
        Preferences.getInstance().putDefaultBoolean("can_show_rate", true);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.restore_title);
        dialog.setMessage(R.string.are_you_sure_to_restore);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // All three conditions must hold to ask for the SD card folder. Otherwise
                // restoreSelectedFiles runs directly with the current selection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Preferences.getInstance().getDefaultString("sdCardUri", "").equals("") && RecoveryUtils.hasSecondaryStorage()) {
                    RecoveryUtils.openDocumentTree(RecoveryResultActivity.this);
                } else {
                    restoreSelectedFiles();
                }
            }
        });
        dialog.show();
    }

    public void updateSelectionInfo() {
        if (recoveryInfo.getFiles().size() != 0) {
            int count = 0;
            long totalSize = 0;
            // Only checked files that still exist on disk count. Example: two checked files of
            // 1000 and 24 bytes with the second deleted give count 1 and totalSize 1000.
            for (ScannedFile file : recoveryInfo.getFiles()) {
                if (adapter.getCheckedFiles().contains(file.getFile())) {
                    if (file.getFile().exists()) {
                        count++;
                        totalSize += file.getFile().length();
                    }
                }
            }
            // The text is left unchanged when the folder has no files.
            binding.itemTitle.setText("(" + count + " File(s), " + RecoveryUtils.formatFileSize(totalSize) + " size)");
        }
    }

    public void restoreSelectedFiles() {
        // The adapter's live checked list is passed, so it includes every file checked at the
        // moment of the call.
        RecoveryUtils.restoreFiles(this, adapter.getCheckedFiles());
    }

    private boolean hasNoCheckedFiles() {
        boolean noCheckedFiles = true;
        // This tests the folder's files against the selection rather than the selection's size,
        // and it scans every file without stopping at the first match.
        for (ScannedFile file : recoveryInfo.getFiles()) {
            if (adapter.getCheckedFiles().contains(file.getFile())) {
                noCheckedFiles = false;
            }
        }

        return noCheckedFiles;
    }

    public void refreshList() {
        // The rows are rebound first, and then the title count is recomputed, so files deleted
        // since the last count drop out of the total.
        adapter.notifyDataSetChanged();
        updateSelectionInfo();
    }
}
