/*
 * Binds each found woman's remark name and checkbox into a row, taking the checked state from a
 * parallel list the caller owns. A tap does not flip the box here: it only reports the position,
 * so the caller must change checkStates and notify the adapter to redraw.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetQueryMaternityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the pregnant women found by the reminder filter; a check state of 1 is selected, 2 is not.
 */
public class MaternityAdapter extends RecyclerView.Adapter<MaternityAdapter.MaternityHolder> {
    private Context context;
    private List<GetQueryMaternityBean.ResBean.DataBean> items;
    /**
     * Same order and length as items; read by position in onBindViewHolder, never changed here.
     */
    private ArrayList<Integer> checkStates;
    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemChecked(View view, int position);
    }

    public MaternityAdapter(Context context, List<GetQueryMaternityBean.ResBean.DataBean> items, ArrayList<Integer> checkStates) {
        this.context = context;
        this.items = items;
        this.checkStates = checkStates;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public MaternityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout params from the XML are not applied.
        return new MaternityHolder(View.inflate(context, R.layout.maternity_item, null));
    }

    @Override
    public void onBindViewHolder(MaternityHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getRemarkName());
        // The Integer is unboxed for the comparison, so a null entry would throw; any value other
        // than 1 shows unchecked.
        holder.checkBox.setChecked(checkStates.get(position) == 1);
        // A new listener is set on every bind, replacing the one left from the holder's earlier
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemChecked(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from items alone, so checkStates must have at least as many entries.
        return items.size();
    }

    class MaternityHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;

        MaternityHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            checkBox = (CheckBox) view.findViewById(R.id.cb_check);
        }
    }
}
