/*
 * Connects an UpdateMyInfoActivity to the views of its layout. The constructor looks up four views
 * by id, stores them in the activity's fields, and makes two of them clickable, both forwarding
 * clicks to the activity's single onViewClicked handler. The binding keeps its own references to
 * the activity and to the two clickable views so that unbind can reverse all of this. The
 * constructor needs a view tree that contains every one of these ids, and unbind may run only once
 * afterwards, since a second call throws.
 */
package com.melvanor.agent.doctor.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateMyInfoActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private UpdateMyInfoActivity target;
    /**
     * Kept apart from the activity's typed fields so unbind can still detach the listener after
     * those fields have been cleared.
     */
    private View txtView;
    private View rollbackView;

    @UiThread
    public UpdateMyInfoActivity_ViewBinding(final UpdateMyInfoActivity target, View view) {
        this.target = target;

        // A missing id makes the required lookup throw rather than leave a null field; the quoted
        // text names the member in that error.
        target.edTxt = Utils.findRequiredViewAsType(view, R.id.ed_txt, "field 'edTxt'", EditText.class);
        target.txtHeadLine = Utils.findRequiredViewAsType(view, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        // Looked up as a plain View first so the same object can take the listener and be cast
        // separately for the typed field; a wrong widget type fails in the cast.
        View clickableTxt = Utils.findRequiredView(view, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(clickableTxt, R.id.txt, "field 'txt'", TextView.class);
        txtView = clickableTxt;
        clickableTxt.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                // When a Robust patch redirect is installed and claims this method, the patched
                // code handles the click and the forward below is skipped.
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2199, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both listeners call the same handler, so the activity must tell txt and rollback
                // apart by the clicked view.
                target.onViewClicked(clicked);
            }
        });
        View clickableRollback = Utils.findRequiredView(view, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
        target.rollback = Utils.castView(clickableRollback, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        rollbackView = clickableRollback;
        clickableRollback.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clicked) {
                if (PatchProxy.proxy(new Object[]{clicked}, this, changeQuickRedirect, false, 2200, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UpdateMyInfoActivity target = this.target;
        // A null target means unbind has already run; because target is nulled right after this
        // check, a second call fails here instead of on the already cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edTxt = null;
        target.txtHeadLine = null;
        target.txt = null;
        target.rollback = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, which they
        // capture through the final target parameter.
        txtView.setOnClickListener(null);
        txtView = null;
        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
