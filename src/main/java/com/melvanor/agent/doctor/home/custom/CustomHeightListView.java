/*
 * A ListView subclass whose three constructors all chain to the three-argument one, passing null
 * attributes and a defStyleAttr of 0 where these are not given, and which keeps the supplied
 * Context in a field.
 */
package com.melvanor.agent.doctor.home.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomHeightListView extends ListView {

    private Context context;

    public CustomHeightListView(Context context) {
        this(context,null);
    }

    public CustomHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

}
