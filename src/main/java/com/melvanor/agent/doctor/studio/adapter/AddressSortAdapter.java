/*
 * Shows doctors from AssLabelAssistantBean.ResBean as rows with a name, a round Glide avatar and a
 * pinyin header. A row gets the header only when it is the first row whose name's pinyin starts
 * with the same letter. onBindViewHolder gets that letter from getSectionForPosition, then
 * getPositionForSection scans the list from the top for its first match. Because only that first
 * match shows a header, headers group names only when the list is ordered by pinyin. Clicks and
 * long clicks go to an optional OnSortItemListener, and setDoctors replaces the list and redraws
 * every row.
 */
package com.melvanor.agent.doctor.studio.adapter;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.AssLabelAssistantBean;

import java.util.List;

/**
 * 描述：前面拼音字母展示
 */
public class AddressSortAdapter extends RecyclerView.Adapter {
    /**
     * Read only while a row is being bound, so a listener set after rows are on screen reaches
     * them only once they are bound again.
     */
    private OnSortItemListener sortListener;

    /**
     * Kept by reference, so changes the caller makes to this list show up at the next bind or
     * count.
     */
    private List<AssLabelAssistantBean.ResBean> doctors;
    private LayoutInflater inflater;
    private Context context;

    public AddressSortAdapter(Context context, List<AssLabelAssistantBean.ResBean> doctors) {
        inflater = LayoutInflater.from(context);
        this.doctors = doctors;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.address_sort_item, parent, false);

        // The child views are looked up once per holder here, so binding a recycled row does not
        // call findViewById again.
        AddressViewHolder holder = new AddressViewHolder(view);
        holder.tagText = view.findViewById(R.id.tag);
        holder.nameText = view.findViewById(R.id.name);
        holder.avatar = view.findViewById(R.id.img_patient_icon);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AddressViewHolder viewHolder = (AddressViewHolder) holder;

        int section = getSectionForPosition(position);//根据位置得到首字母
        // For example, with names whose pinyin starts with A, A, B, positions 0 and 2 show a
        // header and position 1 hides it. The GONE branch is needed because a recycled holder may
        // still show the header from its last bind.
        if (position == getPositionForSection(section)) {
            viewHolder.tagText.setVisibility(View.VISIBLE);
            // The header shows the whole string from PinyinUtils.getPinyin for the name, the same
            // string whose first character picks the section.
            viewHolder.tagText.setText(PinyinUtils.getPinyin(doctors.get(position).getDoctorName()));
        } else {
            viewHolder.tagText.setVisibility(View.GONE);
        }

        if (null != sortListener) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position this row had when it was bound.
                    sortListener.onItemClick(viewHolder.itemView, position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    sortListener.onItemLongClick(viewHolder.itemView, position);
                    // Returning true consumes the long press so a normal click does not also fire.
                    return true;
                }
            });
        }

        viewHolder.nameText.setText(doctors.get(position).getDoctorName());//医生名称
        // The options are built on every bind. The placeholder shown while loading and the error
        // fallback are the same icon, and CircleCrop makes the result round.
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.patient_icon)
                .error(R.mipmap.patient_icon)
                .priority(Priority.HIGH)
                .transform(new CircleCrop());

        //验证头像图片是否空
        if (!TextUtils.isEmpty(doctors.get(position).getDoctorPic())) {
            Glide.with(context).load(doctors.get(position).getDoctorPic()).apply(options).into(viewHolder.avatar);
        } else {
            // An empty or null picture address loads the default icon directly, so the view never
            // keeps an avatar from a recycled row.
            Glide.with(context).load(R.mipmap.patient_icon).apply(options).into(viewHolder.avatar);//设置默认头像
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    public void setSortListener(OnSortItemListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Every row is rebound, which is needed because whether a row shows a header depends on the
     * rows before it.
     */
    public void setDoctors(List<AssLabelAssistantBean.ResBean> doctors) {
        this.doctors = doctors;
        notifyDataSetChanged();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;
        TextView nameText;
        ImageView avatar;

        public AddressViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 获取该位置姓名拼音的首字母
     */
    public int getSectionForPosition(int position) {
        // Returns the code of the first pinyin character as an int. An empty pinyin string makes
        // charAt(0) throw.
        return PinyinUtils.getPinyin(doctors.get(position).getDoctorName()).charAt(0);
    }

    /**
     * 获取该首字母第一次出现的位置，便于定位
     */
    public int getPositionForSection(int section) {

        for (int i = 0; i < getItemCount(); i++) {
            // A linear scan that converts each name to pinyin again, so each bind costs one
            // conversion per row up to the first match.
            if (PinyinUtils.getPinyin(doctors.get(i).getDoctorName()).toUpperCase().charAt(0) == section) {
                return i;
            }
        }

        // No valid position equals -1, so a row with no match shows no header.
        return -1;
    }


    public interface OnSortItemListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

}
