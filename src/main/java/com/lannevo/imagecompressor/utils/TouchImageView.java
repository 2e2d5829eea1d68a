/*
 * Shows a drawable fitted and centred in the view, zoomed by pinching between 1x and 4x and moved
 * by dragging while zoomed. The pinch listener and the touch handler both change one shared
 * matrix, zoom, and the running factor, scale. apply() rebuilds the image matrix each time as the
 * fit-to-view transform followed by zoom, so the fit always uses the current view and drawable
 * sizes. last holds the previous touch point, from which each drag step is measured.
 */
package com.lannevo.imagecompressor.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen ImageView: the photo is fitted into the view, zoomed by pinching (1x to 4x) and moved
 * by dragging while zoomed.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so scale stays within 1 to MAX_ZOOM. At scale 2, a pinch factor
                // of 3 is cut to 4/2 = 2, ending at 4x. A factor of 0.3 is raised to 1/2 = 0.5,
                // ending at 1x.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_ZOOM / scale));
                scale *= factor;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // When the product lands exactly on 1, the matrix is cleared, which drops any drag
                // offset so the photo sits fitted again.
                if (scale == 1f) {
                    zoom.reset();
                }
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a pinch is tracked even when the drag branch
        // below is skipped.
        scaleDetector.onTouchEvent(event);
        // A drag moves the photo only while zoomed and not during a pinch. Each step is the
        // distance from the previous event's point.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            zoom.postTranslate(event.getX() - last.x, event.getY() - last.y);
            apply();
        }
        // Recorded on every event, including the touch-down, so the first move of a drag is
        // measured from where the finger landed rather than from an earlier gesture.
        last.set(event.getX(), event.getY());
        // While zoomed the view keeps the gesture, so the pager does not turn the page.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    /** The fitted photo, then the user's zoom and drag. */
    private void apply() {
        // With no drawable there are no intrinsic sizes to fit, so the matrix is left unchanged.
        if (getDrawable() == null) {
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // postConcat applies zoom after the fit, so zoom and drag work in view pixels, the same
        // space as the detector's focus point and the touch coordinates.
        fit.postConcat(zoom);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(fit);
    }
}
