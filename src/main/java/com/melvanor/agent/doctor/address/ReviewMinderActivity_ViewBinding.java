/*
 * Connects ReviewMinderActivity's fields and click handler to the inflated layout. The constructor
 * finds the list, headline and txt views and writes them into the activity. It also gives txt and
 * rollback debouncing click listeners that both call onViewClicked. unbind reverses all of this
 * and may run only once.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReviewMinderActivity_ViewBinding implements Unbinder {
    private ReviewMinderActivity target;

    /**
     * Kept so unbind can detach the listener; rollback has no activity field, so viewRollback is
     * its only reference here.
     */
    private View viewTxt;

    private View viewRollback;

    @UiThread
    public ReviewMinderActivity_ViewBinding(final ReviewMinderActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw if the id is absent from the layout, and the description
        // string goes into the exception message.
        target.xrlvMinderList = Utils.findRequiredViewAsType(source, R.id.xrlv_minder_list, "field 'xrlvMinderList'", XRecyclerView.class);
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
        viewTxt = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked,
        // which decides by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        viewRollback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls target first, so a second call hits the guard and throws. It then clears the view
     * fields and detaches both listeners, so the views no longer hold the activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        ReviewMinderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrlvMinderList = null;
        target.txtHeadLine = null;
        target.txt = null;

        viewTxt.setOnClickListener(null);
        viewTxt = null;
        viewRollback.setOnClickListener(null);
        viewRollback = null;

    }
}
