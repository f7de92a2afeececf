/*
 * Shows one row per assistant record from MyStudioBean, each with a caption of the assistant name
 * and picture count and a nested two-column grid of picture icons drawn by
 * CooperationDoctorAdapter. RecyclerView calls onCreateViewHolder, which inflates the row and
 * makes this adapter its click handler, then onBindViewHolder, which tags the row with its
 * position and fills it. A click reads that tag back and passes it to the listener given through
 * setListener. The record list is read on every call, so callers change it and then notify the
 * adapter.
 */
package com.melvanor.agent.doctor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvanor.agent.doctor.chat.R;
import com.melvanor.agent.doctor.chat.bean.MyStudioBean;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class AssistantAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference and read on every size and bind call.
     */
    List<MyStudioBean.RecordsBean> records;
    private AssistantItemClickListener listener;
    private View view;
    private QBadgeView badgeView;
    /**
     * These two hold the nested adapter and picture list of the most recently bound row only; each
     * bind with pictures replaces them.
     */
    private CooperationDoctorAdapter adapter;
    private List<String> pictures;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AssistantHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public interface AssistantItemClickListener {
        void onItemClick(View view, int Position);
    }

    public AssistantAdapter(Context context, List<MyStudioBean.RecordsBean> records) {
        this.context = context;
        this.records = records;

    }

    public void setListener(AssistantItemClickListener listener) {
        this.listener = listener;
    }

    public AssistantHolder createHolder(ViewGroup parent, int viewType) {
        // The same item layout is inflated whichever way the size check goes.
        if (records.size() > 0) {
            view = LayoutInflater.from(context).inflate(R.layout.my_assistant_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.my_assistant_item, null);
        }
        // Every row shares this adapter as click handler, so the position tag set in bindHolder is
        // what tells rows apart.
        view.setOnClickListener(this);
        return new AssistantHolder(view);
    }

    public void bindHolder(AssistantHolder holder, final int position) {
        badgeView = new QBadgeView(context);
        // onClick casts this tag back to Integer to report the position.
        holder.itemView.setTag(position);
        // Keeps each holder tied to the position it was bound to, so its nested grid adapter is
        // not reused for another record.
        holder.setIsRecyclable(false);
        if (records.size() > 0) {
            List<String> pictureList = records.get(position).getPictureList();
            // A null picture list counts as zero, so a record named "A" with three pictures is
            // captioned "A(3)" and one with no list "A(0)".
            int pictureCount = pictureList == null ? 0 : pictureList.size();
            holder.name.setText(records.get(position).getAssistantName() + "(" + pictureCount + ")");
            // Vertical scrolling is turned off so the grid lays out at full height inside the row
            // rather than scrolling in place; with CooperationDoctorAdapter's cap of four icons
            // that is at most two rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                    return false;
                }
            };
            // Records with a null or empty picture list get no layout manager or adapter, leaving
            // the grid empty.
            if (records.get(position).getPictureList() != null) {
                if (records.get(position).getPictureList().size() > 0) {
                    pictures = records.get(position).getPictureList();
                    holder.picturesView.setLayoutManager(layoutManager);
                    adapter = new CooperationDoctorAdapter(context, pictures);
                    holder.picturesView.setAdapter(adapter);
                }

            }

        }
    }


    @Override
    public int getItemCount() {
        // Both branches give records.size(); an empty list yields no rows.
        if (records.size() > 0) {
            return records.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class AssistantHolder extends RecyclerView.ViewHolder {
        private RecyclerView picturesView;
        private TextView name;
        private TextView time;
        private TextView lastMsg;
        private TextView redPoint;
        private CardView card;

        public AssistantHolder(View itemView) {
            super(itemView);
            // Child views are looked up only while records is non-empty; with an empty list
            // getItemCount is 0, so no holder is bound.
            if (records.size() > 0) {
                picturesView = itemView.findViewById(R.id.rlv_talk_icon);
                name = itemView.findViewById(R.id.txt_talk_name);
                lastMsg = itemView.findViewById(R.id.txt_talk_last_msg);
                time = itemView.findViewById(R.id.txt_talk_time);
                card = itemView.findViewById(R.id.cv_studio_introduce);
                redPoint = itemView.findViewById(R.id.red_point);
            }
        }
    }
}
