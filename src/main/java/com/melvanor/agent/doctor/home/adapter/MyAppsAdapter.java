/*
 * Shows apps with a name and icon, and puts a small badge dot on the app with one fixed name only
 * while editMode is 0. bindItem stores each row's position in its view tag, and the holder's click
 * listener reads that tag to report clicks. setEditMode and setApps both rebind every row, so the
 * badge and contents follow the latest call.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.home.R;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MyAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private View itemView;
    /**
     * Starts at 1, so no badge appears until setEditMode(0) is called.
     */
    private int editMode = 1;

    /**
     * Replaced by setApps; otherwise kept by reference from the constructor.
     */
    List<MyAppsBean> apps;

    public interface OnMyAppClickListener {
        void onItemClick(View view, int position);
    }
    private OnMyAppClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyAppsViewHolder) holder,position);
    }


    /**
     * Each holder owns one badge view, created with the adapter's context and attached in bindItem
     * only to rows that need it.
     */
    class MyAppsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;
        private TextView newMessageView;
        private QBadgeView badgeView;

        public MyAppsViewHolder(View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.my_name);
            iconView = (ImageView)view.findViewById(R.id.my_icon);
            newMessageView = (TextView)view.findViewById(R.id.new_message);
            badgeView = new QBadgeView(context);
            // Reads the position from the tag set in bindItem, so a click reports the row this
            // holder was last bound to. A click with no listener set is ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(v,(int)v.getTag());
                    }

                }
            });

        }

    }

    public void onClick(View v) {
    }


    public MyAppsAdapter(Context context,
                         List<MyAppsBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setListener(OnMyAppClickListener listener) {
        this.listener = listener;
    }

    public MyAppsViewHolder createHolder(ViewGroup parent, int viewType) {
        this.itemView = View.inflate(context, R.layout.my_apps_list_item, null);
        itemView.setOnClickListener(this);
        return new MyAppsViewHolder(itemView);
    }

    public void bindItem(final MyAppsViewHolder holder, final int position) {
        // Needed by the holder's click listener, which has no other way to know the bound
        // position.
        holder.itemView.setTag(position);
        holder.nameView.setText(apps.get(position).getName());
        holder.iconView.setImageResource(apps.get(position).getIcon());
        // The name has to match exactly with equals. Any other row, or any mode other than 0,
        // hides the badge, so a reused holder does not keep a dot from an earlier row. For
        // example, after setEditMode(1) every row's badge is gone.
        if (editMode == 0 && apps.get(position).getName().equals("切换工作室")){
            // Show a small red badge dot on the new-message view
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.bindTarget(holder.newMessageView)
                    .setBadgeText("")
                    .setBadgePadding(5.0F,true)
                    .setBadgeBackgroundColor(Color.parseColor("#ff4468"))
                    .setGravityOffset(5.0F,5.0F,true);
        }else {
            holder.badgeView.setVisibility(View.GONE);
        }

    }

    /**
     * notifyDataSetChanged rebinds every row so each badge is shown or hidden for the new mode.
     */
    public void setEditMode(int mode){
        this.editMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Both branches return the list size, so an empty list yields zero rows.
        if (apps.size() > 0){
            return apps.size();
        }else {
            return 0;
        }
    }

    /**
     * Replaces the list reference and rebinds all rows, including their position tags.
     */
    public void setApps(List<MyAppsBean> apps){
        this.apps = apps;
        notifyDataSetChanged();
    }


}
