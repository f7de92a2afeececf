/*
 * Shows doctor search results, each with an avatar, name, mobile number and an add button, or a
 * single hint row when the list is empty. Whether doctors is empty decides everything.
 * getItemCount then returns 1, getItemViewType returns 2, onCreateViewHolder inflates the hint
 * layout, and DoctorViewHolder looks up only the hint text. The holder constructor and
 * onBindViewHolder check the current list size rather than the view type, so both must see the
 * same list. Only the add button reports to OnDoctorClickListener, with the row's bound position.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetDoctorListBean;

import java.util.List;

public class DoctorListAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnDoctorClickListener itemClickListener;
    /**
     * Package-visible and held by reference, so its size at create and bind time picks between
     * result rows and the hint row.
     */
    List<GetDoctorListBean.ResBean.ListBean> doctors;//医生信息列表

    public void setItemClickListener(OnDoctorClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DoctorListAdapter(Context context, List<GetDoctorListBean.ResBean.ListBean> doctors) {
        this.context = context;
        this.doctors = doctors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType returns 1 only when the list has entries, so this layout is only used
        // for real results.
        if (viewType == 1) {
            view = View.inflate(context, R.layout.doctorlist_item, null);
        } else {//暂无信息
            view = LayoutInflater.from(context).inflate(R.layout.not_msg_item, parent, false);
        }
        return new DoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DoctorViewHolder viewHolder = (DoctorViewHolder) holder;
        holder.itemView.setTag(position);
        if (doctors.size() > 0) {

            // Only the add button calls back, and it passes the position this row had when it was
            // bound.
            viewHolder.addButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(v, position);
                }
            });

            //头像
            RequestOptions options = new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.patient_icon)
                    .error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH)
                    .transform(new CircleCrop());

            //验证头像图片是否空
            if (!TextUtils.isEmpty(doctors.get(position).getDoctorPic())) {
                // A non-empty picture address loads the avatar. Otherwise the default icon is
                // loaded, so a recycled view does not keep an old avatar.
                Glide.with(context).load(doctors.get(position).getDoctorPic()).apply(options).into(viewHolder.avatar);
            } else {
                Glide.with(context).load(R.mipmap.patient_icon).apply(options).into(viewHolder.avatar);//设置默认头像
            }

            viewHolder.nameText.setText(doctors.get(position).getDoctorName());
            viewHolder.mobileText.setText(doctors.get(position).getAccountMobile());

        } else {
            // The single hint row shown for an empty list gets fixed search instructions.
            viewHolder.promptText.setText("请输入您要搜索的医生姓名或手机号码");
        }
    }

    @Override
    public int getItemCount() {
        // For example, 0 doctors gives 1 hint row and 3 doctors give 3 result rows.
        return doctors.size() > 0 ? doctors.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        //1表示有数据，2表示数据为空
        if (doctors.size() > 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public interface OnDoctorClickListener {
        void onItemClick(View v, int position);
    }

    class DoctorViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nameText;
        private TextView mobileText;
        private Button addButton;

        private TextView promptText;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            // This checks the list size, not the layout type, and only the matching set of views
            // is looked up, so fields for the other layout stay null.
            if (doctors.size() > 0) {

                avatar = (ImageView) itemView.findViewById(R.id.img_icon);
                nameText = (TextView) itemView.findViewById(R.id.name);
                mobileText = (TextView) itemView.findViewById(R.id.mobile);

                addButton = (Button) itemView.findViewById(R.id.add_button);
            } else {
                promptText = (TextView) itemView.findViewById(R.id.tv_prompt);
            }
        }
    }
}
