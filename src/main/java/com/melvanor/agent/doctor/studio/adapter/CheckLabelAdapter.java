/*
 * Lists tags as check boxes so they can be picked for a patient, and checkedStates marks which
 * tags start checked. Tapping a check box tells OnCheckChangedListener its new state and the
 * holder's position. A click on the row view goes through the adapter's own onClick. Holders are
 * marked not recyclable, so each row keeps its own check box state instead of taking one from
 * another tag.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.AssGetLableBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：编辑患者标签页面的标签列表设置选择框
 */
public class CheckLabelAdapter extends RecyclerView.Adapter<CheckLabelAdapter.CheckViewHolder> implements View.OnClickListener {
    private Context context;
    private OnCheckLabelClickListener itemClickListener;
    private OnCheckChangedListener checkChangeListener;

    private List<AssGetLableBean.ResBean> labels;
    /**
     * Parallel to labels by index. Only true entries are applied, and a false entry leaves the
     * check box in its default state from the layout.
     */
    ArrayList<Boolean> checkedStates;

    public void setCheckChangeListener(OnCheckChangedListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }


    public CheckLabelAdapter(Context context, List<AssGetLableBean.ResBean> labels, ArrayList<Boolean> checkedStates) {
        this.context = context;
        this.labels = labels;
        this.checkedStates = checkedStates;//选中状态数组
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root ignores the root layout params declared in XML.
        View view = LayoutInflater.from(context).inflate(R.layout.compile_people_lable_item, null);
        // The adapter handles clicks on the whole row view, while the holder handles clicks on the
        // check box inside it.
        view.setOnClickListener(this);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        // Binding only ever sets the box to checked and never clears it, so reusing a holder would
        // carry a checked state into another tag's row.
        holder.setIsRecyclable(false);
        // The tag stores the check box state as it is before this bind applies the label's text
        // and state.
        holder.itemView.setTag(holder.checkBox.isChecked());
        holder.checkBox.setText(labels.get(position).getTagName());
        if (checkedStates.get(position)) {//当前项是否选中
            holder.checkBox.setChecked(true);//是,设置为选中状态
        }
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) itemClickListener.onItemClick(v, (Integer) v.getTag());
    }

    public interface OnCheckLabelClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnCheckChangedListener {//监听选择框状态是否改变
        void onCheckChanged(boolean isChecked, int position);
    }

    class CheckViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CheckBox checkBox;

        public CheckViewHolder(View itemView) {
            super(itemView);
            // The check box has its own click listener, so a tap on it reaches this holder and not
            // the row's listener.
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            //此处注册的为CheckBox本身点击事件，可以回调响应事件
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // isChecked is read after the click has toggled the box, so it reports the new state.
            if (null != checkChangeListener) checkChangeListener.onCheckChanged(checkBox.isChecked(), getPosition());
        }
    }
}
