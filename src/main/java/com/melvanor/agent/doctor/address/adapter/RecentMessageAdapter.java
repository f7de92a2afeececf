/*
 * Lists recent chat contacts with an avatar, remark name and last talk time, or one placeholder
 * row when the list is empty. getItemCount, getItemViewType, the holder constructor and
 * onBindViewHolder all branch on whether records has entries. A non-empty list gives only type 1
 * rows bound from records; an empty list gives exactly one type 2 row. Row clicks reach this
 * adapter's own onClick, which reads the position from the tag set during binding and passes it on
 * to OnItemClickListener.
 */
package com.melvanor.agent.doctor.address.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.RecentMessageBean;

import java.util.List;

public class RecentMessageAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    private OnItemClickListener listener;
    /**
     * Package-private, and also read by the inner holder to decide which views to look up.
     */
    List<RecentMessageBean.RecordsBean> records;
    private Context context;
    /**
     * Holds only the row view inflated most recently; each type 1 creation overwrites it.
     */
    private View inflatedView;
    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public RecentMessageAdapter(Context context, List<RecentMessageBean.RecordsBean> records)
    {
        this.context = context;
        this.records = records;
    }

    @SuppressLint("InflateParams")
    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 1)
        {
            // Only real rows get the adapter as their click handler, so the empty placeholder row
            // is not clickable.
            inflatedView = View.inflate(context, R.layout.new_patient_item, null);
            inflatedView.setOnClickListener(this);
            return new MessageViewHolder(inflatedView);
        }
        else
        {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.recent_message_not, parent,false);
            return new MessageViewHolder(emptyView);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The type depends on the list state, not on the position, so every row shares one type.
        if (records.size()>0)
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
        MessageViewHolder mHolder = (MessageViewHolder) holder;

        // onClick needs this tag. It is rewritten on every bind because a recycled view may now
        // show a different position.
        holder.itemView.setTag(position);

        // For an empty list the placeholder row is left as inflated, since its holder fields were
        // never looked up and are null.
        if (records.size()>0)
        {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.patient_icon)
                    .error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH)
                    .transform(new CircleCrop());
            // A null or empty URL loads the default icon through Glide, so it is still
            // center-cropped and circled.
            if (!TextUtils.isEmpty(records.get(position).getPicUrl())){
                Glide.with(context)
                        .load(records.get(position).getPicUrl())
                        .apply(options).into(mHolder.imageView);
            }else{
                Glide.with(context)
                        .load(R.mipmap.patient_icon)
                        .apply(options).into(mHolder.imageView);
            }
            mHolder.nameView.setText(records.get(position).getRemarkName());
            mHolder.timeView.setText(records.get(position).getLastTalkTime());
        }
    }

    @Override
    public int getItemCount()
    {
        if (records.size()>0)
        {
            return records.size();
        }else {
            // For example, with no records this gives count 1 and type 2; with 3 records it gives
            // count 3, all of type 1.
            return 1;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
        {
            // The cast relies on the Integer tag that onBindViewHolder put on this row.
            listener.onItemClick(v,(Integer) v.getTag());
        }
    }

    class MessageViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView imageView;
        private TextView nameView;
        private TextView timeView;

        public MessageViewHolder(View itemView)
        {
            super(itemView);
            // Views are looked up only for real rows; the placeholder layout's holder keeps null
            // fields.
            if (records.size()>0)
            {
                imageView = (ImageView) itemView.findViewById(R.id.img_icon);
                nameView = (TextView) itemView.findViewById(R.id.name);
                timeView = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }
}
