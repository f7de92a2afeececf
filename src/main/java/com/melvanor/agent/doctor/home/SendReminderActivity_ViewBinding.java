/*
 * Binds the views of SendReminderActivity's layout to its fields and sends clicks on four views to
 * its onViewClicked, which picks the action by view id. Three of those clickable views (back,
 * template and send) have no field on the activity and are kept only here, so unbind is the one
 * place their listeners are detached. The constructor must run first and unbind at most once; a
 * second unbind throws.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendReminderActivity_ViewBinding implements Unbinder {
    /**
     * Robust hot-patch hook shared by this class. A patch that handles a call makes the method
     * return before its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SendReminderActivity target;
    /**
     * These four views keep their listeners until unbind clears them. rightBtnClick is the same
     * view the activity stores in rightBtnView.
     */
    private View rightBtnClick;
    private View btnSendView;
    private View templateView;
    private View rollbackView;

    /**
     * Runs on the main thread with the inflated root. A required id that is absent, or that has a
     * different view type, makes the lookup throw with the field or method named in the message.
     */
    @UiThread
    public SendReminderActivity_ViewBinding(SendReminderActivity sendReminderActivity, View view) {
        this.target = sendReminderActivity;
        sendReminderActivity.txtHeadLine = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        sendReminderActivity.edTxt = (EditText) Utils.findRequiredViewAsType(view, (int) R.id.ed_txt, "field 'edTxt'", EditText.class);
        // The right button is both a field and a click target, so it is looked up raw, then cast,
        // then given a listener.
        View rightBtn = Utils.findRequiredView(view, (int) R.id.right_btn, "field 'rightBtnView' and method 'onViewClicked'");
        sendReminderActivity.rightBtnView = (Button) Utils.castView(rightBtn, (int) R.id.right_btn, "field 'rightBtnView'", Button.class);
        this.rightBtnClick = rightBtn;
        rightBtn.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1940, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendReminderActivity.onViewClicked(view2);
            }
        });
        sendReminderActivity.tvCount = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_count, "field 'tvCount'", TextView.class);
        sendReminderActivity.name = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.name, "field 'name'", TextView.class);
        // Only the method is named in the description, because this view is bound for clicks
        // alone.
        View rollback = Utils.findRequiredView(view, (int) R.id.rollback, "method 'onViewClicked'");
        this.rollbackView = rollback;
        // Debouncing drops a second click that arrives before the first is processed, so a fast
        // double tap on send reaches onViewClicked once.
        rollback.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1941, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendReminderActivity.onViewClicked(view2);
            }
        });
        View template = Utils.findRequiredView(view, (int) R.id.rl_template, "method 'onViewClicked'");
        this.templateView = template;
        template.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1942, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendReminderActivity.onViewClicked(view2);
            }
        });
        View btnSend = Utils.findRequiredView(view, (int) R.id.btn_send, "method 'onViewClicked'");
        this.btnSendView = btnSend;
        btnSend.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1943, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                sendReminderActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A patched unbind skips both the teardown and the already-cleared check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1939, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SendReminderActivity sendReminderActivity = this.target;
        // The target doubles as the bound flag: non-null means bound. It is cleared first, so the
        // check fails on any later call.
        if (sendReminderActivity != null) {
            this.target = null;
            sendReminderActivity.txtHeadLine = null;
            sendReminderActivity.edTxt = null;
            sendReminderActivity.rightBtnView = null;
            sendReminderActivity.tvCount = null;
            sendReminderActivity.name = null;
            // Listeners are detached here because nothing else holds the back, template and send
            // views after this point.
            this.rightBtnClick.setOnClickListener(null);
            this.rightBtnClick = null;
            this.rollbackView.setOnClickListener(null);
            this.rollbackView = null;
            this.templateView.setOnClickListener(null);
            this.templateView = null;
            this.btnSendView.setOnClickListener(null);
            this.btnSendView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
