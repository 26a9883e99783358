/*
 * Binds the settings layout from an eight-slot array built by mapBindings: slot 0 is the root
 * LinearLayout, slot 1 the included view_title binding, and slots 2 to 7 the views listed in
 * sViewsWithIds. The private constructor casts and reorders these slots for SettingsBaseBinding,
 * then marks everything dirty. The binding counts as pending if its own flag is set or the title
 * binding has pending work.
 */
package com.dalravik.recovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;

public class SettingsBinding extends SettingsBaseBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    public SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: privacy policy is slot 5, about is 6, rate us
        // is 3, share is 4, restore dir is 2 and version is 7.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ViewTitleBaseBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Becomes 2 when the constructor calls invalidateAll, because field initializers run after
     * super returns but before the rest of the constructor body.
     */
    private long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        viewTitle.invalidateAll();
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the included title has bindings.
        executeBindingsOn(viewTitle);
    }
    static {
        // Slot 1 is kept for the title include, so the views mapped by id start at 2 and end at 7,
        // one below the size of 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"view_title"},
            new int[] {1},
            new int[] {R.layout.view_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_restore_dir, 2);
        sViewsWithIds.put(R.id.rl_setting_rate_us, 3);
        sViewsWithIds.put(R.id.rl_setting_share, 4);
        sViewsWithIds.put(R.id.rl_privacy_policy, 5);
        sViewsWithIds.put(R.id.rl_setting_about, 6);
        sViewsWithIds.put(R.id.tv_version, 7);
    }
}
