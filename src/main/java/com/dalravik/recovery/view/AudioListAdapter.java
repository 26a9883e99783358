/*
 * Shows one scanned folder's files as a checkable list and keeps the set of checked files that
 * callers read through getCheckedFiles. Each bound row reads its ScannedFile by position and
 * restores its checkbox state from checkedFiles. Checkbox changes add or remove the row's File and
 * then notify the OnDoneListener, so the host can recount the selection. Tapping the row toggles
 * the checkbox through performClick, which goes through that same listener.
 */
package com.dalravik.recovery.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalravik.recovery.listener.OnDoneListener;
import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.model.ScannedFile;
import com.dalravik.recovery.util.RecoveryUtils;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

import java.io.File;
import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnDoneListener callback;
    /**
     * Selected files, compared with File.equals in contains and remove, so one path counts once
     * per add. The list is shared live with callers of getCheckedFiles.
     */
    private ArrayList<File> checkedFiles;
    private ScanFolder recoveryInfo;
    private int selectedPosition = -1;

    public AudioListAdapter(Context context, ScanFolder recoveryInfo, OnDoneListener onDoneListener) {
        this.context = context;
        this.callback = onDoneListener;
        this.recoveryInfo = recoveryInfo;
        checkedFiles = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return recoveryInfo.getFiles().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AudioItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_audio, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The listener is detached before unchecking, so resetting the recycled view does not fire
        // onCheckedChanged and remove the old row's file from checkedFiles.
        AudioItemHolder audioItemHolder = (AudioItemHolder) holder;
        audioItemHolder.nameText.setText("");
        audioItemHolder.sizeText.setText("");
        audioItemHolder.typeText.setText("");
        audioItemHolder.checkBox.setOnCheckedChangeListener(null);
        audioItemHolder.checkBox.setChecked(false);
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ScannedFile scannedFile = recoveryInfo.getFiles().get(position);
        final AudioItemHolder audioItemHolder = (AudioItemHolder) holder;

        // State comes from checkedFiles rather than the view, so a recycled holder shows the right
        // check for its new position.
        if (checkedFiles.contains(scannedFile.getFile())) {
            audioItemHolder.checkBox.setChecked(true);
        } else {
            audioItemHolder.checkBox.setChecked(false);
        }
        // A row tap that unchecked the box hid it; a bound row shows it again.
        audioItemHolder.checkBox.setVisibility(View.VISIBLE);

        audioItemHolder.nameText.setText(scannedFile.getFile().getName());
        audioItemHolder.sizeText.setText(RecoveryUtils.formatFileSize(scannedFile.getFile().length()));
        // The extension is the text after the last dot. For "clip.mp3" it is "mp3"; for a name
        // with no dot, lastIndexOf gives -1 and substring(0) shows the whole name.
        audioItemHolder.typeText.setText(scannedFile.getFile().getName().substring(scannedFile.getFile().getName().lastIndexOf(".") + 1));

        audioItemHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When callback is null, check changes are not recorded in checkedFiles at all.
                if (callback != null) {
                    if (isChecked) {
                        checkedFiles.add(scannedFile.getFile());
                    } else {
                        checkedFiles.remove(scannedFile.getFile());
                    }
                    callback.onDone();
                }
            }
        });

        audioItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // performClick toggles the box and runs the change listener above, so a row tap
                // updates checkedFiles and calls onDone the same way a direct checkbox tap does.
                audioItemHolder.checkBox.performClick();
                audioItemHolder.checkBox.setVisibility(audioItemHolder.checkBox.isChecked() ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    public ArrayList<File> getCheckedFiles() {
        return checkedFiles;
    }

    class AudioItemHolder extends RecyclerView.ViewHolder {

        AppCompatCheckBox checkBox;
        TextView nameText;
        TextView sizeText;
        TextView typeText;

        AudioItemHolder(View view) {
            super(view);

            checkBox = view.findViewById(R.id.checked);
            nameText = view.findViewById(R.id.tv_name);
            sizeText = view.findViewById(R.id.tv_size);
            typeText = view.findViewById(R.id.tv_type);
        }
    }
}
