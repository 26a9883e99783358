/*
 * Single callback to signal that some piece of work has finished.
 */
package com.dalravik.recovery.listener;

public interface OnDoneListener {
    public void onDone();
}
