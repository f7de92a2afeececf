/*
 * Shows every entry of allApps as a row with a name and icon, and in edit mode adds an add or
 * remove icon depending on whether an app with the same name is in selectedApps. Clicks on the
 * row, add icon or remove icon go to the listener with the position the row was bound at. Both
 * lists are kept by reference, and the editing flag is only read when a row is bound.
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

public class AllAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;
    private View inflatedView;

     /**
      * Drives the row count and each row's content, while selectedApps is only searched for
      * matching names.
      */
     List<MyAppsBean> allApps;
     List<MyAppsBean> selectedApps;
     /**
      * Read in bindItem; setEditing only stores it, so rows already on screen keep their icons
      * until they are bound again.
      */
     boolean editing;

    /**
     * Each callback gets the clicked view and the position captured when that row was last bound.
     */
    public interface OnAllAppsActionListener {
        void onItemClick(View aView, int aPosition);
        void onAddClick(View aView, int aPosition);
        void onRemoveClick(View aView,int aPosition);
    }
    private OnAllAppsActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used because every row uses the same layout.
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever builds AllAppsViewHolder instances.
        bindItem((AllAppsViewHolder) holder,position);
    }


    class AllAppsViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView iconView;

        private ImageView addView;
        private ImageView removeView;


        /**
         * Looks the four child views up once per holder so that each bind can reuse them without
         * searching the layout again.
         */
        public AllAppsViewHolder(View view) {
            super(view);

            nameView = (TextView)view.findViewById(R.id.my_name);
            iconView = (ImageView)view.findViewById(R.id.my_icon);
            addView = (ImageView)view.findViewById(R.id.img_add);
            removeView = (ImageView)view.findViewById(R.id.img_less);

        }

    }



    public AllAppsAdapter(Context context,
                          List<MyAppsBean> selectedApps,
                          List<MyAppsBean> allApps) {
        this.context = context;
        this.selectedApps = selectedApps;
        this.allApps = allApps;
    }

    public void setListener(OnAllAppsActionListener listener) {
        this.listener = listener;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public AllAppsViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout_ attributes on the layout's root view are not
        // applied against the RecyclerView.
        this.inflatedView = View.inflate(context, R.layout.my_allapps_list_item, null);
        return new AllAppsViewHolder(inflatedView);
    }

    /**
     * Holders are reused, so each bind replaces all three click listeners and resets both icons'
     * visibility. A listener must be set before any of these clicks arrive.
     */
    public void bindItem(final AllAppsViewHolder holder, final int position) {

        holder.nameView.setText(allApps.get(position).getName());
        holder.iconView.setImageResource(allApps.get(position).getIcon());

        // position is final and captured here, so a click reports the index this holder was bound
        // to, not its current place after later list changes.
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onAddClick(v,position);
            }
        });

        holder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveClick(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        // Starts from add shown and remove hidden, then flips both for a name match. For example,
        // if selectedApps holds an app named the same as this row, remove is shown and add is
        // hidden; a duplicate match just applies the same setting again.
        if (this.editing) {
            holder.addView.setVisibility(View.VISIBLE);
            holder.removeView.setVisibility(View.GONE);

            // Apps already selected show the remove icon instead of the add icon
            for (int i = 0;i < selectedApps.size();i++){
                if (selectedApps.get(i).getName().equals(allApps.get(position).getName())){
                    holder.addView.setVisibility(View.GONE);
                    holder.removeView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Outside edit mode both icons are hidden, whatever the selection.
            holder.addView.setVisibility(View.GONE);
            holder.removeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // An empty allApps gives no rows.
        return allApps.size();



    }


}
