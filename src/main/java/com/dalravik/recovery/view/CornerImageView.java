/*
 * Draws the image inside a 16 dp rounded-rectangle clip. The clip path is rebuilt from the current
 * width and height on every draw, so it follows size changes.
 */
package com.dalravik.recovery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to rounded corners.
 */
public class CornerImageView extends ImageView {

    private Path clipPath = new Path();
    private RectF bounds = new RectF();
    private float radius;

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 16 dp to pixels; at density 2 the radius is 32 px.
        radius = 16 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are reused fields, so drawing a frame allocates nothing new.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip has to be set before super.onDraw, otherwise the corners are drawn unclipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
