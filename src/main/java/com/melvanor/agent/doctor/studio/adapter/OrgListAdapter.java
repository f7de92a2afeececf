/*
 * Shows organisations as rows of a name and a checkbox, with each row's checked state read from a
 * parallel list of integer codes. The caller supplies records and checkedStates. checkedStates
 * must have at least as many entries as records, because bind reads it at each record's position:
 * a code of 1 checks the box and 2 unchecks it. A tap on the checkbox goes, with the bound
 * position, to the listener from setOnItemClickListener. The adapter itself never changes
 * checkedStates.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetExpertOrgListBean;

import java.util.ArrayList;
import java.util.List;

public class OrgListAdapter extends RecyclerView.Adapter{
    private View itemView;
    private Context context;
    List<GetExpertOrgListBean.RecordsBean> records;
    /**
     * The caller's list is kept by reference, so changes the caller makes show up on the next bind
     * of that row.
     */
    ArrayList<Integer> checkedStates;
    public static ChangeQuickRedirect patchRedirect;
    private OnOrgItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because createOrgViewHolder always returns an OrgViewHolder.
        bindOrgViewHolder((OrgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrgViewHolder(parent, viewType);

    }

    public interface OnOrgItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnOrgItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public OrgListAdapter(Context context, List<GetExpertOrgListBean.RecordsBean> records, ArrayList<Integer> checkedStates){
        this.context = context;
        this.records = records;
        this.checkedStates = checkedStates;
    }
    class OrgViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView nameView;

        public OrgViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so each bind only fills them.
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_ischecks);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }
    public OrgViewHolder createOrgViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2622, new Class[]{ViewGroup.class, Integer.TYPE}, OrgViewHolder.class);
        if (result.isSupported) {
            return (OrgViewHolder) result.result;
        }
        // Overwrites the shared itemView field with each new row; the null parent means the root's
        // layout_ attributes are not resolved against the RecyclerView.
        itemView=View.inflate(context, R.layout.select_orglist_item, null);
        OrgViewHolder holder=new OrgViewHolder(itemView);
        return holder;
    }

    public void bindOrgViewHolder(final OrgViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2623, new Class[]{OrgViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The row is tagged with its bound position, refreshed each bind.
        holder.itemView.setTag(position);
        holder.nameView.setText(records.get(position).getOrgName());
        // The stored code sets the box on every bind, so a recycled checkbox shows this row's
        // state rather than that of the row it last showed.
        if (checkedStates.get(position) == 1) {
            holder.checkBox.setChecked(true);
        } else if (checkedStates.get(position) == 2) {
            holder.checkBox.setChecked(false);
        }

        // A new click listener replaces the previous one on each bind, so a recycled checkbox
        // always reports the position it is currently bound to.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2625, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Because CompoundButton toggles itself before it calls its click listener, v is
                // already in its new checked state when the listener receives it.
                itemClickListener.onItemClick(v,  position);
            }
        });

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2624, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The count follows records alone; checkedStates is not consulted here.
        return records.size();
    }
}
