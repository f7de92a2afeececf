/*
 * Shows a list of earnings records in a RecyclerView. When the list is empty, it shows a single
 * placeholder row instead. getItemViewType and getItemCount depend only on whether the list is
 * empty, and that choice decides which layout createHolder inflates and which branch bindHolder
 * fills. Each bound row stores its position as the view tag, so onClick can report the tapped
 * entry and its view type to an OnItemClickListener when one is present.
 */
package com.melvanor.agent.doctor.profit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvanor.agent.doctor.profit.R;
import com.melvanor.agent.doctor.profit.bean.EarningBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 功能 : recyclerView的Adapter适配器
 */

public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.EarningViewHolder> implements View.OnClickListener {

    /**
     * Holds only the most recently inflated row; each createHolder call overwrites it before
     * wrapping it in a new holder.
     */
    private View view;
    private Context context;
    /**
     * Backing data; an empty list switches the adapter to one placeholder row instead of zero
     * rows.
     */
    private List<EarningBean.ResBean> list;

    public EarningsAdapter(Context context,List<EarningBean.ResBean> list) {
        this.context = context;
        this.list=list;
    }

    /**
     * Looks up both the earning-row views and the placeholder image, so one holder type serves
     * both layouts; ids missing from the inflated layout leave their fields null.
     */
    class EarningViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, moneyText, dateText;
        private ImageView iconView,emptyImage;

        public EarningViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.txt_earning_name);
            moneyText = (TextView) view.findViewById(R.id.txt_earning_money);
            dateText = (TextView) view.findViewById(R.id.txt_earning_date);

            iconView = (ImageView) view.findViewById(R.id.img_earning_icon);
            emptyImage = (ImageView) view.findViewById(R.id.not_date);
        }
    }

    /**
     * A viewType of 1 (non-empty list) inflates the earning row, and any other value inflates the
     * placeholder layout.
     */
    public EarningsAdapter.EarningViewHolder createHolder(ViewGroup parent, int viewType) {
        Log.d("aaa","onCreateViewHolder————"+viewType);
        if (viewType == 1) {
            // Inflated without a parent, so the root's XML layout parameters are not applied,
            // unlike the placeholder branch, which passes the parent.
            view = View.inflate(context, R.layout.earning_item, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.not_data_me_item, parent, false);
        }
        // Rows of both kinds send their clicks to onClick.
        view.setOnClickListener(this);
        return new EarningViewHolder(view);
    }

    public void bindHolder(EarningsAdapter.EarningViewHolder holder, int position) {
        // Stored as an Integer tag so onClick can recover which entry the row shows.
        holder.itemView.setTag(position);
        getItemViewType(position);
        Log.d("aaa","onBindViewHolder————");
        // A non-recyclable holder is not reused for another position, so text set here is not
        // carried over into a different row.
        holder.setIsRecyclable(false);
        if (list.size() > 0) {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // createTime is taken as epoch milliseconds and formatted in the device time zone; for
            // example, 0 gives 1970-01-01 00:00:00 under UTC.
            String dateEy = format1.format(new Date(list.get(position).getCreateTime()));
            holder.dateText.setText(dateEy);
//            0 待确认  1 已到账 2 已失效
            String typeText="";
            // Status 0 and 1 have their own labels, and any other value, including negatives,
            // falls through to the third label.
            if (list.get(position).getStatus()==0){
                typeText="待确认";
            }else if (list.get(position).getStatus()==1){
                typeText="已到账";
            }else {
                typeText="已失效";
            }
            Glide.with(context).load(Integer.valueOf(R.mipmap.syxx)).into(holder.iconView);
            // earningsType picks the name prefix. Only type 4 shows the amount with a minus sign,
            // and every other listed type gets a plus. A type outside 1–14 leaves both texts as
            // inflated.
            if (list.get(position).getEarningsType()==1){
                holder.nameText.setText("推广产生-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==2){
                holder.nameText.setText("服务产生-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==3){
                holder.nameText.setText("服务夜间费用-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==4){
                holder.nameText.setText("提现-"+typeText);
                holder.moneyText.setText("-"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==5){
                holder.nameText.setText("平台奖金-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==6){
                holder.nameText.setText("平台收益产生-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==7){
                holder.nameText.setText("结余收益产生-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==8){
                holder.nameText.setText("佣金分成-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==9){
                holder.nameText.setText("系统奖金-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==10){
                holder.nameText.setText("退款产生-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==11){
                holder.nameText.setText("挂号收益-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==12){
                holder.nameText.setText("咨询收益-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==13){
                holder.nameText.setText("开方收益-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }else if (list.get(position).getEarningsType()==14){
                holder.nameText.setText("商品收益-"+typeText);
                holder.moneyText.setText("+"+list.get(position).getMoney());
            }
        } else {
            // Reached only for the single placeholder row that getItemCount reports when the list
            // is empty.
            holder.emptyImage.setImageResource(R.mipmap.wushouyi);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("aaa","getItemViewType————");
        // Every position gets the same type because only emptiness is checked; 1 selects the
        // earning layout and 2 the placeholder.
        if (list.size() > 0 ){
            return 1;
        }else {
            return 2;
        }
    }

    @Override
    public EarningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(EarningViewHolder holder, int position) {
        bindHolder(holder,position);
    }

    @Override
    public int getItemCount() {
        // For example, 0 entries report 1 row (the placeholder) and 3 entries report 3 rows.
        if (list.size() > 0 ) {
            return list.size();
        }else {
            return 1;
        }    }

    //下面开始为RecyclerView设置点击事件监听器
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Unboxes the tag set in bindHolder and recomputes the view type for that position
            // before calling the listener.
            listener.onItemClick(v, (Integer) v.getTag(), getItemViewType((Integer) v.getTag()));
        }
    }
}
