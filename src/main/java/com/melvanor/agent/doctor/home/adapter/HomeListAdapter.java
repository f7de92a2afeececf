/*
 * Lists entries with a round picture, a name, age, sex, time, a type label and a status button,
 * and falls back to one placeholder row when the list is empty. Every method decides between these
 * two modes by checking items.size() at the moment it runs: getItemCount, getItemViewType,
 * createHolder, the holder constructor and bindItem. The view type keeps placeholder holders and
 * data holders apart during recycling. Clicks on the picture, the button or the row reach the
 * listener only once one is set.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.HomeListBean;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    private Context context;
    private View inflatedView;

    /**
     * Kept by reference, so an emptiness check anywhere in the adapter sees the caller's current
     * list.
     */
    List<HomeListBean> items;

    private OnHomeItemListener listener;

    /**
     * Each callback gets the position captured when the row was bound.
     */
    public interface OnHomeItemListener {
        void onItemClick(View view, int position);

        void onIconClick(View view, int position);

        void onButtonClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HomeViewHolder) holder, position);
    }


    /**
     * Which views get looked up depends on items.size() when the holder is built. A holder built
     * while the list is empty has only emptyImageView set, and its row fields stay null.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView ageView;
        private TextView sexView;
        private TextView timeView;
        private TextView typeView;
        private Button actionButton;
        private ImageView emptyImageView;

        public HomeViewHolder(View view) {
            super(view);
            if (items.size() > 0) {
                iconView = (ImageView) view.findViewById(R.id.img_icon);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                ageView = (TextView) view.findViewById(R.id.tv_age);
                sexView = (TextView) view.findViewById(R.id.tv_sex);
                timeView = (TextView) view.findViewById(R.id.tv_time);
                typeView = (TextView) view.findViewById(R.id.tv_type);
                actionButton = (Button) view.findViewById(R.id.button);
            }else {
                emptyImageView = (ImageView) view.findViewById(R.id.img_not_data);
            }

        }

    }

    public void onClick(View v) {
    }


    public void setItemListener(OnHomeItemListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the list without copying it, so later changes by the caller are seen on the next
     * rebind.
     */
    public HomeListAdapter(Context context,
                           List<HomeListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Picks the layout from items.size() rather than from viewType. The choice still matches
     * because getItemViewType uses the same test. Both inflations use a null parent.
     */
    public HomeViewHolder createHolder(ViewGroup parent, int viewType) {

        if (items.size() > 0){
            inflatedView = View.inflate(context, R.layout.home_xrlv_item, null);
        }else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.home_not_item,null);
        }

        return new HomeViewHolder(inflatedView);
    }

    /**
     * Returns 1 for every data position and 2 for the lone placeholder. Because RecyclerView
     * recycles per view type, a placeholder holder is never handed to a data row, which would find
     * null row views.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.size() > 0){
            return 1;
        }else {
            return 2;
        }
    }

    /**
     * Fills every row field on each bind so a reused holder shows nothing from the entry it last
     * displayed.
     */
    public void bindItem(final HomeViewHolder holder, final int position) {

        holder.itemView.setTag(position);
        if (items.size() > 0) {

            // Image load options using the default patient icon as placeholder and error image
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.patient_icon)
                    .error(R.mipmap.patient_icon)
                    .priority(Priority.HIGH).transform(new CircleCrop());

            // TextUtils.isEmpty treats both null and "" as empty. In that case the default icon is
            // loaded through the same options, so it is still circle-cropped.
            if (!TextUtils.isEmpty(items.get(position).getPictureUrl())) {
                Glide.with(context).load(items.get(position).getPictureUrl())
                        .apply(options).into(holder.iconView);
            } else {
                Glide.with(context).load(Integer.valueOf(R.mipmap.patient_icon))
                        .apply(options).into(holder.iconView);
            }

            // For type 1 the name falls back from remarkName to userName to nickName. For example,
            // remarkName "" and userName "Lee" show "Lee". Any other type shows appointName.
            int type = items.get(position).getStatusType();
            if (type == 1) {
                String remarkName = items.get(position).getRemarkName();
                String userName = items.get(position).getUserName();

                if (!TextUtils.isEmpty(remarkName)){
                    holder.nameView.setText(remarkName);
                }else if (!TextUtils.isEmpty(userName)){
                    holder.nameView.setText(userName);
                }else {
                    holder.nameView.setText(items.get(position).getNickName());
                }
            }else {
                holder.nameView.setText(items.get(position).getAppointName());
            }

            items.get(position).getUserBd();
            holder.ageView.setText(items.get(position).getMonthAge());

            // Sex 1 and 2 get fixed labels, and any other value clears the text so a recycled
            // holder does not keep the previous row's label.
            int sex = items.get(position).getUserSex();

            if (sex == 1){
                holder.sexView.setText("男");
            }else if (sex == 2){
                holder.sexView.setText("女");
            }else {
                holder.sexView.setText("");
            }
            holder.timeView.setText(items.get(position).getTime());

            // Types 1, 2 and 3 each get their own label and text colour.
            if (type == 1) {
                holder.typeView.setText("现场登记");
                holder.typeView.setTextColor(Color.parseColor("#ff5a11"));
            } else if (type == 2) {
                holder.typeView.setText("预约就诊");
                holder.typeView.setTextColor(Color.parseColor("#8095ff"));
            } else if (type == 3) {
                holder.typeView.setText("复诊预约");
                holder.typeView.setTextColor(Color.parseColor("#1fb264"));
            }

            // Status "0" uses the highlighted button background, while "1" and "2" both use the
            // gray background with different text.
            if (items.get(position).getViewStatus().equals("0")) {
                holder.actionButton.setText("待接诊");
                holder.actionButton.setBackgroundResource(R.drawable.shap_btn_today_patient);
            } else if (items.get(position).getViewStatus().equals("1")) {
                holder.actionButton.setText("已接诊");
                holder.actionButton.setBackgroundResource(R.drawable.shap_btn_gray);
            } else if (items.get(position).getViewStatus().equals("2")) {
                holder.actionButton.setText("已取消");
                holder.actionButton.setBackgroundResource(R.drawable.shap_btn_gray);
            }


            // The null checks let rows be tapped safely before setItemListener is called; such
            // taps just do nothing.
            holder.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIconClick(v, position);
                    }
                }
            });

            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onButtonClick(v, position);
                    }

                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }

                }
            });

        }else{
            // Only reached for the placeholder row, whose holder was built with the empty layout.
            holder.emptyImageView.setImageResource(R.mipmap.home_not_date);
        }

    }

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row
        if (items.size() > 0){
            return items.size();
        }else {
            return 1;
        }
    }
}
