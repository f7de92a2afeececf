/*
 * Shows withdrawal records in a RecyclerView, with one placeholder row when the list is empty.
 * Emptiness drives getItemViewType, the layout chosen in createHolder, the views the holder looks
 * up, and the branch taken in bindHolder. Only data rows carry a click handler; it sends the
 * tagged position and view type to an OnItemClickListener when one is present.
 */
package com.melvanor.agent.doctor.profit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.agent.doctor.profit.R;
import com.melvanor.agent.doctor.profit.bean.WithDrawBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能 : 提现记录
 */

public class WithDrawAdapter extends RecyclerView.Adapter<WithDrawAdapter.WithDrawViewHolder> implements View.OnClickListener {


    private View view;
    private Context context;
    /**
     * Backing data; when it is empty, one placeholder row is shown instead of zero rows.
     */
    private List<WithDrawBean.ResBean> list;

    public WithDrawAdapter(Context context, List<WithDrawBean.ResBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Chooses which views to look up from the list's size at construction time, not from the view
     * type. Its fields therefore match the layout only while the list stays as empty or non-empty
     * as when the row was created.
     */
    class WithDrawViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, typeText, dateText,upText;
        private ImageView emptyImage;

        public WithDrawViewHolder(View view) {
            super(view);
            if (list.size() > 0) {
                nameText = (TextView) view.findViewById(R.id.txt_with_name);
                typeText = (TextView) view.findViewById(R.id.txt_with_type);
                dateText = (TextView) view.findViewById(R.id.txt_with_date);
                upText = (TextView) view.findViewById(R.id.txt_with_up);
            } else {
                emptyImage = (ImageView) view.findViewById(R.id.not_date);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public WithDrawViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            view = View.inflate(context, R.layout.with_draw_item, null);
            // Only data rows get a click handler; tapping the placeholder never reaches onClick.
            view.setOnClickListener(this);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.not_data_items, parent, false);
        }
        return new WithDrawViewHolder(view);
    }

    public void bindHolder(WithDrawViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // Keeps this holder from being reused for another position, so the green color set below
        // stays with this row.
        holder.setIsRecyclable(false);
        if (list.size() > 0) {
            // Status 1 gets the completed label in green. Any other status gets the pending label
            // and keeps the layout's text color.
            if (list.get(position).getStatus() == 1) {
                holder.typeText.setText("已完成");
                holder.typeText.setTextColor(Color.parseColor("#0BAE67"));
            }else {
                holder.typeText.setText("未审核");
            }
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // createTime is read as epoch milliseconds and shown in the device time zone.
            String dateEy = format1.format(new Date(list.get(position).getCreateTime()));
            holder.dateText.setText(dateEy);

            // Tax and cash amounts are printed as returned, with the yuan suffix appended.
            holder.upText.setText(list.get(position).getTaxMoney()+"元");
            holder.nameText.setText(list.get(position).getCashMoney()+"元");

        } else {
            // Runs only for the placeholder row counted when the list is empty.
            holder.emptyImage.setImageResource(R.mipmap.wtjjl);
        }
    }

    @Override
    public WithDrawAdapter.WithDrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(WithDrawViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // For example, an empty list yields 1 (the placeholder) and five records yield 5.
        if (list.size() > 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    //下面开始为RecyclerView设置点击事件监听器
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the position stored in bindHolder; the view type is recomputed for it.
            listener.onItemClick(v, (Integer) v.getTag(), getItemViewType((Integer) v.getTag()));
        }
    }
}
