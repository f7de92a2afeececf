/*
 * Lists system labels as rows reading name(count), or one empty-layout row when the list is empty.
 * onCreateViewHolder picks the layout from the list size rather than from its viewType argument.
 * getItemViewType, getItemCount, the holder lookups and binding all use that same non-empty check.
 * Clicks on a row's main layout are passed with the bound position to OnItemClickListener.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;

import java.util.List;

public class SystemLabelAdapter2 extends RecyclerView.Adapter
{
    private Context context;
    private List<GetSystemLabelBean.RecordsBean> labelList;
    private OnItemClickListener listener;
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public SystemLabelAdapter2(Context context, List<GetSystemLabelBean.RecordsBean> labelList)
    {
        this.context = context;
        this.labelList = labelList;
    }

    @Override
    public SystemLabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        SystemLabelViewHolder holder;
        View itemView;
        if (labelList.size()>0)
        {
            // Inflating with a null root means the row root's layout_* attributes are ignored.
            itemView = View.inflate(context, R.layout.system_label_item, null);
        }else {
            itemView = View.inflate(context, R.layout.not_label_list,null);
        }
        holder = new SystemLabelViewHolder(itemView);
            return holder;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (labelList.size()>0)
        {
            return 1;
        } else {
            return 2;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        SystemLabelViewHolder mHolder = (SystemLabelViewHolder) holder;

        holder.itemView.setTag(position);

        // The empty-layout row is left as inflated; its holder fields are null.
        if (labelList.size()>0)
        {
            // For example, dictName "A" with tagNumber 12 shows as "A(12)".
            mHolder.labelNameView.setText(labelList.get(position).getDictName()+"("+labelList.get(position).getTagNumber()+")");
            // The handler goes on the inner rl_main layout, not on itemView. It captures this
            // bind's position and reads listener when the click happens, so the listener needs to
            // be set by then.
            mHolder.labelLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        if (labelList.size()>0)
        {
            return labelList.size();
        }else {
            // The single extra row holds the not_label_list layout.
            return 1;
        }
    }

    class SystemLabelViewHolder extends RecyclerView.ViewHolder
    {
        private TextView labelNameView;
        private RelativeLayout labelLayout;

        public SystemLabelViewHolder(View itemView)
        {
            super(itemView);
            // Views are looked up only when the list has entries, which matches the layout chosen
            // in onCreateViewHolder.
            if (labelList.size()>0)
            {
                labelNameView = (TextView) itemView.findViewById(R.id.label_name);
                labelLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            }
        }
    }
}
