/*
 * Backs a list in which each row shows a property name and a flow layout of check boxes, one per
 * value of that property. getView recycles row views through a ViewHolder and passes each row's
 * values to renderValues, which rebuilds the boxes and wires their click handlers. Those handlers
 * call selectOnly or toggle boxes directly, keeping each box and its PropertyValue checked flag in
 * step. Selections live in the shared, mutable beans, so a rebuilt row shows earlier choices.
 * getCount, getView and the selection helpers first offer the call to PatchProxy and return the
 * patched result when one is supported.
 */
package com.melvanor.agent.doctor.home.custom.adapter;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.custom.SkuFlowLayout;
import com.melvanor.agent.doctor.home.custom.bean.PropertyItem;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {


    /**
     * Hot-patch redirect consulted by each PatchProxy.proxy call in this adapter.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Activity activity;
    /**
     * The adapter reads and rewrites these beans' checked flags in place, and getCount reports the
     * list's size.
     */
    private List<PropertyItem> items;

    public PropertyAdapter(Activity activity, List<PropertyItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2058, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? (Integer) proxyResult.result : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, 2059, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in the tag so later reuse skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_listview_property, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.layout=(SkuFlowLayout) convertView.findViewById(R.id.layout_property);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PropertyItem item = items.get(position);
        holder.nameView.setText(item.getName());

        // Rows are recycled, so the value boxes are rebuilt on every bind rather than kept from
        // the row's previous item.
        renderValues(item.getValues(),holder.layout,item.getName());

        return convertView;
    }
    private  void renderValues(final List<PropertyItem.PropertyValue>values, final SkuFlowLayout layout,final String propertyName){


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{values,layout,propertyName}, this, patchRedirect, false, 2060, new Class[]{List.class, SkuFlowLayout.class,String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }
        // Boxes are sized against the full display width; e.g. a 1080 px screen gives each box a
        // 216 px minimum and a 1080 px maximum, because setWidth fixes both bounds and setMaxWidth
        // then raises the upper one.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth(); // 获取屏幕的宽度

        // Clearing the old boxes keeps the child at index k matched to values.get(k), which
        // selectOnly relies on.
        layout.removeAllViews();
        for(int i=0;i<values.size();i++){
            // The handler needs a final copy of the loop index to find its own value.
            final int index=i;
            final CheckBox checkbox=(CheckBox) View.inflate(activity, R.layout.item_flowlayout_bill,null);
            checkbox.setText(values.get(i).getName());
            checkbox.setWidth(width/5);
            checkbox.setMaxWidth(width);
            checkbox.setHeight(activity.getResources().getDimensionPixelOffset(R.dimen.width));
            // The box takes its state from the bean, so selections survive row recycling.
            if(values.get(i).isChecked()){
                checkbox.setChecked(true);
                values.get(i).setChecked(true);
            }else{
                checkbox.setChecked(false);
                values.get(i).setChecked(false);
            }
            checkbox.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2062, new Class[]{View.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return ;
                    }
                    // these two properties allow several values, with the first one meaning "all"
                    if(propertyName.equals("居委会") || propertyName.equals("风险等级")){
                        // Index 0 is an exclusive choice that clears all others; any other pick
                        // clears index 0 and flips the clicked value. E.g. with [first, A, B] and
                        // first checked, clicking B leaves only B checked, and clicking B again
                        // leaves nothing checked.
                        if(index==0){
                            selectOnly(layout,index,values);
                        }else{
                            CheckBox firstView=(CheckBox)layout.getChildAt(0);
                            firstView.setChecked(false);
                            values.get(0).setChecked(false);
                            // The bean flag decides the new state, not the box, because the box
                            // has already toggled itself by the time onClick runs.
                            if(values.get(index).isChecked()){
                                checkbox.setChecked(false);
                                values.get(index).setChecked(false);
                            }else{
                                checkbox.setChecked(true);
                                values.get(index).setChecked(true);
                            }
                        }
                    }else{
                        // Every other property allows a single choice.
                        selectOnly(layout,index,values);
                    }
                }
            });
            layout.addView(checkbox);
        }
    }

    /**
     * Checks only the box at position and clears the rest, in both views and beans; it relies on
     * the layout holding one child per value in the same order, as renderValues builds them.
     */
    private  void selectOnly( SkuFlowLayout layout,int position,List<PropertyItem.PropertyValue>values){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layout,new Integer(position), values}, this, patchRedirect, false, 2061, new Class[]{SkuFlowLayout.class,Integer.TYPE, List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return ;
        }

        for(int k=0;k<layout.getChildCount();k++){
            CheckBox child = (CheckBox)layout.getChildAt(k);
            child.setChecked(false);
            values.get(k).setChecked(false);
            if (position == k) {
                child.setChecked(true);
                values.get(k).setChecked(true);
            }
        }
    }
    class ViewHolder {

        private TextView nameView;
        private SkuFlowLayout layout;


    }
}
