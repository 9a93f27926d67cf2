/*
 * Static helper that loads a drawable resource by id for use as a mask; the private constructor
 * means the class is never instantiated.
 */
package com.base.imageview.transformations.internal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Base utils class for Glide transformation.
 */
public final class GlideUtils {

    private GlideUtils() {

    }

    public static Drawable getMaskDrawable(final Context context, int maskId) {
        Resources resources = context.getResources();
        Drawable d = resources.getDrawable(maskId);
        // A null drawable is turned into an IllegalArgumentException, so callers never receive
        // null.
        if (d == null) {
            throw new IllegalArgumentException("maskId is invalid");
        }
        return d;
    }
}
