/*
 * Connects MyOrderActivity's annotated fields and click handler to the views of a layout and later
 * disconnects them. The constructor looks up each required view by id, assigns it into the
 * activity's fields, and wires the rollback view's clicks to onViewClicked. unbind clears those
 * fields and the listener and may run only once per binding. Each method with a PatchProxy check
 * first asks whether a replacement handles the call and returns early if so.
 */
package com.melvanor.agent.doctor.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyOrderActivity_ViewBinding implements Unbinder {
    /**
     * Passed to PatchProxy.proxy in unbind; the anonymous listener declares its own field of the
     * same name for doClick.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held so unbind can clear the activity's fields; setting it to null there marks the binding
     * as cleared.
     */
    private MyOrderActivity target;
    /**
     * Kept so unbind can remove the click listener attached here.
     */
    private View rollbackView;

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;
        View view;
        // The lookup fails if the id is absent from source or the view has another type; the
        // quoted text names the field in that failure.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.spinnerSimple = Utils.findRequiredViewAsType(source, R.id.spinner_simple, "field 'spinnerSimple'", Spinner.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a rapid double tap
        // reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                             public static ChangeQuickRedirect patchRedirect;

                                             @Override
                                             public void doClick(View v) {
                                                 // If the proxy reports the call as supported, the
                                                 // replacement has run and the activity handler is
                                                 // skipped.
                                                 if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1612, new Class[]{View.class}, Void.TYPE).isSupported) {
                                                     return;
                                                 }
                                                 target.onViewClicked(v);
                                             }
                                         }
                );
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copying the field into a local lets the method null it and still clear the activity's
        // views; a second unbind then finds null and throws.
        MyOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.txtHeadLine = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.spinnerSimple = null;
        target.etName = null;
        this.rollbackView.setOnClickListener(null);
        this.rollbackView = null;
    }
}
