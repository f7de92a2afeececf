/*
 * Shows each tag's group name as the label of a checkbox row and reports check changes to an
 * OnCheckListener. Each holder registers itself as its checkbox's change listener when it is
 * built. On every toggle it reads the adapter's current listener field, so a listener set later
 * through setOnCheckListener still receives events, together with the position the holder is bound
 * to.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.home.bean.GetUserInfoBean;

import java.util.List;

public class PeopleLabelAdapter extends RecyclerView.Adapter
{
    private List<GetUserInfoBean.TagListBean> tagList;
    private Context context;
    private OnCheckListener listener;

    public interface OnCheckListener
    {
        void onCheckChanged(boolean b, int position);
    }

    public void setOnCheckListener(OnCheckListener listener)
    {
        this.listener = listener;
    }

    public PeopleLabelAdapter(Context context, List<GetUserInfoBean.TagListBean> tagList)
    {
        this.context = context;
        this.tagList = tagList;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LabelViewHolder holder;
        View itemView;
        // Inflating with a null root means the layout_* attributes on the row's root element are
        // ignored.
        itemView = LayoutInflater.from(context).inflate(R.layout.setting_people_lable_item, null);
        holder = new LabelViewHolder(itemView);
        return holder;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        LabelViewHolder mHolder = (LabelViewHolder) holder;
        // A holder that cannot be recycled keeps its own checkbox, so a checked state is not
        // carried over to a different tag's row.
        mHolder.setIsRecyclable(false);
        holder.itemView.setTag(position);

        mHolder.checkBox.setText(tagList.get(position).getGroup_name());
    }

    @Override
    public int getItemCount()
    {
        // Both branches give the list size; an empty list yields 0 rows. tagList must be non-null.
        if (tagList.size()>0)
        {
            return tagList.size();
        }else {
            return 0;
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener
    {
        private CheckBox checkBox;

        public LabelViewHolder(View itemView)
        {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            // The holder itself handles toggles, so no listener has to be reattached on each bind.
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b)
        {
            // Toggles made before setOnCheckListener is called are dropped.
            if (listener != null)
            {
                // getPosition reports the position this holder is bound to at the moment the box
                // toggles.
                listener.onCheckChanged(b, getPosition());
            }
        }
    }
}
