/*
 * Shows system labels as a list of checkboxes, each row's text taken from its record's getDictName
 * and ticked at first when the parallel checkStates entry is true. checkStates is owned by the
 * caller and must hold at least as many entries as labels. A tap on a checkbox reaches
 * OnItemCheckedListener with the box's new state and the holder's position. The adapter never
 * writes to checkStates, so the caller records the change there.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;

import java.util.ArrayList;
import java.util.List;

public class SystemLabelAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private OnItemClickListener itemClickListener;
    private List<GetSystemLabelBean.RecordsBean> labels;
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

    public SystemLabelAdapter(Context context, List<GetSystemLabelBean.RecordsBean> labels, ArrayList<Boolean> checkStates) {
        this.context = context;
        this.labels = labels;
        this.checkStates=checkStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without a parent, so layout attributes on the row layout's root are not
        // applied.
        View inflate = LayoutInflater.from(context).inflate(R.layout.compile_people_lable_item, null);
        inflate.setOnClickListener(this);
        return new SystemLabelViewHolder(inflate);
    }

    class SystemLabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox checkBox;

        public SystemLabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            // The checkbox has its own listener, so taps on the box go to the holder and not to
            // the row's listener.
            checkBox.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            if (itemCheckedListener != null) {
                // The box has already toggled when this runs, so isChecked() reports the state the
                // user just chose.
                itemCheckedListener.onItemChecked(checkBox.isChecked(), getPosition());
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SystemLabelViewHolder tempHolder = (SystemLabelViewHolder) holder;
        // Holders are never recycled, so a row's tick can't carry over to another label.
        tempHolder.setIsRecyclable(false);
        tempHolder.itemView.setTag(tempHolder.checkBox.isChecked());
        tempHolder.checkBox.setText(labels.get(position).getDictName());
        // Only a true entry changes the box; a false entry leaves it as it already is.
        if (checkStates.get(position)){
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
