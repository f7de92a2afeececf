/*
 * Shows review reminders as rows with the reminder time, a day count after the visit and a status
 * button, or one empty-state image row when the list is empty. The item count, view type, holder
 * lookups and binding all check reviewList's size, so a list gives either only type 1 rows or
 * exactly one type 2 row. Clicks on real rows reach this adapter's onClick, which reads the
 * position from the tag set during binding and passes it to OnItemClickListener.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.ReviewMinderBean;

import java.util.List;

public class ReviewMinderAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
    private OnItemClickListener listener;
    private List<ReviewMinderBean.ResBean.DataBean> reviewList;
    private Context context;
    /**
     * Reassigned on every holder creation, so it only ever refers to the most recently created
     * row.
     */
    private View itemView;

    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public ReviewMinderAdapter(Context context, List<ReviewMinderBean.ResBean.DataBean> reviewList)
    {
        this.context = context;
        this.reviewList = reviewList;
    }

    @SuppressLint("InflateParams")
    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        if (viewType == 1)
        {
            // Inflating with a null root means the row root's layout_* attributes are ignored.
            // Only real rows get the adapter as their click handler.
            itemView = View.inflate(context, R.layout.review_minder_item, null);
            itemView.setOnClickListener(this);
        }
        else
        {
            itemView = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent,false);
        }
        return new ReviewViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position)
    {
        if (reviewList.size()>0)
        {
            return 1;
        } else {
            return 2;
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        ReviewViewHolder mHolder = (ReviewViewHolder) holder;

        // Rewritten on every bind so that onClick reports the position this recycled view now
        // shows.
        holder.itemView.setTag(position);

        if (reviewList.size()>0)
        {
            mHolder.dateView.setText(reviewList.get(position).getRemindTime());

            // The getMonth value is shown as a day count; a value of 30 gives "就诊后30天".
            mHolder.dayView.setText("就诊后"+reviewList.get(position).getMonth()+"天");

            // Status 0 uses the active button style; 1 and 2 use the gray style. Any other value
            // leaves the button's text and background as the layout or an earlier bind left them.
            if (reviewList.get(position).getStatus() == 0)
            {
                mHolder.remindButton.setText("待提醒");
                mHolder.remindButton.setBackgroundResource(R.drawable.shap_btn_all);

            }else if (reviewList.get(position).getStatus() == 1){
                mHolder.remindButton.setText("已提醒");
                mHolder.remindButton.setBackgroundResource(R.drawable.shap_btn_all_gray);
            }else if (reviewList.get(position).getStatus() == 2){
                mHolder.remindButton.setText("提醒失败");
                mHolder.remindButton.setBackgroundResource(R.drawable.shap_btn_all_gray);
            }
        }else {
            // This branch runs only for the single placeholder row, whose holder looked up
            // emptyImageView.
            mHolder.emptyImageView.setImageResource(R.mipmap.review_minder_not);
        }
    }

    @Override
    public int getItemCount()
    {
        if (reviewList.size()>0)
        {
            return reviewList.size();
        }else {
            // The extra row for an empty list is the empty-state image.
            return 1;
        }
    }

    @Override
    public void onClick(View v)
    {
        if (listener != null)
        {
            // The cast relies on the Integer tag that onBindViewHolder put on this row.
            listener.onItemClick(v,(Integer) v.getTag());
        }
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder
    {
        private TextView dateView;
        private TextView dayView;
        private Button remindButton;
        private ImageView emptyImageView;

        public ReviewViewHolder(View itemView)
        {
            super(itemView);
            // Only one set of views is looked up per holder, so the other set stays null. That is
            // why binding checks the same size condition.
            if (reviewList.size()>0)
            {
                dateView = (TextView) itemView.findViewById(R.id.tv_review_date);
                dayView = (TextView) itemView.findViewById(R.id.tv_review_day);
                remindButton = (Button) itemView.findViewById(R.id.btn_minder);
            }else {
                emptyImageView = (ImageView) itemView.findViewById(R.id.img_not_data);
            }
        }
    }
}
