/*
 * Stand-in for com.chanven.lib.cptr.PtrBackupFrameLayout: a PtrFrameLayout variant used around web
 * content.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrBackupFrameLayout extends PtrFrameLayout {
    public PtrBackupFrameLayout(Context context) {
        super(context);
    }

    public PtrBackupFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrBackupFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
