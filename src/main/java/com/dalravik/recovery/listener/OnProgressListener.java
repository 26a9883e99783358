/*
 * Callbacks for a start signal and progress reported as paths.
 */
package com.dalravik.recovery.listener;

public interface OnProgressListener {
    public void onStart();
    public void onUpdate(String path);
}
