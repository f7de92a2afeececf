/*
 * Binds patient entries into rows that show a remark name, a round avatar and an optional header
 * with the name's pinyin. Grouping is worked out at bind time: getSectionLetter takes the first
 * character of a row's pinyin, and getPositionForSection scans from the top for the first row
 * whose upper-cased pinyin starts with that character. The header shows only on the row that scan
 * returns. Clicks and long-clicks go to the listener from setOnItemActionListener along with the
 * row position. setData replaces the list and redraws every row.
 */
package com.melvanor.agent.doctor.address.adapter;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;

import java.util.List;

public class AddressSortAdapter2 extends RecyclerView.Adapter<AddressSortAdapter2.AddressViewHolder>
{
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Every count, header and bind reads this list directly, so it must be non-null. setData swaps
     * in the caller's list reference.
     */
    private List<TagByPatientBean.ResBean.ListBean> dataList;
    private Context context;
    /**
     * While this is null, onBindViewHolder attaches no click handlers to the row.
     */
    private OnItemActionListener listener;

    /**
     * The constructor leaves the three view fields empty, and onCreateViewHolder fills them
     * straight after it.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder{
        /**
         * 显示标签
         */
        TextView tagView;
        /**
         * 显示患者姓名
         */
        TextView nameView;
        /**
         * 显示患者头像
         */
        ImageView avatarView;

        public AddressViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    public interface OnItemActionListener {
        /**
         * 短按监听
         */
        void onItemClick(View view, int position);
        /**
         * 长按监听
         */
        void onItemLongClick(View view, int position);
    }

    public AddressSortAdapter2(Context context, List<TagByPatientBean.ResBean.ListBean> dataList)
    {
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params,
        // but leaves attaching the row to the RecyclerView.
        View itemView = inflater.inflate(R.layout.address_sort_item, parent, false);
        AddressViewHolder holder = new AddressViewHolder(itemView);
        holder.tagView = (TextView) itemView.findViewById(R.id.tag);
        holder.nameView = (TextView) itemView.findViewById(R.id.name);
        holder.avatarView = (ImageView) itemView.findViewById(R.id.img_patient_icon);

        return holder;
    }

    @Override
    public void onBindViewHolder(final AddressViewHolder holder, final int position)
    {
        try {
            // 如果当前位置等于该分类首字母的位置
            if (position == getPositionForSection(getSectionLetter(position))) {
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText(PinyinUtils.toPinyin(dataList.get(position).getRemarkName()));
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
        // The handlers are set again on every bind, so each one captures this bind's position and
        // holder.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long-press so a normal click does not also fire.
                    return true;
                }
            });
        }
        holder.nameView.setText(dataList.get(position).getRemarkName());

        // Shows the default icon while the image loads and if it fails, then crops the result to a
        // circle.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.patient_icon)
                .error(R.mipmap.patient_icon)
                .priority(Priority.HIGH)
                .transform(new CircleCrop());
        // TextUtils.isEmpty is true for both null and "". In that case the default icon is loaded
        // through Glide with the same options, so it is still cropped to a circle.
        if (!TextUtils.isEmpty(dataList.get(position).getPictureUrl())){
            Glide.with(context)
                    .load(dataList.get(position).getPictureUrl())
                    .apply(options)
                    .into(holder.avatarView);
        }else {
            Glide.with(context)
                    .load(R.mipmap.patient_icon)
                    .apply(options)
                    .into(holder.avatarView);

        }
    }

    @Override
    public int getItemCount()
    {
        return dataList.size();
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 用于更新数据列表
     */
    public void setData(List<TagByPatientBean.ResBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 获取指定位置的分类首字母
     */
    public int getSectionLetter(int position) {
        // Returns the char as an int. charAt(0) throws if the pinyin string is empty.
        return PinyinUtils.toPinyin(dataList.get(position).getRemarkName()).charAt(0);
    }

    /**
     * 获取指定分类首字母对应的List位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from row 0 and the first match wins, so every bind costs O(n) and the whole
        // list costs O(n²). Returns -1 when no row matches.
        for (int i = 0; i < getItemCount(); i++) {
            String l = PinyinUtils.toPinyin(dataList.get(i).getRemarkName()).toUpperCase();
            char firstChar = l.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
