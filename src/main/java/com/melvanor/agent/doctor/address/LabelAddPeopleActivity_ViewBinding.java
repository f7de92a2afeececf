/*
 * Butter Knife view binding for LabelAddPeopleActivity. The constructor looks up each required
 * view in the given root, casts it and stores it in the activity's fields. It also hooks the txt
 * and tv_back views to the activity's onViewClicked. Those two views are kept in this object so
 * unbind can detach their listeners later. unbind nulls every field the constructor set, and
 * throws if it is called a second time.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LabelAddPeopleActivity_ViewBinding implements Unbinder {
    /**
     * Robust patch hook consulted by PatchProxy in every method here to decide whether a patched
     * body replaces the original.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LabelAddPeopleActivity target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View txtView;
    private View tvBackView;

    @UiThread
    public LabelAddPeopleActivity_ViewBinding(LabelAddPeopleActivity target, View view) {
        this.target = target;
        //输入患者名称
        target.etPatientName = Utils.findRequiredViewAsType(view, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
        target.txtHeadLine = Utils.findRequiredViewAsType(view, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        // The view is looked up once and used both for the field and for the click listener, hence
        // the combined description.
        View view1 = Utils.findRequiredView(view, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(view1, R.id.txt, "field 'txt'", TextView.class);
        txtView = view1;
        // The debouncing listener ignores a second click that arrives before the first one has
        // been handled.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // When a Robust patch claims this call, isSupported is true and the original
                // forwarding is skipped.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 262, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both listeners forward to the same onViewClicked, passing the clicked View.
                target.onViewClicked(v);
            }
        });
        //返回
        View view2 = Utils.findRequiredView(view, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view2, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 263, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.rollback = Utils.findRequiredViewAsType(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LabelAddPeopleActivity target = this.target;
        // Throws on a second unbind instead of silently nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPatientName = null;
        target.txtHeadLine = null;
        target.txt = null;
        target.tvBack = null;
        target.rollback = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listeners are detached before the views are dropped, because the anonymous listeners
        // hold the activity.
        txtView.setOnClickListener(null);
        txtView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
