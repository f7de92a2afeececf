/*
 * Wires the views of a layout into the fields of a SendMsgPeopleActivity, sends clicks on four of
 * them to its onViewClicked, and undoes both on request. The constructor looks up each view by id
 * in the given root, casts it to the field's type and stores it on the activity. The four
 * clickable views are also kept here so unbind can later detach their listeners. The constructor
 * must come first, and unbind may run only once: it nulls the activity's fields and these
 * references, and a second call throws.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class SendMsgPeopleActivity_ViewBinding implements Unbinder {
    /**
     * Hot-patch hook from the Robust library. While it holds no patch, each PatchProxy.proxy call
     * below reports isSupported as false and the normal body runs. When an installed patch handles
     * the call, isSupported is true and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled. unbind clears it and treats null as already unbound.
     */
    private SendMsgPeopleActivity target;
    /**
     * Clickable views are held here apart from the activity's fields, so unbind can still remove
     * their listeners after it has nulled those fields.
     */
    private View rollbackView;
    private View txtView;
    private View btnNextView;
    private View btnCancelView;

    /**
     * Must run on the main thread, after the activity's layout is inflated into view. An id
     * missing from that view, or bound to a view of another type, makes the lookup throw with the
     * quoted field description in its message.
     */
    @UiThread
    public SendMsgPeopleActivity_ViewBinding(SendMsgPeopleActivity sendMsgPeopleActivity, View view) {
        this.target = sendMsgPeopleActivity;
        sendMsgPeopleActivity.xrlvAssistantList = (XRecyclerView) Utils.findRequiredViewAsType(view, (int) R.id.xrlv_assistant_list, "field 'xrlvAssistantList'", XRecyclerView.class);
        sendMsgPeopleActivity.tvDialog = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        sendMsgPeopleActivity.sideBar = (SideBar) Utils.findRequiredViewAsType(view, (int) R.id.side_bar, "field 'sideBar'", SideBar.class);
        sendMsgPeopleActivity.etPatientName = (EditText) Utils.findRequiredViewAsType(view, (int) R.id.et_patient_name, "field 'etPatientName'", EditText.class);
        sendMsgPeopleActivity.txtHeadLine = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        // The lookup and the cast are split, instead of one typed lookup, because the raw View is
        // also needed to attach the click listener and to keep for unbind.
        View rollback = Utils.findRequiredView(view, (int) R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        sendMsgPeopleActivity.rollback = (RelativeLayout) Utils.castView(rollback, (int) R.id.rollback, "field 'rollback'", RelativeLayout.class);
        this.rollbackView = rollback;
        // The debouncing listener drops a click that arrives while an earlier one is still pending
        // in the same main-thread cycle, so a fast double tap reaches onViewClicked once. The
        // activity tells these four views apart by id.
        rollback.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                // If a patch takes over this click, the activity never receives it.
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendMsgPeopleActivity.onViewClicked(view2);
            }
        });
        View txt = Utils.findRequiredView(view, (int) R.id.txt, "field 'txt' and method 'onViewClicked'");
        sendMsgPeopleActivity.txt = (TextView) Utils.castView(txt, (int) R.id.txt, "field 'txt'", TextView.class);
        this.txtView = txt;
        txt.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendMsgPeopleActivity.onViewClicked(view2);
            }
        });
        // The list, the image and the two buttons below are bound in layout order; only the
        // buttons get listeners.
        sendMsgPeopleActivity.expandableListView = (ExpandableListView) Utils.findRequiredViewAsType(view, (int) R.id.expand_list, "field 'expandableListView'", ExpandableListView.class);
        sendMsgPeopleActivity.imgNotLabel = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.not_label, "field 'imgNotLabel'", ImageView.class);
        View btnNext = Utils.findRequiredView(view, (int) R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        sendMsgPeopleActivity.btnNext = (Button) Utils.castView(btnNext, (int) R.id.btn_next, "field 'btnNext'", Button.class);
        this.btnNextView = btnNext;
        btnNext.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1928, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendMsgPeopleActivity.onViewClicked(view2);
            }
        });
        View btnCancel = Utils.findRequiredView(view, (int) R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        sendMsgPeopleActivity.btnCancel = (Button) Utils.castView(btnCancel, (int) R.id.btn_cancel, "field 'btnCancel'", Button.class);
        this.btnCancelView = btnCancel;
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1929, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendMsgPeopleActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A patched unbind replaces the whole teardown, including the already-cleared check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SendMsgPeopleActivity sendMsgPeopleActivity = this.target;
        // Example: the first call sees the target, clears it and returns. A second call finds null
        // and falls through to the exception.
        if (sendMsgPeopleActivity != null) {
            this.target = null;
            sendMsgPeopleActivity.xrlvAssistantList = null;
            sendMsgPeopleActivity.tvDialog = null;
            sendMsgPeopleActivity.sideBar = null;
            sendMsgPeopleActivity.etPatientName = null;
            sendMsgPeopleActivity.txtHeadLine = null;
            sendMsgPeopleActivity.rollback = null;
            sendMsgPeopleActivity.txt = null;
            sendMsgPeopleActivity.expandableListView = null;
            sendMsgPeopleActivity.imgNotLabel = null;
            sendMsgPeopleActivity.btnNext = null;
            sendMsgPeopleActivity.btnCancel = null;
            // Listeners are removed before the references are dropped, so the views no longer hold
            // anonymous listeners that point back at the activity.
            this.rollbackView.setOnClickListener(null);
            this.rollbackView = null;
            this.txtView.setOnClickListener(null);
            this.txtView = null;
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            this.btnCancelView.setOnClickListener(null);
            this.btnCancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
