/*
 * Shows one row per folder in the scanner's current result, with the folder's name as the row
 * text; tapping a row passes that folder to ActivityNavigator.openRecoveryResult. The adapter
 * keeps no list of its own. Both the count and each bound row read
 * AudioFileScanner.getInstance().getFolders() directly, so that list must not change between count
 * and bind unless the adapter is notified.
 */
package com.dalravik.recovery.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalravik.recovery.databinding.AudioItemBinding;
import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.model.ScanFolder;
import com.dalravik.recovery.util.ActivityNavigator;
import com.dalravik.recovery.util.AudioFileScanner;

/**
 * Lists the folders of the last scan by name; a row opens that folder's files.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.FolderHolder> {

    /**
     * Kept only to start the next screen from a row's click listener.
     */
    private Context context;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Read on every call, so the count always reflects the scanner's latest folders.
        return AudioFileScanner.getInstance().getFolders().size();
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would add it twice.
        AudioItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.view_category_audio, parent, false);
        return new FolderHolder(binding);
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        // Final so the listener captures the folder bound at this position. Rebinding a recycled
        // holder replaces the listener, so a reused row never opens a stale folder.
        final ScanFolder folder = AudioFileScanner.getInstance().getFolders().get(position);
        holder.binding.audioText.setText(folder.getFolderName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openRecoveryResult(context, folder);
            }
        });
    }

    /**
     * Holds the row's binding so binding a row reaches its text view without findViewById.
     */
    static class FolderHolder extends RecyclerView.ViewHolder {

        AudioItemBinding binding;

        FolderHolder(AudioItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
