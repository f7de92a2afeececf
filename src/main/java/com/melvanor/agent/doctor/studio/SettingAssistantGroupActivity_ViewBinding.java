/*
 * Connects SettingAssistantGroupActivity to its layout. The constructor looks up each bound view
 * in the given root, stores it in the activity's fields, and routes clicks on tv_back and txt to
 * onViewClicked. unbind reverses this by clearing the fields and both click listeners, and it can
 * succeed only once.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingAssistantGroupActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SettingAssistantGroupActivity target;
    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * activity fields are nulled.
     */
    private View tvBackView;
    private View txtView;

    @UiThread
    public SettingAssistantGroupActivity_ViewBinding(final SettingAssistantGroupActivity target, View source) {
        this.target = target;
        target.rollBack = Utils.findRequiredViewAsType(source, R.id.rollback, "field 'rollBack'", RelativeLayout.class);
        // findRequiredView throws with the quoted description if the layout lacks this id, so a
        // missing view fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely after the previous one,
        // so a quick double tap on save sends only one request.
        this.tvBackView.setOnClickListener( new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void doClick(View p) {
                if (PatchProxy.proxy(new Object[]{p}, this, quickRedirect, false, 2574, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p);
            }
        });
        View source1 = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(source1, R.id.txt, "field 'txt'", TextView.class);
        txtView = source1;
        this.txtView.setOnClickListener( new DebouncingOnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void doClick(View p) {
                if (PatchProxy.proxy(new Object[]{p}, this, quickRedirect, false, 2575, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p);
            }
        });
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.rlvPeopleSettingLable = Utils.findRequiredViewAsType(source, R.id.rlv_people_setting_lable, "field 'rlvPeopleSettingLable'", RecyclerView.class);
        target.etPutSettingLable = Utils.findRequiredViewAsType(source, R.id.et_put_setting_lable, "field 'etPutSettingLable'", EditText.class);
        target.rlvSettingLable = Utils.findRequiredViewAsType(source, R.id.rlv_setting_lable, "field 'rlvSettingLable'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SettingAssistantGroupActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rollBack = null;
            target.tvBack = null;
            target.txt = null;
            target.txtHeadLine = null;
            target.rlvPeopleSettingLable = null;
            target.etPutSettingLable = null;
            target.rlvSettingLable = null;
            this.tvBackView.setOnClickListener( null);
            this.tvBackView = null;
            this.txtView.setOnClickListener( null);
            this.txtView = null;
            return;
        }
        // Reached only on a repeated call, once target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
