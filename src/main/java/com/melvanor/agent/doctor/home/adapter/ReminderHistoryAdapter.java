/*
 * Binds each sent reminder's content and creation time into a row and reports row taps to one
 * optional listener. The list is the caller's and is read by position; after changing it the
 * caller must notify the adapter.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetGroupMessageBean;

import java.util.List;

/**
 * Lists the reminders sent: their text and time.
 */
public class ReminderHistoryAdapter extends RecyclerView.Adapter<ReminderHistoryAdapter.HistoryHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes made by the caller show on the next bind.
     */
    private List<GetGroupMessageBean.ResBean.DataBean> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReminderHistoryAdapter(Context context, List<GetGroupMessageBean.ResBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params of the row's XML root are not applied.
        return new HistoryHolder(View.inflate(context, R.layout.reminder_history_item, null));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, final int position) {
        holder.contentView.setText(items.get(position).getContent());
        // createTime is shown exactly as the server sent it.
        holder.timeView.setText(items.get(position).getCreateTime());
        // Rebinding replaces the listener, so each row reports the position it was last bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With no listener set, a tap does nothing.
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the list each time, so it follows the caller's current list.
        return items.size();
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private TextView timeView;

        HistoryHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
