/*
 * Lists tags, each shown as its name with a count in parentheses and a delete button. An empty
 * list gives a single placeholder row instead. As in DoctorListAdapter, the size of labels decides
 * the row count, view type, layout and which views the holder wires up. LabelViewHolder takes
 * clicks from the rl_main area and from the delete button, and sends them by view id to
 * OnLabelClickListener or OnLabelDeleteListener. It reports the position from getAdapterPosition
 * at the moment of the click.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnLabelClickListener labelClickListener;
    private OnLabelDeleteListener deleteListener;

    private List<AssGetLableBean.ResBean> labels;

    public LabelAdapter(Context context, List<AssGetLableBean.ResBean> labels) {
        this.context = context;
        this.labels = labels;
    }

    public void setLabelClickListener(OnLabelClickListener labelClickListener) {
        this.labelClickListener = labelClickListener;
    }

    public void setLabelDeleteListener(OnLabelDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The choice depends on the list size, not on viewType, which matches getItemViewType only
        // while the list stays the same.
        if (labels.size()>0){
            view = View.inflate(context, R.layout.all_label_item, null);
        } else {
            //暂无信息
            view = LayoutInflater.from(context).inflate(R.layout.not_label_list, parent, false);
        }

        return new LabelViewHolder(view);
    }
    @Override
    public int getItemViewType(int position) {
        //1表示有数据，2表示数据为空
        if(labels.size()>0){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder viewHolder = (LabelViewHolder) holder;
        holder.itemView.setTag(position);

        if(labels.size()>0){

            // For example, a tag named X with a count of 3 shows as "X (3)".
            viewHolder.labelName.setText(labels.get(position).getTagName() + " (" + labels.get(position).getAstCount() + ")");
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, so the placeholder layout is shown.
        return labels.size()>0?labels.size():1;
    }


    public interface OnLabelClickListener {
        void onLabelClick(View v, int position);
    }

    public interface OnLabelDeleteListener {
        void onDelete(View v, int position);
    }

    class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private Button deleteButton;
        private TextView labelName;

        public LabelViewHolder(View itemView) {
            super(itemView);

            // The placeholder layout has none of these views, so for an empty list nothing is
            // wired and clicks do nothing.
            if (labels.size()>0){
                deleteButton = itemView.findViewById(R.id.delete);
                labelName = itemView.findViewById(R.id.label_name);

                itemView.findViewById(R.id.rl_main).setOnClickListener(this);
                deleteButton.setOnClickListener(this);
            }

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_main) {
                // getAdapterPosition gives the position at click time, so it stays correct after
                // items move without a rebind. It returns RecyclerView.NO_POSITION (-1) while a
                // data change has not been laid out yet.
                if (null != labelClickListener) labelClickListener.onLabelClick(v, getAdapterPosition());
            } else if (id == R.id.delete) {
                if (null != deleteListener) deleteListener.onDelete(v, getAdapterPosition());
            }
        }
    }
}
