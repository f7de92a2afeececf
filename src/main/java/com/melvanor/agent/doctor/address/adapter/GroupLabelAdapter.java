/*
 * Shows group labels as a list of checkboxes, each row's text taken from its record's group name
 * and its first tick from the caller's parallel list of Boolean states. The caller owns both lists
 * and must keep checkStates at least as long as labels, because binding reads checkStates at the
 * same position. A tap on a row's checkbox is reported through OnItemCheckedListener with the
 * box's new state and the holder's position. The adapter never writes to checkStates, so the
 * caller has to record the change there.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;

import java.util.ArrayList;
import java.util.List;

public class GroupLabelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private OnItemClickListener itemClickListener;
    private List<GetLabelBean.RecordsBean> labels;
    private Context context;
    ArrayList<Boolean> checkStates;

    private OnItemCheckedListener itemCheckedListener;

    public interface OnItemCheckedListener {
        void onItemChecked(boolean isChecked, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener;
    }

    public GroupLabelAdapter(Context context, List<GetLabelBean.RecordsBean> labels, ArrayList<Boolean> checkStates) {
        this.context = context;
        this.labels = labels;
        this.checkStates = checkStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so layout attributes on the row layout's root are not
        // applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.compile_people_lable_item, null);
        inflate.setOnClickListener(this);
        return new GroupLabelViewHolder(inflate);
    }

    class GroupLabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox checkBox;

        public GroupLabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            // The checkbox has its own listener, so a tap on the box itself goes to the holder's
            // onClick and not to the row's.
            checkBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (itemCheckedListener != null) {
                // The CheckBox has already toggled when onClick runs, so isChecked() gives the
                // state the user just chose.
                itemCheckedListener.onItemChecked(checkBox.isChecked(), getPosition());
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GroupLabelViewHolder tempHolder = (GroupLabelViewHolder) holder;
        // Holders are never recycled, so a row never inherits a tick left by another label.
        tempHolder.setIsRecyclable(false);
        tempHolder.itemView.setTag(tempHolder.checkBox.isChecked());
        tempHolder.checkBox.setText(labels.get(position).getGroupName());
        // Only a true entry changes the box; a false entry leaves the box as it already is.
        if (checkStates.get(position)) {
            tempHolder.checkBox.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }
}
