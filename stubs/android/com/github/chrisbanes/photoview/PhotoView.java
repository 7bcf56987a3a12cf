/*
 * Stand-in for PhotoView of com.github.chrisbanes:PhotoView, which no registry here serves: a plain
 * ImageView, without the zoom gestures.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
