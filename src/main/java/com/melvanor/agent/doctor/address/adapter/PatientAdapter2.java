/*
 * Lists patients by remark name with an avatar and a checkbox, and shows a letter header on a row
 * when it is the first row whose letter matches its own. getSectionForPosition takes the first
 * character of PinyinUtils' first letter for a row's remark name. getPositionForSection scans from
 * the top for the first row whose upper-cased first letter equals that character. The headers mark
 * contiguous groups only if records already arrive ordered by that letter. checkStates runs
 * parallel to records, where 1 ticks a row and 2 clears it, and setRecords swaps the list and
 * rebinds every row.
 */
package com.melvanor.agent.doctor.address.adapter;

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
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientAdapter2 extends RecyclerView.Adapter {


    private OnItemClickListener itemClickListener;
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private List<MyPantentBean.RecordsBean> records;
    private Context context;
    ArrayList<Integer> checkStates;




    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PatientAdapter2(Context context, List<MyPantentBean.RecordsBean> records, ArrayList<Integer> checkStates) {
        inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
        this.checkStates=checkStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with the parent but not attached, so the row layout's own layout params are
        // kept.
        View view = inflater.inflate(R.layout.ass_select_sort_item, parent, false);
        PatientViewHolder2 viewHolder = new PatientViewHolder2(view);
        // Child views are looked up once here and kept on the holder, so binding only reads
        // fields.
        viewHolder.tagView = (TextView) view.findViewById(R.id.tag);
        viewHolder.nameView = (TextView) view.findViewById(R.id.name);
        viewHolder.iconView = (ImageView) view.findViewById(R.id.img_patient_icon);
        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.cb_ischecks);
        return viewHolder;
    }

    static class PatientViewHolder2 extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView tagView;
        ImageView iconView;
        CheckBox checkBox;
        public PatientViewHolder2(View view) {
            super(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PatientViewHolder2 holder2 = (PatientViewHolder2) holder;
        // 这是position位置条目的标记
        int section = getSectionForPosition(position);
        // 如果当前位置是该标记第一次出现的位置，显示标记
        if (position == getPositionForSection(section)) {
            // 显示标记
            holder2.tagView.setVisibility(View.VISIBLE);
            // 设置内容为 首字母
            holder2.tagView.setText(PinyinUtils.getFirstLetter(records.get(position).getRemarkName()));
        } else {
            // 不显示标记
            holder2.tagView.setVisibility(View.GONE);
        }
        // Each bind installs a fresh listener holding that bind's position, but only if a listener
        // was registered before the row was bound.
        if (itemClickListener != null) {
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(holder2.itemView, position);
                }
            });
        }

        holder2.nameView.setText(records.get(position).getRemarkName());
        // Both the URL load and the icon fallback use centre crop, circular crop, the patient icon
        // as placeholder and error image, and high priority.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon)
                .priority(Priority.HIGH).transform(new CircleCrop());

        if (!TextUtils.isEmpty(records.get(position).getPictureUrl())) {
            Glide.with(context).load(records.get(position).getPictureUrl())
                    .apply(options).into(holder2.iconView);
        }else {
            Glide.with(context).load(R.mipmap.patient_icon)
                    .apply(options).into(holder2.iconView);
        }
        // Codes other than 1 and 2 leave the checkbox as it already is.
        if (checkStates.get(position)==1){
            holder2.checkBox.setChecked(true);
        }else  if (checkStates.get(position)==2){
            holder2.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        // No placeholder row here, so an empty list shows nothing.
        return records.size();
    }


    /**
     * Replaces the list reference and rebinds every row. checkStates is left as it is, so the
     * caller must keep it in step with the new list.
     */
    public void setRecords(List<MyPantentBean.RecordsBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }


    /**
     * 获取item位置的首字母的ascii码
     */
    public int getSectionForPosition(int position) {
        // Returns a char code as an int; for example, a first letter "Z" gives 90. getFirstLetter
        // must return a non-empty string, or charAt(0) throws.
        return PinyinUtils.getFirstLetter(records.get(position).getRemarkName()).charAt(0);
    }

    /**
     * 首字母第一次出现的位置
     */
    public int getPositionForSection(int section) {
        // Runs a linear scan on each call, so binding one row costs O(n). For section 90, the
        // first row whose letter upper-cases to "Z" is returned. With no match the result is -1,
        // which equals no position, so no header is shown.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = PinyinUtils.getFirstLetter(records.get(i).getRemarkName()).toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }



}
