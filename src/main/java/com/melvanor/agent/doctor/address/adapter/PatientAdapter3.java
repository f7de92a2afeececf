/*
 * Lists patients with an avatar, account name and join time, or a single empty-state row when
 * there are none. getItemCount, getItemViewType and the holder constructor all branch on whether
 * records is empty. That gives view type 1 with one row per record, or type 2 with exactly one
 * placeholder row. Row taps go through the adapter's own onClick, which reads the position stored
 * in the row's tag during binding and forwards it to OnItemClickListener.
 */
package com.melvanor.agent.doctor.address.adapter;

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
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.NewPatientBean;

import java.util.List;

public class PatientAdapter3 extends RecyclerView.Adapter implements View.OnClickListener {
    List<NewPatientBean.RecordsBean> records;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Reassigned on every type 1 creation; only onCreateViewHolder uses it.
     */
    private View inflatedView;

    public  interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PatientAdapter3(Context context, List<NewPatientBean.RecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        if (viewType == 1) {
            // Inflated with a null root, so layout attributes on the row's root are not applied.
            // The adapter stays the row's only click listener for its whole life.
            inflatedView = View.inflate(context, R.layout.new_patient_item, null);
            inflatedView.setOnClickListener(this);
            return new PatientViewHolder(inflatedView);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.address_not_item, parent, false);
        return new PatientViewHolder(inflate);

    }


    @Override
    public int getItemViewType(int position) {
        // The type depends on the list, not on the position: with two records, positions 0 and 1
        // both get 1; with none, position 0 gets 2.
        if (records.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    class PatientViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        public PatientViewHolder(View itemView) {
            super(itemView);
            // A placeholder holder keeps null fields; binding checks the same condition before
            // using them.
            if (records.size() > 0) {
                iconView = (ImageView) itemView.findViewById(R.id.img_icon);
                nameView = (TextView) itemView.findViewById(R.id.name);
                timeView = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PatientViewHolder tempHolder = (PatientViewHolder) holder;
        // The tag is set on the placeholder row too, but only type 1 rows have the adapter as
        // their click listener.
        tempHolder.itemView.setTag(position);
        if (records.size() > 0) {

            // Both the URL load and the fallback load share centre crop, circular crop, the
            // patient icon as placeholder and error image, and high priority.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH).transform(new CircleCrop());

            if (!TextUtils.isEmpty(records.get(position).getPictureUrl())) {
                Glide.with(context).load(records.get(position).getPictureUrl())
                        .apply(options).into(tempHolder.iconView);
            }else {
                // A null or empty URL still loads the local icon through Glide, so the circular
                // crop applies and the ImageView's earlier request is replaced.
                Glide.with(context).load(R.mipmap.patient_icon)
                        .apply(options).into(tempHolder.iconView);
            }

            tempHolder.nameView.setText(records.get(position).getAccountName());

            tempHolder.timeView.setText(records.get(position).getJoinTime());
        }
    }

    @Override
    public int getItemCount() {
        if (records.size() > 0) {
            return records.size();
        }
        // The single extra count is the placeholder row for an empty list.
        return 1;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at click time, so it can be registered after rows are bound.
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (Integer) v.getTag());
    }
}
