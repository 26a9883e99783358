/*
 * Single callback reporting whether an operation succeeded, as a boolean.
 */
package com.dalravik.recovery.listener;

public interface OnResultListener {
    public void onResult(boolean success);
}
