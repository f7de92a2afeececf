/*
 * Connects NewLabelActivity's annotated fields to views in the given layout and sends clicks on
 * three of them to onViewClicked. The constructor looks up each id and keeps the three clickable
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once per binding.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class NewLabelActivity_ViewBinding implements Unbinder {
    private NewLabelActivity target;
    /**
     * Kept only so unbind can remove this view's click listener; the next two fields serve the
     * same purpose.
     */
    private View viewRollback;
    private View viewTxt;
    private View viewAddPeople;

    @UiThread
    public NewLabelActivity_ViewBinding(final NewLabelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string,
        // when the id is absent or the view has another type.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        viewRollback = view;
        // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 315, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
        viewTxt = view;
        // For the save view this debounce means one tap sends one save request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 316, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_lable_name, "field 'etLabelName'", EditText.class);
        target.txtLabelCount = Utils.findRequiredViewAsType(source, R.id.txt_lable_count, "field 'txtLabelCount'", TextView.class);
        target.xrlvLabelList = Utils.findRequiredViewAsType(source, R.id.xrlv_albelass_list, "field 'xrlvLabelList'", XRecyclerView.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
        target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", RelativeLayout.class);
        viewAddPeople = view;
        // The add-members view is wired the same way as the other two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 317, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 314, new Class[0], void.class).isSupported) {
            return;
        }
        NewLabelActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The back-reference is cleared first, so the binding no longer holds the activity.
        this.target = null;

        target.txtHeadLine = null;
        target.rollback = null;
        target.txt = null;
        target.etLabelName = null;
        target.txtLabelCount = null;
        target.xrlvLabelList = null;
        target.tvDialog = null;
        target.sideBar = null;
        target.addPeople = null;

        // Detaching the listeners stops the views from holding the anonymous classes that capture
        // target.
        viewRollback.setOnClickListener(null);
        viewRollback = null;
        viewTxt.setOnClickListener(null);
        viewTxt = null;
        viewAddPeople.setOnClickListener(null);
        viewAddPeople = null;
    }

    /**
     * Redirect slot for unbind; each click listener has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
