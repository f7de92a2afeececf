/*
 * Lists apps with name and icon, showing a remove icon on every row only while editing is on. Row
 * clicks and remove clicks are passed to the listener with the bound position. setApps swaps the
 * list and refreshes all rows, while setEditing only stores the flag, so callers need a refresh
 * for it to show.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.home.R;

import java.util.List;

public class EditableAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private View inflatedView;
            /**
             * Checked in bindItem to show or hide each row's remove icon.
             */
            boolean editing;

    /**
     * Replaced by setApps; otherwise kept by reference from the constructor.
     */
    List<MyAppsBean> apps;

    /**
     * Positions passed here are those captured when the row was bound.
     */
    public interface OnEditableAppsListener {
        void onItemClick(View aView, int aPosition);
        void onRemoveClick(View aView,int aPosition);
    }

    private OnEditableAppsListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only builds EditableAppsViewHolder.
        bindItem((EditableAppsViewHolder) holder,position);
    }


    class EditableAppsViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView iconView;

        private ImageView removeView;


        /**
         * Uses the same layout ids as the other app lists, but only needs the name, icon and
         * remove views.
         */
        public EditableAppsViewHolder(View view) {
            super(view);
            nameView = (TextView)view.findViewById(R.id.my_name);
            iconView = (ImageView)view.findViewById(R.id.my_icon);
            removeView = (ImageView)view.findViewById(R.id.img_less);
        }
    }



    public EditableAppsAdapter(Context context,
                         List<MyAppsBean> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setListener(OnEditableAppsListener listener) {
        this.listener = listener;
    }

    public EditableAppsViewHolder createHolder(ViewGroup parent, int viewType) {
        // A null parent means the root's layout_ attributes are not applied against the
        // RecyclerView.
        this.inflatedView = View.inflate(context, R.layout.my_apps_list_item, null);
        return new EditableAppsViewHolder(inflatedView);
    }

    /**
     * Reused holders get fresh click listeners and visibility on every bind, so no state leaks
     * from the previously shown app. A listener must be set before the rows can be clicked.
     */
    public void bindItem(final EditableAppsViewHolder holder, final int position) {

        holder.nameView.setText(apps.get(position).getName());
        holder.iconView.setImageResource(apps.get(position).getIcon());

        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onRemoveClick(v,position);
            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        // Visibility is set in both branches because a reused holder may still carry the other
        // state.
        if (this.editing) {
            holder.removeView.setVisibility(View.VISIBLE);
        } else {
            holder.removeView.setVisibility(View.GONE);
        }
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
     * notifyDataSetChanged rebinds every row, which also applies any editing flag set since the
     * last refresh.
     */
    public void setApps(List<MyAppsBean> apps){
        this.apps = apps;
        notifyDataSetChanged();
    }


}
