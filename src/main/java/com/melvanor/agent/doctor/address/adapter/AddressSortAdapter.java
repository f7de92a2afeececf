/*
 * Shows patient records in a RecyclerView, with each row showing the patient's remark name, a
 * round avatar, and a letter header above the first row of each pinyin initial. getItemCount and
 * getItemViewType both depend on whether records is empty. An empty list gives one row of type 2
 * with the placeholder layout; otherwise there is one type-1 row per record. For each row,
 * onBindViewHolder calls getSectionForPosition and getPositionForSection to decide whether the
 * header shows. setRecords swaps in a new list and rebinds every row.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;

import java.util.List;

public class AddressSortAdapter extends RecyclerView.Adapter<AddressSortAdapter.SortViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by Glide to load each avatar.
     */
    private Context context;
    private OnSortItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference; getItemCount, getItemViewType and binding all read its
     * current size.
     */
    private List<MyPantentBean.RecordsBean> records;

    public interface OnSortItemClickListener {
        public void onItemClick(View view, int position);
    }

    public AddressSortAdapter(Context context, List<MyPantentBean.RecordsBean> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the proxy takes over, its holder is returned and no view is inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 430, new Class[]{ViewGroup.class, Integer.TYPE}, SortViewHolder.class);
        if (result.isSupported) {
            return (SortViewHolder) result.result;
        }
        View view;
        SortViewHolder holder;
        // Only type-1 rows look up the tag, name and icon views; a type-2 holder keeps them null,
        // which is why binding does nothing when records is empty.
        if (viewType == 1) {
            view = this.inflater.inflate(R.layout.address_sort_item, parent, false);
            holder = new SortViewHolder(view);
            holder.tagView = (TextView)view.findViewById(R.id.tag);
            holder.nameView = (TextView)view.findViewById(R.id.name);
            holder.iconView = (ImageView)view.findViewById(R.id.img_patient_icon);
            return holder;
        } else {
            view = this.inflater.inflate(R.layout.address_not_item, parent, false);
            return new SortViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final SortViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 431, new Class[]{SortViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With no records the only row is the placeholder, whose holder has no views to fill.
        if (this.records.size() > 0) {
            // The section is the first character of the name's pinyin as an int. For example, if
            // the pinyin starts with 'W', the section is 87, and getPositionForSection(87) returns
            // the first row whose upper-cased initial is 'W'. Only that row shows the header.
            int section = this.getSectionForPosition(position);
            if (position == this.getPositionForSection(section)) {
                holder.tagView.setVisibility(View.VISIBLE);
                // The header shows the whole pinyin string returned for the name.
                holder.tagView.setText(PinyinUtils.getPinyin(this.records.get(position).getRemarkName()));
            } else {
                holder.tagView.setVisibility(View.GONE);
            }

            // The listener is attached at bind time, so rows bound before setItemClickListener was
            // called get one only when they are rebound.
            if (this.itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 438, new Class[]{View.class}, Void.TYPE).isSupported) {
                            // position is the value captured when this row was bound, not looked
                            // up again at click time.
                            AddressSortAdapter.this.itemClickListener.onItemClick(holder.itemView, position);
                        }
                    }
                });
            }

            holder.nameView.setText(this.records.get(position).getRemarkName());
            // The same default icon serves as placeholder and error image, and CircleCrop makes
            // every avatar round, including the fallback.
            RequestOptions options = (new RequestOptions()).centerCrop().placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon).priority(Priority.HIGH).transform(new CircleCrop());
            // An empty or null URL loads the local icon through the same options, so the fallback
            // is also circle-cropped.
            if (!TextUtils.isEmpty(this.records.get(position).getPictureUrl())) {
                Glide.with(this.context).load(this.records.get(position).getPictureUrl()).apply(options).into(holder.iconView);
            } else {
                Glide.with(this.context).load(Integer.valueOf(R.mipmap.patient_icon)).apply(options).into(holder.iconView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 432, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Type 1 is a record row and type 2 is the empty placeholder; the choice depends only on
        // whether the list is empty, never on position.
        return this.records.size() > 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 433, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An empty list still reports one row, so the placeholder layout is shown.
        return this.records.size() > 0 ? this.records.size() : 1;
    }

    public void setItemClickListener(OnSortItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The new list replaces the old one by reference; notifyDataSetChanged then rebinds every row,
     * and this also switches between placeholder and record rows.
     */
    public void setRecords(List<MyPantentBean.RecordsBean> records) {
        if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 434, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.records = records;
        this.notifyDataSetChanged();
    }

    public int getSectionForPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 436, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Takes the first character of the pinyin without changing its case.
        return PinyinUtils.getPinyin(this.records.get(position).getRemarkName()).charAt(0);
    }

    /**
     * Scans from the top and returns the first row whose upper-cased pinyin initial equals
     * sectionIndex, or -1 when none does. Each bind repeats this linear scan.
     */
    public int getPositionForSection(int sectionIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(sectionIndex)}, this, changeQuickRedirect, false, 437, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for(int i = 0; i < this.getItemCount(); ++i) {
            String sd = PinyinUtils.getPinyin(this.records.get(i).getRemarkName()).toUpperCase();
            char firstChar = sd.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * For the placeholder layout, tagView, nameView and iconView stay null.
     */
    public static class SortViewHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView nameView;
        ImageView iconView;

        public SortViewHolder(View itemView) {
            super(itemView);
        }
    }
}
