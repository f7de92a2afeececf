/*
 * Turns a list of assistant records into RecyclerView rows, each with a doctor name and a round
 * avatar, grouped under pinyin headers. When the list is empty, getItemCount reports one row and
 * getItemViewType returns 2, so a single placeholder layout is shown instead of rows. For each
 * real row, bindSortViewHolder asks getLetterAt for the row's first pinyin character and
 * getPositionForLetter for the first row with that character, and it shows the header only on that
 * first row. Click and long-click listeners are read when a row is bound, and updateRecords swaps
 * the list and rebinds every row.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetAssistantBean;

import java.util.List;

public class DoctorSortAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by updateRecords; when it has no entries, the adapter switches to its
     * single placeholder row.
     */
    private List<GetAssistantBean.RecordsBean> records;
    private LayoutInflater inflater;
    private OnSortItemClickListener itemClickListener;
    private OnSortItemLongClickListener itemLongClickListener;
    /**
     * Static hook that every PatchProxy.proxy call below consults; when the call reports
     * isSupported, the hook's result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because createSortViewHolder returns a SortViewHolder for both view
        // types.
        bindSortViewHolder((SortViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSortViewHolder(parent, viewType);
    }

    public DoctorSortAdapter(Context context, List<GetAssistantBean.RecordsBean> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
    }
    public static class SortViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled only for view type 1; on the placeholder holder these stay null, which is why
         * binding checks that records is non-empty before touching them.
         */
        TextView tagView, nameView;
        ImageView iconView;

        public SortViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SortViewHolder createSortViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2608, new Class[]{ViewGroup.class, Integer.TYPE}, SortViewHolder.class);
        if (result.isSupported) {
            return (SortViewHolder) result.result;
        }
        // Type 1 comes from getItemViewType whenever records has entries, so this branch builds a
        // normal row and looks up its three views once per holder.
        if (viewType == 1){
            View view = inflater.inflate(R.layout.address_sort_item, parent, false);
            SortViewHolder viewHolder = new SortViewHolder(view);
            viewHolder.tagView = (TextView) view.findViewById(R.id.tag);
            viewHolder.nameView = (TextView) view.findViewById(R.id.name);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.img_patient_icon);
            return viewHolder;
        }else {
            // Placeholder layout for the empty list; no child views are looked up because the bind
            // step does nothing when records is empty.
            View view = inflater.inflate(R.layout.assistant_not_item, parent, false);
            SortViewHolder viewHolder = new SortViewHolder(view);

            return viewHolder;
        }

    }

    public void bindSortViewHolder(final SortViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2609, new Class[]{SortViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An empty list still gives one placeholder row, and this guard keeps the null views of
        // that row from being touched.
        if (records.size() > 0){
            // The header shows only when this row is the first with the same leading character.
            // For example, if rows 0 and 1 both have pinyin starting with 'W' (code 87),
            // getPositionForLetter(87) returns 0, so row 0 shows the tag and row 1 hides it.
            // Headers group rows only when the list is already ordered by pinyin.
            int section = getLetterAt(position);
            int pos = getPositionForLetter(section);
            if (position == pos) {
                holder.tagView.setVisibility(View.VISIBLE);
                // The tag shows the full pinyin of the name, not only its first character.
                holder.tagView.setText(PinyinUtils.getPinyin(records.get(position).getDoctorName()));
            } else {
                holder.tagView.setVisibility(View.GONE);
            }
            // The listener is checked at bind time, so a listener set later reaches only rows
            // bound after that.
            if (itemClickListener != null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2616, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // position is captured when the row is bound; updateRecords rebinds every
                        // row, so the captured value is refreshed after a list change.
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public boolean onLongClick(View view) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2617, new Class[]{View.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        }
                        // Reports the whole row view, not the view Android passed in, along with
                        // the bound position.
                        itemLongClickListener.onItemLongClick(holder.itemView, position);
                        // Returning true consumes the long press so a normal click does not also
                        // fire.
                        return true;
                    }
                });
            }
            holder.nameView.setText(records.get(position).getDoctorName());

            // Built per bind: a placeholder while loading, the same image on error, and a circular
            // crop applied to both real and default avatars.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.patient_icon) //加载成功之前占位图
                    .error(R.mipmap.patient_icon) //加载错误之后的错误图
                    .priority(Priority.HIGH)//设置优先级高
                    .transform(new CircleCrop());
            // TextUtils.isEmpty is true for both null and "", and in either case the default icon
            // is loaded through the same options, so it is also drawn as a circle.
            if (!TextUtils.isEmpty(records.get(position).getDoctorPic())) {
                Glide.with(context).load(records.get(position).getDoctorPic()).apply(requestOptions).into(holder.iconView);
            }else{
                Glide.with(context).load(R.mipmap.patient_icon).apply(requestOptions).into(holder.iconView);
            }


        }
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 2610, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The view type depends only on whether the list is empty, not on position: 1 for every
        // real row and 2 for the lone placeholder.
        if (records.size() > 0){
            return 1;
        }else{
            return 2;
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2611, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 1 for an empty list so that the placeholder row is shown.
        if (records.size() > 0){
            return records.size();
        }else{
            return 1;
        }

    }

    public void setOnItemClickListener(OnSortItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnSortItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
    public interface OnSortItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSortItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void updateRecords(List<GetAssistantBean.RecordsBean> records) {
        if (PatchProxy.proxy(new Object[]{records}, this, patchRedirect, false, 2612, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // notifyDataSetChanged is needed because the new list is not compared with the old one, so
        // every row must be rebound.
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * 获取item对应的字母索引
     */
    public int getLetterAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 2614, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns the first pinyin character widened to int, e.g. 'W' becomes 87, and the pinyin
        // must be non-empty for charAt(0) to succeed.
        GetAssistantBean.RecordsBean recordsBean = records.get(position);
        String name = PinyinUtils.getPinyin(recordsBean.getDoctorName());
        return name.charAt(0);
    }

    /**
     * 获取指定字母索首次开对应的item的位置
     *
     * @param section 字母索引
     */
    public int getPositionForLetter(int section) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(section)}, this, patchRedirect, false, 2615, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A linear scan from row 0, so each bind costs one pass over the list; it returns -1 when
        // no row matches, which makes position == pos false and hides the header.
        for (int i = 0; i < getItemCount(); i++) {
            GetAssistantBean.RecordsBean recordsBean = records.get(i);
            String orgName = PinyinUtils.getPinyin(recordsBean.getDoctorName());
            char firstChar = orgName.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
