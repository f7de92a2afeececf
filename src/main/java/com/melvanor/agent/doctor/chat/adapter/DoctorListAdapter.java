/*
 * Lists doctors from DoctorListBean records, each row showing a Glide-loaded photo, the name, an
 * indented description and a doctor-type label. getItemViewType chooses the layout from whether
 * the list has entries, createHolder inflates the doctor row for type 1 and an empty-state layout
 * otherwise, and DoctorHolder looks up only the child views of the layout chosen by that same
 * test. Clicks report the position stored as the row's tag through DoctorItemClickListener when a
 * listener is present.
 */
package com.melvanor.agent.doctor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.chat.R;
import com.melvanor.agent.doctor.chat.bean.DoctorListBean;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private DoctorItemClickListener listener;
    /**
     * Last inflated row view; each createHolder call overwrites it.
     */
    private View view;
    private List<DoctorListBean.RecordsBean> doctors;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DoctorHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public interface DoctorItemClickListener {
        void onItemClick(View view, int Position);
    }

    public DoctorListAdapter(Context context, List<DoctorListBean.RecordsBean> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    public DoctorHolder createHolder(ViewGroup parent, int viewType) {
        // Type 1 is what getItemViewType returns for a non-empty list.
        if (viewType == 1) {
            // The doctor row is inflated without a parent, so layout params on its XML root are
            // not applied; the empty layout is inflated against the parent without attaching it,
            // which keeps them.
            view = LayoutInflater.from(context).inflate(R.layout.studio_doctor_list_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.not_data_items, parent, false);
        }

        view.setOnClickListener(this);
        return new DoctorHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by whether the list has entries.
        if (doctors.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void bindHolder(DoctorHolder holder, final int position) {
        holder.itemView.setTag(position);
        // This test must agree with getItemViewType and DoctorHolder, since only the views of the
        // matching layout were looked up.
        if (doctors.size() > 0) {
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.doctor_not_icon)
                    .error(R.mipmap.doctor_not_icon).priority(Priority.HIGH);
            // A missing or failing photo address shows doctor_not_icon both while loading and on
            // error.
            Glide.with(context).load(doctors.get(position).getDoctorPic()).apply(options).into(holder.icon);
            holder.name.setText(doctors.get(position).getDoctorName());
            // The leading spaces indent the first line of the description.
            holder.introduce.setText("              " + doctors.get(position).getDescInfo());
            // An employment type of "0" gets the expert-physician label; any other value gets the
            // primary-care label.
            if (doctors.get(position).getEmpltype().equals("0")) {
                holder.type.setText("（专家医师）");
            } else {
                holder.type.setText("（基层医师）");
            }
        } else {
            // Only the empty-state branch has emptyImage set, because DoctorHolder looked it up
            // instead of the doctor views.
            holder.emptyImage.setImageResource(R.mipmap.wuxiaoxi);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        if (doctors.size() > 0) {
            return doctors.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class DoctorHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView introduce;
        private TextView type;
        private ImageView emptyImage;

        public DoctorHolder(View itemView) {
            super(itemView);
            // Decided from the list size when the holder is built, matching the layout
            // createHolder inflated for that same state.
            if (doctors.size() > 0) {
                icon = itemView.findViewById(R.id.img_doctor_icon);
                name = itemView.findViewById(R.id.txt_doctor_name);
                introduce = itemView.findViewById(R.id.txt_doctor_introduce);
                type = itemView.findViewById(R.id.txt_doctor_type);
            } else {
                emptyImage = itemView.findViewById(R.id.not_date);
            }

        }
    }
}
