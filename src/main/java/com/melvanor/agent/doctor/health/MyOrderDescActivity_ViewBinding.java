/*
 * Binds the order-detail activity's views to its fields and sets up their click handling. The
 * constructor finds each required view in the given root and stores it on the target. It attaches
 * debouncing listeners to six clickable views, and all six forward to the target's single
 * onViewClicked handler. The binder also keeps those six views in its own fields so that unbind
 * can later detach their listeners. unbind clears every target field and listener, and a second
 * call throws.
 */
package com.melvanor.agent.doctor.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Returned to the activity as its Unbinder; it keeps the target reference until unbind so that a
 * repeated unbind can be detected.
 */
public class MyOrderDescActivity_ViewBinding implements Unbinder {
    /**
     * Static hook read by the PatchProxy check in unbind; each anonymous click listener declares
     * its own separate copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, which treats null here as the sign that bindings
     * were already cleared.
     */
    private MyOrderDescActivity target;
    /**
     * Kept only so unbind can remove the contact button's click listener; the same view is also
     * stored as target.btnContact.
     */
    private View morenfuwu;
    private View selectTimeView;
    private View addServiceView;
    private View evaluationView;
    /**
     * The rollback and head views are bound only for clicks and have no field on the target, so
     * these references are unbind's only handle on them.
     */
    private View rollbackView;
    private View headView;

    /**
     * Runs on the UI thread with source as the inflated root holding every id used here; a missing
     * id or a view of the wrong class stops binding with an error built from the description
     * string.
     */
    @UiThread
    public MyOrderDescActivity_ViewBinding(final MyOrderDescActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType both locates and casts the view, so each target field holds the
        // typed widget directly.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class)
        ;
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class)
        ;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class)
        ;
        target.titlePrice = Utils.findRequiredViewAsType(source, R.id.title_price, "field 'titlePrice'", TextView.class)
        ;
        target.titleQuantity = Utils.findRequiredViewAsType(source, R.id.title_quantity, "field 'titleQuantity'", TextView.class)
        ;
        target.titleCount = Utils.findRequiredViewAsType(source, R.id.title_count, "field 'titleCount'", TextView.class)
        ;
        target.actualPrice = Utils.findRequiredViewAsType(source, R.id.actual_price, "field 'actualPrice'", TextView.class)
        ;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class)
        ;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class)
        ;
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class)
        ;
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class)
        ;
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class)
        ;
        target.tvCreatTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_time, "field 'tvCreatTime'", TextView.class)
        ;
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class)
        ;
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class)
        ;
        target.rlvMyService = Utils.findRequiredViewAsType(source, R.id.rlv_my_service, "field 'rlvMyService'", RecyclerView.class)
        ;
        target.serviceRecord = Utils.findRequiredViewAsType(source, R.id.service_record, "field 'serviceRecord'", RelativeLayout.class)
        ;
        target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", LinearLayout.class)
        ;
        // For clickable controls the view is first fetched untyped, so the same instance can be
        // cast for the field, kept for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onViewClicked'");
        target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", Button.class);
        morenfuwu = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                // The PatchProxy check runs first; when it reports isSupported, the click is
                // consumed there and onViewClicked is not called.
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1637,new Class[]{View.class},Void.TYPE).isSupported) return;
                // Every listener forwards the clicked view itself, so onViewClicked tells the six
                // controls apart by that view.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_select_time, "field 'btnSelectTime' and method 'onViewClicked'");
        target.btnSelectTime = Utils.castView(view, R.id.btn_select_time, "field 'btnSelectTime'", Button.class);
        selectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1638,new Class[]{View.class},Void.TYPE).isSupported) return;
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_service, "field 'btnAddService' and method 'onViewClicked'");
        target.btnAddService = Utils.castView(view, R.id.btn_add_service, "field 'btnAddService'", Button.class);
        addServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1639,new Class[]{View.class},Void.TYPE).isSupported) return;
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_evaluation, "field 'btnEvaluation' and method 'onViewClicked'");
        target.btnEvaluation = Utils.castView(view, R.id.btn_evaluation, "field 'btnEvaluation'", Button.class);
        evaluationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1640,new Class[]{View.class},Void.TYPE).isSupported) return;
                target.onViewClicked(p0);
            }
        });
        target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class)
        ;
        target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class)
        ;
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class)
        ;
        target.completeTime = Utils.findRequiredViewAsType(source, R.id.complete_time, "field 'completeTime'", TextView.class)
        ;
        target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class)
        ;
        target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class)
        ;
        target.serviceStatus = Utils.findRequiredViewAsType(source, R.id.service_status, "field 'serviceStatus'", TextView.class)
        ;
        target.serviceTxt = Utils.findRequiredViewAsType(source, R.id.service_txt, "field 'serviceTxt'", TextView.class)
        ;
        // These last two views are bound only for their click and not to a field, which is what
        // the description string reports if the view is missing.
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1641,new Class[]{View.class},Void.TYPE).isSupported) return;
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override

            public void doClick(View p0) {
                if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1642,new Class[]{View.class},Void.TYPE).isSupported) return;
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper

    public void unbind() {
        // When this check reports isSupported, nothing is cleared and target stays set, so a later
        // call will not throw.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1636,new Class[0],Void.TYPE).isSupported) return;
        // target is copied to a local before the field is cleared, so the widget fields can still
        // be nulled through it.
        MyOrderDescActivity t = this.target;
        // A null target means unbind already ran; calling unbind twice makes the second call throw
        // here.
        if(t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }else {
            // target is cleared first, so the binder no longer references the activity while the
            // rest of the cleanup runs.
            this.target = null;
            // Nulling every bound field drops the activity's references into the view tree.
            t.txtHeadLine = null;
            t.imgIcon = null;
            t.titleName = null;
            t.titlePrice = null;
            t.titleQuantity = null;
            t.titleCount = null;
            t.actualPrice = null;
            t.tvName = null;
            t.tvPhone = null;
            t.tvAge = null;
            t.tvOrderPrice = null;
            t.tvCode = null;
            t.tvCreatTime = null;
            t.tvPayTime = null;
            t.tvStatus = null;
            t.rlvMyService = null;
            t.serviceRecord = null;
            t.rlBtn = null;
            t.btnContact = null;
            t.btnSelectTime = null;
            t.btnAddService = null;
            t.btnEvaluation = null;
            t.payTime = null;
            t.tvRemarks = null;
            t.tvPayment = null;
            t.completeTime = null;
            t.tvCompleteTime = null;
            t.rlDesc = null;
            t.serviceStatus = null;
            t.serviceTxt = null;
            // Each of the six stored views gets setOnClickListener(null) before its reference is
            // dropped, which releases the anonymous listener and the target it captured.
            morenfuwu.setOnClickListener(null);
            morenfuwu = null;
            selectTimeView.setOnClickListener(null);
            selectTimeView = null;
            addServiceView.setOnClickListener(null);
            addServiceView = null;
            evaluationView.setOnClickListener(null);
            evaluationView = null;
            rollbackView.setOnClickListener(null);
            rollbackView = null;
            headView.setOnClickListener(null);
            headView = null;
            return;
        }

    }
}
