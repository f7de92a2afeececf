/*
 * Puts the views of a CreatSendMsgActivity layout into the activity's fields and sends clicks on
 * the compile, delete, save and rollback views to the activity's single onViewClicked handler. The
 * constructor finds each view under the given root, assigns it to the activity, and keeps its own
 * reference to each clickable view so unbind can later remove the listeners. unbind may run only
 * once: it clears the activity's fields and this object's view references, and any later call
 * throws.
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

public class CreatSendMsgActivity_ViewBinding implements Unbinder {
    /**
     * Each method first asks PatchProxy whether a patch registered here takes over the call, and
     * the method's own body runs only when the result's isSupported is false.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds the target whose fields are filled. It is also the bound flag, because unbind sets it
     * to null.
     */
    private CreatSendMsgActivity activity;
    /**
     * This view is kept apart from activity.btnCompile so that unbind can still remove its
     * listener after it has cleared the activity's fields.
     */
    private View btnCompileView;
    private View btnDeleteView;
    private View btnSaveView;
    private View rollbackView;

    @UiThread
    public CreatSendMsgActivity_ViewBinding(final CreatSendMsgActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is not found under source or the view has
        // another type, so a layout missing any of these ids fails here at bind time rather than
        // later through a null field.
        activity.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        activity.edTxt = Utils.findRequiredViewAsType(source, R.id.ed_txt, "field 'edTxt'", EditText.class);
        activity.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
        activity.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // The view is looked up once as a plain View, and the same reference serves both the typed
        // cast below and the click listener. The description string only appears in the error
        // raised when the id is missing.
        this.btnCompileView = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onViewClicked'");
        activity.btnCompile = Utils.castView(this.btnCompileView, R.id.btn_compile, "field 'btnCompile'", Button.class);
        // DebouncingOnClickListener ignores a click that comes too soon after one still being
        // handled. All four listeners forward to the same method, which must tell the views apart
        // by the clicked view.
        this.btnCompileView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1734, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(p);
                }
            }
        });
        this.btnDeleteView = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
        activity.btnDelete = Utils.castView(this.btnDeleteView, R.id.btn_delete, "field 'btnDelete'", Button.class);
        this.btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1735, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(p);
                }
            }
        });
        this.btnSaveView = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        activity.btnSave = Utils.castView(this.btnSaveView, R.id.btn_save, "field 'btnSave'", Button.class);
        this.btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1736, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(p);
                }
            }
        });
        // Rollback has no field on the activity, only a click binding, so it is looked up without
        // a cast.
        this.rollbackView = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        this.rollbackView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1737, new Class[]{View.class}, Void.TYPE).isSupported) {
                    activity.onViewClicked(p);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1733, new Class[0], Void.TYPE).isSupported) {
            CreatSendMsgActivity activity = this.activity;
            // Because activity is set in the constructor and cleared only below, it is null only
            // after an earlier unbind. That is why a second call throws instead of doing nothing.
            if (activity == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // This is cleared before anything else, and that is what makes the check above reject
            // every later call.
            this.activity = null;
            activity.txtHeadLine = null;
            activity.edTxt = null;
            activity.edTitle = null;
            activity.tvCount = null;
            activity.btnCompile = null;
            activity.btnDelete = null;
            activity.btnSave = null;
            // Each listener is removed before its reference is dropped, so the views no longer
            // hold listeners that capture the activity.
            this.btnCompileView.setOnClickListener(null);
            this.btnCompileView = null;
            this.btnDeleteView.setOnClickListener(null);
            this.btnDeleteView = null;
            this.btnSaveView.setOnClickListener(null);
            this.btnSaveView = null;
            this.rollbackView.setOnClickListener(null);
            this.rollbackView = null;
        }
    }
}
