/*
 * Shows one row per expert from MyExpertBean with the expert's Glide-loaded photo and name.
 * createHolder inflates a single talk item layout and makes this adapter the row's click handler;
 * bindHolder tags the row with its position and, when the list has entries, fills the photo and
 * name. A click reads that tag back and passes it to the listener set through setListener.
 */
package com.melvanor.agent.doctor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.chat.R;
import com.melvanor.agent.doctor.chat.bean.MyExpertBean;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class TalkAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference and read on every size and bind call.
     */
    List<MyExpertBean.ResBean> items;
    private QBadgeView badgeView;
    private TalkItemClickListener listener;
    private View view;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TalkHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public interface TalkItemClickListener {
        void onItemClick(View view, int Position);
    }

    public void setListener(TalkItemClickListener listener) {
        this.listener = listener;
    }

    public TalkAdapter(Context context, List<MyExpertBean.ResBean> items) {
        this.context = context;
        this.items = items;
    }

    public TalkHolder createHolder(ViewGroup parent, int viewType) {

        // The same layout is inflated whatever viewType getItemViewType returned.
        view = View.inflate(context, R.layout.talk_item, null);
        view.setOnClickListener(this);
        return new TalkHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets type 1 while the list has entries; createHolder does not branch on
        // it.
        if (items.size() > 0) {
            return 1;
        }
        return 2;
    }

    public void bindHolder(TalkHolder holder, final int position) {
        // onClick casts this tag back to Integer to report the position.
        holder.itemView.setTag(position);
        // Keeps each holder with the position it was bound to instead of being rebound for
        // another.
        holder.setIsRecyclable(false);
        if (items.size() > 0) {
            badgeView = new QBadgeView(context);
            // A missing or failing photo address shows doctor_not_icon both while loading and on
            // error.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.doctor_not_icon)
                    .error(R.mipmap.doctor_not_icon).priority(Priority.HIGH);
            Glide.with(context).load(items.get(position).getDoctorPic()).apply(options).into(holder.icon);
            holder.name.setText(items.get(position).getExpertName());
        }
    }


    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        if (items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener is read at click time, so a value set after binding still takes effect.
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    class TalkHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView time;
        private TextView lastMsg;
        private TextView redPoint;
        private CardView introduceCard;

        public TalkHolder(View itemView) {
            super(itemView);
            // Child views are looked up only while items is non-empty; with an empty list no
            // holder is bound, since getItemCount is 0.
            if (items.size() > 0) {
                icon = itemView.findViewById(R.id.img_talk_icon);
                name = itemView.findViewById(R.id.txt_talk_name);
                lastMsg = itemView.findViewById(R.id.txt_talk_last_msg);
                time = itemView.findViewById(R.id.txt_talk_time);
                introduceCard = itemView.findViewById(R.id.cv_studio_introduce);
                redPoint=itemView.findViewById(R.id.red_point);
            }
        }
    }
}
