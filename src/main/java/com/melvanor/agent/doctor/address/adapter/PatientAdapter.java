/*
 * Lists patients with avatar, account name, join time and a checkbox, or a single placeholder row
 * when the record list is empty. getItemCount, getItemViewType and the holder constructor all
 * branch on whether records is empty. With records, each position gets view type 1 and the patient
 * row layout. With none, the count is forced to 1 and type 2 inflates an empty-state layout whose
 * child views are never looked up. checkStates runs parallel to records, where 1 ticks a row's box
 * and 2 clears it, and row taps go to OnItemClickListener with that row's position.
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
import com.melvanor.agent.doctor.address.bean.NewPatientBean;

import java.util.ArrayList;
import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Overwritten by every type 1 creation; only onCreateViewHolder reads it.
     */
    private View inflatedView;
    List<NewPatientBean.RecordsBean> records;
    private Context context;
    private OnItemClickListener itemClickListener;
    ArrayList<Integer> checkStates;
    public  interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PatientAdapter(Context context, List<NewPatientBean.RecordsBean> records, ArrayList<Integer> checkStates) {
        this.context = context;
        this.records = records;
        this.checkStates=checkStates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == 1) {
            inflatedView = View.inflate(context, R.layout.today_patien_item, null);
            // The adapter is the row's first click listener and reports the position stored in the
            // row's tag. When a listener is registered, binding replaces this with a per-row
            // listener.
            inflatedView.setOnClickListener(this);
            return new PatientViewHolder(inflatedView);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.address_not_item, parent, false);
        return new PatientViewHolder(inflate);

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the whole list, not on the position: with three records, positions 0
        // to 2 all get 1; with none, the single position 0 gets 2.
        if (records.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    class PatientViewHolder extends RecyclerView.ViewHolder  {
        private TextView timeView;
        private TextView nameView;
        private ImageView iconView;
        private CheckBox checkBox;
        public PatientViewHolder(View itemView) {
            super(itemView);
            // Checks the list size at creation time, so a placeholder holder keeps null fields;
            // binding tests the same condition before it touches them.
            if (records.size() > 0) {
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_ischecks);
                iconView = (ImageView) itemView.findViewById(R.id.img_patient_icon);
                nameView = (TextView) itemView.findViewById(R.id.name);
                timeView = (TextView) itemView.findViewById(R.id.time);
            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PatientViewHolder tempHolder = (PatientViewHolder) holder;
        // The position tag is what the adapter-level onClick casts back to Integer.
        tempHolder.itemView.setTag(position);
        if (records.size() > 0) {
            // Both the URL load and the fallback load share these options: centre crop, circular
            // crop, the patient icon as placeholder and error image, and high priority.
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.patient_icon).error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH).transform(new CircleCrop());

            if (!TextUtils.isEmpty(records.get(position).getPictureUrl())) {
                Glide.with(context).load(records.get(position).getPictureUrl())
                        .apply(options).into(tempHolder.iconView);
            }else {
                // A null or empty URL still goes through Glide with the local icon, so the same
                // circular options apply and the ImageView's earlier request is replaced.
                Glide.with(context).load(R.mipmap.patient_icon)
                        .apply(options).into(tempHolder.iconView);
            }

            tempHolder.timeView.setText(records.get(position).getJoinTime());
            tempHolder.nameView.setText(records.get(position).getAccountName());
            // Codes other than 1 and 2 leave the checkbox in whatever state it already has.
            if (checkStates.get(position)==1){
                tempHolder.checkBox.setChecked(true);
            }else  if (checkStates.get(position)==2){
                tempHolder.checkBox.setChecked(false);
            }

            if (itemClickListener != null) {
                // The listener captures this bind's position, and it is attached only if a
                // listener was registered before the row was bound.
                tempHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(tempHolder.itemView, position);
                    }
                });
            }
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
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, (Integer) v.getTag());
    }

}
