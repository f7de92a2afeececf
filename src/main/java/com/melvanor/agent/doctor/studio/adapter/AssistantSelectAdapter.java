/*
 * Shows assistants from GetAssistantBean.RecordsBean as rows with a pinyin header, a name, a round
 * Glide avatar and a check box. Headers follow the same rule as AddressSortAdapter:
 * getSectionForPosition gives the row's first pinyin character, and getPositionForSection finds
 * the first row that matches it. The check box mirrors checkStates, an integer list the caller
 * owns that is read by index on every bind. Row clicks go to an optional OnAssistantClickListener.
 * setAssistants replaces the list and redraws every row, but checkStates stays the same list.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetAssistantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：前面拼音字母展示
 */
public class AssistantSelectAdapter extends RecyclerView.Adapter {
    private List<GetAssistantBean.RecordsBean> assistants;
    private LayoutInflater inflater;
    private Context context;
    private OnAssistantClickListener itemClickListener;
    /**
     * Parallel to assistants by index and shared with the caller. A value of 1 checks the box, 2
     * clears it, and any other value leaves it unchanged.
     */
    ArrayList<Integer> checkStates;


    /**
     * The check-state list needs an entry for every assistant, or binding past its end throws.
     */
    public AssistantSelectAdapter(Context context, List<GetAssistantBean.RecordsBean> assistants,ArrayList<Integer>checkStates) {
        inflater = LayoutInflater.from(context);
        this.assistants = assistants;
        this.context = context;
        this.checkStates=checkStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.ass_select_sort_item, parent, false);


        AssistantViewHolder viewHolder = new AssistantViewHolder(view);
        viewHolder.tagText = view.findViewById(R.id.tag);
        viewHolder.nameText =  view.findViewById(R.id.name);
        viewHolder.avatar = view.findViewById(R.id.img_patient_icon);
        viewHolder.checkBox = view.findViewById(R.id.cb_ischecks);

        return viewHolder;


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AssistantViewHolder viewHolder = (AssistantViewHolder) holder;

        int section = getSectionForPosition(position);//根据位置得到首字母
        // The header shows only on the first row of each letter, and GONE clears a header left on
        // a recycled holder.
        if (position == getPositionForSection(section)) {
            viewHolder.tagText.setVisibility(View.VISIBLE);
            viewHolder.tagText.setText(PinyinUtils.getPinyin(assistants.get(position).getDoctorName()));
        } else {
            viewHolder.tagText.setVisibility(View.GONE);
        }

        // Click handlers are attached only when a listener exists at bind time, and they report
        // the position this row had when it was bound.
        if (null != itemClickListener) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }


        viewHolder.nameText.setText(assistants.get(position).getDoctorName());//助理名称

        //头像
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.patient_icon)
                .error(R.mipmap.patient_icon)
                .priority(Priority.HIGH)
                .transform(new CircleCrop());

        //验证头像图片是否空
        if (!TextUtils.isEmpty(assistants.get(position).getDoctorPic())) {
            // A non-empty picture address is loaded through the shared options. An empty or null
            // one falls back to the bundled icon below.
            Glide.with(context).load(assistants.get(position).getDoctorPic()).apply(options).into(viewHolder.avatar);
        } else {
            Glide.with(context).load(R.mipmap.patient_icon).apply(options).into(viewHolder.avatar);//设置默认头像
        }


        // For example, with checkStates [1, 2, 0], row 0 is checked, row 1 is cleared, and row 2
        // keeps whatever state its recycled view had. A null entry throws when it is unboxed.
        if (checkStates.get(position)==1) {//当前项是否选中
            viewHolder.checkBox.setChecked(true);//是,设置为选中状态
        } else if (checkStates.get(position)==2){
            viewHolder.checkBox.setChecked(false);//设置为未选中状态
        }
    }

    @Override
    public int getItemCount() {
        return assistants.size();
    }

    public void setItemClickListener(OnAssistantClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAssistants(List<GetAssistantBean.RecordsBean> assistants) {
        this.assistants = assistants;
        // Rebinding every row also re-reads checkStates, so the caller must resize that list to
        // match the new one.
        notifyDataSetChanged();
    }

    public static class AssistantViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView nameText;
        ImageView avatar;
        CheckBox checkBox;

        public AssistantViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 获取该位置姓名拼音的首字母
     */
    public int getSectionForPosition(int position) {
        // The first pinyin character, returned as an int, is the section key. Empty pinyin makes
        // charAt(0) throw.
        return PinyinUtils.getPinyin(assistants.get(position).getDoctorName()).charAt(0);
    }

    /**
     * 获取该首字母第一次出现的位置，便于定位
     */
    public int getPositionForSection(int section) {

        for (int i = 0; i < getItemCount(); i++) {
            // The scan runs from the top and stops at the first row whose uppercased pinyin starts
            // with section.
            if (PinyinUtils.getPinyin(assistants.get(i).getDoctorName()).toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        // -1 means no row matched and never equals a real position.
        return -1;
    }

    public interface OnAssistantClickListener {
        void onItemClick(View v, int position);

    }
}
