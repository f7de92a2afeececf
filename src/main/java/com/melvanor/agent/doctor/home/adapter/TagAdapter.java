/*
 * Shows one check box per tag, labelled with the tag's group name, and reports each checked-state
 * change with the row's position to a TagCheckListener. Each TagHolder registers itself as its
 * box's listener when created. Changes made by taps and by setChecked both reach onCheckedChanged.
 * Binding sets only the label and marks the holder non-recyclable, so a box's checked state stays
 * with its own row view.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetUserInfoBean;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private List<GetUserInfoBean.TagListBean> tags;
    private TagCheckListener listener;

    /**
     * An inner class, so onCheckedChanged can read the adapter's listener field when the change
     * happens.
     */
    class TagHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CheckBox checkBox;

        public TagHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_lable);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The boolean is passed to the proxy as a Byte, 1 for checked and 0 for unchecked.
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2043, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
                return;
            }
            if (listener != null) {
                // getPosition gives the holder's position at the moment of the change. No listener
                // means the change is dropped.
                listener.onTagChecked(isChecked, getPosition());
            }
        }
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2040, new Class[]{ViewGroup.class, int.class}, TagHolder.class);
        if (result.isSupported) {
            return (TagHolder) result.result;
        }
        // Inflated with no parent, so layout parameters on the item layout's root are not applied.
        View currentView = LayoutInflater.from(context).inflate(R.layout.setting_people_lable_item, null);
        return new TagHolder(currentView);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2041, new Class[]{TagHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The checked state is never set during binding. Keeping the holder out of the recycle
        // pool stops one tag's state showing on another tag's row.
        holder.setIsRecyclable(false);
        holder.itemView.setTag(position);
        holder.checkBox.setText(tags.get(position).getGroup_name());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2042, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An empty list gives 0 rows; no prompt row is added.
        if (tags.size() > 0) {
            return tags.size();
        }
        return 0;
    }

    public void setListener(TagCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list, which getItemCount and onBindViewHolder read directly.
     */
    public TagAdapter(Context context, List<GetUserInfoBean.TagListBean> tags) {
        this.context = context;
        this.tags = tags;
    }

    public interface TagCheckListener {
        void onTagChecked(boolean Ischeck, int position);
    }
}
