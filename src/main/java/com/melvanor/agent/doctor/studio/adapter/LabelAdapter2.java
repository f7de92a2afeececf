/*
 * Lists tag names as checkboxes and reports each check change, with the row's position, to a
 * listener. Each holder registers itself once, in its constructor, as its checkbox's change
 * listener. It forwards isChecked together with getPosition() to the OnLabelCheckedListener if one
 * is set. bindLabelViewHolder only sets the label text and marks the holder non-recyclable, so
 * each checkbox keeps the state the user gave it instead of carrying that state to another
 * position.
 */
package com.melvanor.agent.doctor.studio.adapter;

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
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetAssistantInfoBean;

import java.util.List;

public class LabelAdapter2 extends RecyclerView.Adapter{

    private List<GetAssistantInfoBean.RecordsBean.List2Bean> list;
    private Context context;
    public static ChangeQuickRedirect patchRedirect;
    private OnLabelCheckedListener checkedListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because createLabelViewHolder always returns a LabelViewHolder.
        bindLabelViewHolder((LabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }
    public void setOnLabelCheckedListener(OnLabelCheckedListener listener) {
        this.checkedListener = listener;
    }

    public LabelAdapter2(Context context, List<GetAssistantInfoBean.RecordsBean.List2Bean> list){
        this.context = context;
        this.list = list;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        public static ChangeQuickRedirect patchRedirect;
        private CheckBox checkBox;

        public LabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            // The listener is registered once per holder here, not on every bind, so it never
            // stacks up.
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : 0)}, this, patchRedirect, false, 2629, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Changes made while no listener is set are dropped, not queued.
            if (checkedListener != null){
                // getPosition() is the holder's current adapter position when the box changes, not
                // a value captured at bind time.
                checkedListener.onLabelChecked(isChecked, getPosition());
            }
        }
    }
    public LabelViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2626, new Class[]{ViewGroup.class, Integer.TYPE}, LabelViewHolder.class);
        if (result.isSupported) {
            return (LabelViewHolder) result.result;
        }
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied against the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.setting_people_lable_item, null);
        LabelViewHolder holder = new LabelViewHolder(itemView);
        return holder;
    }

    public void bindLabelViewHolder(final LabelViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2627, new Class[]{LabelViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-recyclable holder is never rebound to another position, so the checkbox's checked
        // state stays with the tag it was shown for, even though bind never sets that state.
        holder.setIsRecyclable(false);
        holder.itemView.setTag(position);
        holder.checkBox.setText(list.get(position).getTagName());

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2628, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Both branches give list.size(), so an empty list yields zero rows and no placeholder.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }
   public interface OnLabelCheckedListener{
        void onLabelChecked(boolean isChecked, int position);
    }
}
