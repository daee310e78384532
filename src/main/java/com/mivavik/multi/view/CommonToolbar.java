package com.mivavik.multi.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

/**
 * The support Toolbar that the app's screens put at their top.
 */
public class CommonToolbar extends Toolbar {

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbarTitle(String title) {
        setTitle(title);
    }
}
