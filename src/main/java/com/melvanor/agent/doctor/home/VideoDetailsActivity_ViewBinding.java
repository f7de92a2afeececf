/*
 * Binds the views of VideoDetailsActivity's layout to its fields and routes clicks on the class
 * button and the back view to its onViewClicked. The constructor finds each required view by id in
 * the inflated root, casts it where a field exists, and keeps both clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields and these references, and throws if
 * called again.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Robust hot-patch hook. When a patch handles a call, the method returns before its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null while bound. unbind uses its null state to detect a repeated call.
     */
    private VideoDetailsActivity target;
    private View btnClassView;
    private View rollbackView;

    /**
     * Must run on the main thread with the inflated root. A missing id, or a view of the wrong
     * type, throws with the field named in the message.
     */
    @UiThread
    public VideoDetailsActivity_ViewBinding(VideoDetailsActivity videoDetailsActivity, View view) {
        this.target = videoDetailsActivity;
        videoDetailsActivity.txtHeadline = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        videoDetailsActivity.img = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.img, "field 'img'", ImageView.class);
        videoDetailsActivity.tvTitle = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_title, "field 'tvTitle'", TextView.class);
        videoDetailsActivity.tvTime = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_time, "field 'tvTime'", TextView.class);
        videoDetailsActivity.studyCount = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.study_count, "field 'studyCount'", TextView.class);
        videoDetailsActivity.tvAuthor = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_author, "field 'tvAuthor'", TextView.class);
        videoDetailsActivity.tvDesc = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // Looked up raw before the cast, because the same View receives the listener and is kept
        // for unbind.
        View btnClass = Utils.findRequiredView(view, (int) R.id.btn_class, "field 'btnClass' and method 'onViewClicked'");
        videoDetailsActivity.btnClass = (Button) Utils.castView(btnClass, (int) R.id.btn_class, "field 'btnClass'", Button.class);
        this.btnClassView = btnClass;
        // The debouncing listener lets one click through per main-thread cycle, so a fast double
        // tap records the play count and navigates only once.
        btnClass.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1951, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                videoDetailsActivity.onViewClicked(view2);
            }
        });
        // The back view has no field on the activity. This reference is the only handle unbind has
        // for removing its listener.
        View rollback = Utils.findRequiredView(view, (int) R.id.rollback, "method 'onViewClicked'");
        this.rollbackView = rollback;
        rollback.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 1952, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                videoDetailsActivity.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A patched unbind replaces the whole teardown, including the already-cleared check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1950, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VideoDetailsActivity videoDetailsActivity = this.target;
        if (videoDetailsActivity != null) {
            this.target = null;
            videoDetailsActivity.txtHeadline = null;
            videoDetailsActivity.img = null;
            videoDetailsActivity.tvTitle = null;
            videoDetailsActivity.tvTime = null;
            videoDetailsActivity.studyCount = null;
            videoDetailsActivity.tvAuthor = null;
            videoDetailsActivity.tvDesc = null;
            videoDetailsActivity.btnClass = null;
            // Listeners are removed so the views stop referencing listeners that call back into
            // the activity.
            this.btnClassView.setOnClickListener(null);
            this.btnClassView = null;
            this.rollbackView.setOnClickListener(null);
            this.rollbackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
