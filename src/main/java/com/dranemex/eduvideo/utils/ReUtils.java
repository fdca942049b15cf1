package com.dranemex.eduvideo.utils;

import android.content.Context;

/**
 * Looks resources up by name, for views that are given the names of their parts.
 */
public class ReUtils {

    private ReUtils() {
    }

    /** The id named {@code name} in this app, or 0. */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /** The drawable named {@code name} in this app, or 0. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
