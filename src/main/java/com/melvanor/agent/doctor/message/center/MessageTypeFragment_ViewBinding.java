/*
 * Fills the fragment's bound view fields from the source view by resource id, and sends clicks on
 * the reload and delete buttons to onViewClicked. unbind undoes this once, nulling the fields and
 * removing the listeners.
 */
package com.melvanor.agent.doctor.message.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/*
 *
 * 功能描述：消息Fragment的viewBinding
 *
 *
 */
public class MessageTypeFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and serves as the guard against a second unbind.
     */
    private MessageTypeFragment target;
    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View btnReloadView;
    private View deleteView;

    @UiThread
    public MessageTypeFragment_ViewBinding(final MessageTypeFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or its view has another type, naming the field in the
        // message.
        target.rlvMessageCenter = Utils.findRequiredViewAsType(source, R.id.rlv_message_center, "field 'rlvMessageCenter'", XRecyclerView.class);
        target.imgNeowork = Utils.findRequiredViewAsType(source, R.id.img_neowork, "field 'imgNeowork'", ImageView.class);

        btnReloadView = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
        target.btnReload = Utils.castView(btnReloadView, R.id.btn_reload, "field 'btnReload'", Button.class);
        // The debouncing listener ignores rapid repeated clicks before calling onViewClicked.
        btnReloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", RelativeLayout.class);

        deleteView = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(deleteView, R.id.btn_sign_out, "field 'delete'", Button.class);
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageTypeFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, since target was nulled by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlvMessageCenter = null;
        target.imgNeowork = null;
        target.btnReload = null;
        target.noNetwork = null;
        target.delete = null;
        target.rlDelete = null;

        // Removing the listeners stops the views from holding a reference to the fragment.
        btnReloadView.setOnClickListener(null);
        btnReloadView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
