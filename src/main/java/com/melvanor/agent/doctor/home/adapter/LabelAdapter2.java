/*
 * Shows labels as checkboxes whose initial checked state comes from checkedStates, a list read at
 * the same positions as labels. Tapping a checkbox reports its new checked state and the holder's
 * position to checkListener. Holders are marked non-recyclable, so each checkbox stays tied to the
 * one label it was bound to.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetSystemLabelBean;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  View.OnClickListener{

    private Context context;

    private OnLabelItemClickListener itemClickListener;

    /**
     * Must have at least labels.size() entries, since bindItem reads it at every bound position.
     */
    ArrayList<Boolean> checkedStates;

    /**
     * Supplies each checkbox's text through getDictName.
     */
    private List<GetSystemLabelBean.RecordsBean> labels;

    /**
     * Fired from the adapter's own onClick for taps on the row view.
     */
    public interface  OnLabelItemClickListener{
        void onItemClick(View v,int position);
    }

    /**
     * Receives the checkbox state after the tap and the holder's position.
     */
    public interface OnLabelCheckedListener{
        void onCheckedChanged(boolean checked,int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LabelViewHolder) holder,position);
    }

    /**
     * Handles taps on its own checkbox rather than on the whole row.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private CheckBox checkBox;

        public LabelViewHolder(View view) {
            super(view);
            checkBox = (CheckBox)view.findViewById(R.id.cb_lable);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (checkListener != null){
                checkListener.onCheckedChanged(checkBox.isChecked(),getPosition());
            }
        }
    }



    private OnLabelCheckedListener checkListener;
    public void setCheckListener(OnLabelCheckedListener listener){
        this.checkListener = listener;
    }

    /**
     * Both lists are kept by reference and read at the same positions.
     */
    public LabelAdapter2(Context context, List<GetSystemLabelBean.RecordsBean> labels, ArrayList<Boolean> checkedStates) {
        this.context = context;
        this.labels = labels;
        this.checkedStates = checkedStates;
    }

    /**
     * The row's click goes to the adapter's onClick, while the checkbox gets its own listener in
     * the holder.
     */
    public LabelViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.compile_people_lable_item,null);
        view.setOnClickListener(this);
        return new LabelViewHolder(view);
    }

    public void bindItem(final LabelViewHolder holder, final int position) {

        // Making the holder non-recyclable stops a checkbox checked by the user from being reused
        // for a different label.
        holder.setIsRecyclable(false);
        holder.itemView.setTag(holder.checkBox.isChecked());

        holder.checkBox.setText(labels.get(position).getDictName());

        // Only true entries are applied; for false the checkbox is left in whatever state it
        // already has.
        if (checkedStates.get(position)== true){
            holder.checkBox.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows labels, not checkedStates.
        return labels.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null){
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }
}
