/*
 * Supplies the icon cells of the nested picture grid in AssistantAdapter: each string in the list
 * is an image address that Glide loads into one cell, and only the first four are shown. Each cell
 * is tagged with its position for the click handler, which reports through
 * CooperationItemClickListener when a listener is present.
 */
package com.melvanor.agent.doctor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.chat.R;

import java.util.List;

public class CooperationDoctorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference and read on every size and bind call.
     */
    List<String> items;
    private CooperationItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CooperationIconHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public interface CooperationItemClickListener {
        void onItemClick(View view, int Position);
    }

    public CooperationDoctorAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public CooperationIconHolder createHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.cooperation_doctor_icon_item, null);
        view.setOnClickListener(this);
        return new CooperationIconHolder(view);
    }

    public void bindHolder(CooperationIconHolder holder, final int position) {
        // With recycling turned off, each holder stays with the position it was bound to instead
        // of being rebound for another.
        holder.setIsRecyclable(false);
        holder.itemView.setTag(position);
        // Centre crop, circle crop, placeholder and error icon apply only in the empty-address
        // branch; a non-empty address is loaded with Glide defaults.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.patient_icon)
                .error(R.mipmap.patient_icon).priority(Priority.HIGH).transform(new CircleCrop());
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the circular
        // placeholder icon.
        if (!TextUtils.isEmpty(items.get(position))){
            Glide.with(context).load(items.get(position)).into(holder.icon);
        }else {
            Glide.with(context).load(R.mipmap.patient_icon).apply(requestOptions).into(holder.icon);
        }
    }

    // At most four icons are shown.
    @Override
    public int getItemCount() {
        // For example, six addresses give four cells and three give three; entries past index 3
        // are never bound.
        if (items.size() > 4) {
            return 4;
        } else {
            return items.size();
        }

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener is read at click time, so a value set after binding still takes effect.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class CooperationIconHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        public CooperationIconHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_select_icon);
        }
    }
}
