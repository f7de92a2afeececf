/*
 * Shows a list of names in a RecyclerView, each row paired with a CheckBox whose state comes from
 * a parallel list of integer codes. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which forward to createOrgListViewHolder and bindViewHolder. Those two methods, getItemCount and
 * the click handler first ask PatchProxy; when it reports the call as supported, its result is
 * used instead of the body. A click on a row's CheckBox is passed to the ItemClickListener with
 * that row's position, and the adapter never changes checkStates itself, so updating the list and
 * rebinding is up to the caller.
 */
package com.melvanor.agent.doctor.verification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.verification.R;

import java.util.ArrayList;
import java.util.List;

public class OrgListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    /**
     * Held by reference, not copied, so caller changes show on the next bind. getItemCount uses
     * names.size(), so checkStates needs at least as many entries or binding throws
     * IndexOutOfBoundsException.
     */
    List<String> names;
    /**
     * Per-row codes: 1 checks the box, 2 clears it, and any other value leaves the box as the
     * reused holder last had it.
     */
    ArrayList<Integer> checkStates;
    /**
     * Overwritten on every create, so it only refers to the most recently inflated row.
     */
    private View itemLayout;
    /**
     * Must be set before any CheckBox is clicked, because the click handler calls it without a
     * null check.
     */
    private ItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrgListViewHolder orgListViewHolder = (OrgListViewHolder) holder;
        bindViewHolder(orgListViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrgListViewHolder(parent, viewType);
    }

    public interface ItemClickListener {
        void onItemClick(View v, int pos);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OrgListAdapter(Context context, List<String> names, ArrayList<Integer> checkStates) {
        this.context = context;
        this.names = names;
        this.checkStates = checkStates;
    }


    public OrgListViewHolder createOrgListViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2674, new Class[]{ViewGroup.class, int.class}, OrgListViewHolder.class);
        if (result.isSupported) {
            return (OrgListViewHolder) result.result;
        }
        itemLayout = View.inflate(context, R.layout.select_orglist_item, null);
        OrgListViewHolder viewHolder = new OrgListViewHolder(itemLayout);
        return viewHolder;
    }

    class OrgListViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private CheckBox checkBox;

        public OrgListViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_ischecks);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    public void bindViewHolder(OrgListViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2675, new Class[]{OrgListViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tag stores the bound position, so code holding the row view can tell which entry it
        // shows.
        holder.itemView.setTag(position);
        holder.nameText.setText(names.get(position));
        if (checkStates.get(position) == 1) {
            holder.checkBox.setChecked(true);
        } else if (checkStates.get(position) == 2) {
            holder.checkBox.setChecked(false);
        }
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2677, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reports the position captured when this row was bound, not a position looked up
                // at click time.
                itemClickListener.onItemClick(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2676, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return names.size();
    }
}
