/*
 * Feeds a RecyclerView with patient rows, each with a circular photo, a time, a display name
 * chosen from several name fields, and a check box driven by a parallel list of check states. When
 * the item list is empty, getItemViewType and getItemCount switch together to one placeholder row,
 * and ItemViewHolder skips its view lookups for it. Row clicks reach the registered
 * OnItemClickListener in one of two ways: through a per-row listener set while binding, or through
 * the adapter's own onClick, which reads the position stored in the row's tag. Each guarded method
 * first lets a loaded hot patch run in its place.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Patch redirect read by each PatchProxy.isSupport check in this class; while no patch
     * applies, every guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    List<HomeListBean> items;
    /**
     * Indexed in step with items: 1 checks the row's box and 2 clears it; it must hold at least as
     * many entries as items, or binding a row throws.
     */
    ArrayList<Integer> checkStates;
    private Context context;
    private View todayItemView;

    /**
     * A listener set before rows bind is attached to each row directly; one set later is reached
     * only through this adapter's onClick until the rows bind again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    //条目点击回调接口
    public interface OnItemClickListener {
        //点击事件
        void onItemClick(View view, int position);
    }

    private OnItemClickListener itemClickListener;

    public HomeListAdapter(Context context, List<HomeListBean> items, ArrayList<Integer> checkStates) {
        this.context = context;
        this.items = items;
        this.checkStates = checkStates;
    }

    @Override
    public int getItemViewType(int position) {
        // If a hot patch covers this method, its result is returned and the code below is skipped.
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 508, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 508, new Class[]{Integer.TYPE}, Integer.TYPE);
        }
        // 1：患者条目，2：列表为空时的占位条目
        if (items.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ItemViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 510, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 510, new Class[0], Integer.TYPE);
        }
        // An empty list still yields one row so the placeholder can show: 3 items give 3, 0 items
        // give 1.
        if (items.size() > 0) {
            return items.size();
        } else {
            return 1;
        }
    }


    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 507, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class)) {
            return (ItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 507, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
        }
        // Patient rows get this adapter as click listener; the placeholder row gets none and is
        // inflated against parent without being attached to it.
        if (viewType == 1) {
            todayItemView = View.inflate(context, R.layout.today_patien_item, null);
            todayItemView.setOnClickListener(this);
            return new ItemViewHolder(todayItemView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    public void bindItemView(final ItemViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 509, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 509, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position tag is set on placeholder rows as well, and onClick reads it back.
        holder.itemView.setTag(position);
        // Placeholder rows stop here, since their holder fields were never looked up and are null.
        if (items.size() > 0) {

            // The patient icon shows while loading and on failure, and CircleCrop turns the
            // centre-cropped picture into a circle.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.patient_icon)
                    .error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH)
                    .transform(new CircleCrop());
            // TextUtils.isEmpty treats a null and an empty URL alike, so either case loads the
            // bundled patient icon through the same circular options.
            if (!TextUtils.isEmpty(items.get(position).getPictureUrl())) {
                Glide.with(context).load(items.get(position).getPictureUrl()).apply(requestOptions).into(holder.icon);
            } else {
                Glide.with(context).load(Integer.valueOf(R.mipmap.patient_icon)).apply(requestOptions).into(holder.icon);
            }
            holder.timeText.setText(items.get(position).getTime());

            // Booking type 1 takes the first non-empty of remarkName, userName and nickName, so an
            // entry with an empty remarkName and a set userName shows the userName; any other type
            // shows appointName.
            if (items.get(position).getBookingType() == 1) {
                String remarkName = items.get(position).getRemarkName();
                String userName = items.get(position).getUserName();
                if (!TextUtils.isEmpty(remarkName)) {
                    holder.nameText.setText(remarkName);
                } else if (!TextUtils.isEmpty(userName)) {
                    holder.nameText.setText(userName);
                } else {
                    holder.nameText.setText(items.get(position).getNickName());
                }
            } else {
                holder.nameText.setText(items.get(position).getAppointName());
            }

            // Values other than 1 and 2 leave the box in whatever state the reused view already
            // had.
            if (checkStates.get(position) == 1) {
                holder.checkBox.setChecked(true);
            } else if (checkStates.get(position) == 2) {
                holder.checkBox.setChecked(false);
            }

            // This replaces the adapter set as the row's listener in createItemViewHolder, so such
            // rows bypass onClick.
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 512, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 512, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Reports the position captured when this row was bound, not one read at
                        // click time.
                        itemClickListener.onItemClick(holder.itemView, position);
                    }
                });
            }

        }


    }

    /**
     * Lookups depend on items being non-empty when the holder is built, which matches the view
     * type chosen just before; for the placeholder all four fields stay null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameText;
        private TextView timeText;
        private CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            if (items.size() > 0) {
                checkBox = itemView.findViewById(R.id.cb_ischecks);
                icon = itemView.findViewById(R.id.img_patient_icon);
                nameText = itemView.findViewById(R.id.name);
                timeText = itemView.findViewById(R.id.time);

            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 511, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 511, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (itemClickListener != null) {
            // The tag holds the position set in bindItemView, boxed as an Integer, so the cast
            // matches.
            itemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }
}
