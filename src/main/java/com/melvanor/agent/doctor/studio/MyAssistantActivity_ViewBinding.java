/*
 * Binds MyAssistantActivity's view fields and click handlers from a layout root, and clears them
 * again. The constructor looks up each required view, casts it into the activity's field, and
 * gives four clickable views a debouncing listener that calls onViewClicked; those four views are
 * kept so unbind can detach their listeners. unbind nulls target first, so only the first call
 * clears anything and a second throws IllegalStateException.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;

/**
 * These four views are kept only so unbind can remove their click listeners.
 */
public class MyAssistantActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null once unbind has run, which marks the bindings as cleared.
     */
    private MyAssistantActivity target;
    private View newAssistantView;
    private View groupView;
    private View contactUsView;
    private View rollbackView;

    @UiThread
    public MyAssistantActivity_ViewBinding(final MyAssistantActivity target, View source) {
        this.target = target;
        // Fails if the id is not in the layout or the view has another type; the quoted text names
        // the field in that error.
        target.xrlvAssistantList = Utils.findRequiredViewAsType(source, R.id.xrlv_assistant_list, "field 'xrlvAssistantList'", XRecyclerView.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        target.etDoctorName = Utils.findRequiredViewAsType(source, R.id.et_doctor_name, "field 'etDoctorName'", EditText.class);
        // Looked up once and used for both the field and the click binding, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.rl_new_assistant, "field 'rlNewAssistant' and method 'onViewClicked'");
        target.rlNewAssistant = Utils.castView(view, R.id.rl_new_assistant, "field 'rlNewAssistant'", RelativeLayout.class);
        newAssistantView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
        // double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2473, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // All four listeners call the same onViewClicked, which picks an action by view
                // id.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onViewClicked'");
        target.rlGroup = Utils.castView(view2, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
        groupView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2474, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.img_contact_us, "field 'imgContactUs' and method 'onViewClicked'");
        target.imgContactUs = Utils.castView(view3, R.id.img_contact_us, "field 'imgContactUs'", ImageView.class);
        contactUsView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
        // rollback has a click binding but no field in the activity.
        View view4 = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2476, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2472, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyAssistantActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a repeat call stops at the check above.
        this.target = null;
        target.xrlvAssistantList = null;
        target.tvDialog = null;
        target.sideBar = null;
        target.etDoctorName = null;
        target.rlNewAssistant = null;
        target.rlGroup = null;
        target.txtHeadLine = null;
        target.imgContactUs = null;
        target.shimmer = null;
        // The anonymous listeners hold target, so removing them stops these views from keeping the
        // activity reachable.
        newAssistantView.setOnClickListener(null);
        newAssistantView = null;
        groupView.setOnClickListener(null);
        groupView = null;
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
