/*
 * A full-width drop-down popup that lists filter properties and lets the user reset or confirm
 * their checked values. The constructor stores the activity and the items, then initView inflates
 * the layout, configures the window and wires three click handlers. The same items list goes to
 * PropertyAdapter, so reset changes the objects the adapter draws and only needs
 * notifyDataSetChanged to refresh. Confirm calls back through OnConfirmListener and then
 * dismisses; tapping the view_alpha area dismisses without calling back.
 */
package com.melvanor.agent.doctor.home.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.custom.adapter.PropertyAdapter;
import com.melvanor.agent.doctor.home.custom.bean.PropertyItem;

import java.util.List;

public class FilterPopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;
    private CustomHeightListView listView;
    private PropertyAdapter adapter;
    /**
     * Passed straight to PropertyAdapter and walked by the reset handler, so both work on the
     * caller's list.
     */
    private final List<PropertyItem> items;
    private TextView resetView;
    private TextView confirmView;
    private View alphaView;
    /**
     * Must be set through setOnConfirmListener before the confirm button is tapped, because
     * onClick calls it without a null check.
     */
    private OnConfirmListener confirmListener;


    public FilterPopupWindow(Activity activity, List<PropertyItem> items) {
        this.activity = activity;
        this.items = items;
        // initView runs inside the constructor, so the content view and handlers exist before any
        // show call.
        initView();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // When a PatchProxy redirect handles the call, this method returns without showing the
        // popup.
        if (PatchProxy.proxy(new Object[]{anchor, new Integer(xoff), new Integer(yoff)}, this, changeQuickRedirect,
                false, 2048, new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;

            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        }

        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2049, new Class[0],
                void.class).isSupported) {
            return;
        }
        View contentView = View.inflate(activity, R.layout.flow_pop_listview, null);
        setContentView(contentView);
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the window dismiss it and
        // lets the popup receive key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB colour with alpha 0x33, a mostly transparent black, used as the window background.
        setBackgroundDrawable(new ColorDrawable(0x33000000));
        listView = (CustomHeightListView) contentView.findViewById(R.id.listview);


        resetView = (TextView) contentView.findViewById(R.id.tv_reset);

        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);

        alphaView = contentView.findViewById(R.id.view_alpha);


        adapter = new PropertyAdapter(activity, items);
        listView.setAdapter(adapter);

        resetView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2050,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //重置
                for (int i = 0; i < items.size(); i++) {
                    List<PropertyItem.PropertyValue> pvList = items.get(i).getValues();
                    for (int j = 0; j < pvList.size(); j++) {
                        if (pvList.get(j).isChecked()) {
                            pvList.get(j).setChecked(false);
                        }
                    }
                    // Leaves the first value of every property checked as its default; each values
                    // list must be non-empty, or get(0) throws IndexOutOfBoundsException.
                    pvList.get(0).setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2051,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //确认
                confirmListener.onConfirm();
                // The listener runs before dismiss, so it is called while the popup is still
                // showing.
                dismiss();
            }
        });

        alphaView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2052,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                //空白处点击事件
                dismiss();
            }
        });

    }


    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }


}
