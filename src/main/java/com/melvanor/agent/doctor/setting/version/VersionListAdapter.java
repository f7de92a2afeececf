/*
 * Shows a list of VersionUpdateBean entries in a RecyclerView, one row per entry with its version
 * name, and passes row clicks to an optional listener. The adapter itself is the click listener of
 * every row it inflates. onBindViewHolder stores each row's position as the view's tag, and
 * onClick reads that tag back to report which row was pressed.
 */
package com.melvanor.agent.doctor.setting.version;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.setting.R;
import com.melvanor.agent.doctor.setting.bean.VersionUpdateBean;

import java.util.List;

public class VersionListAdapter extends RecyclerView.Adapter<VersionListAdapter.VersionViewHolder> implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private Context context;
    /**
     * Holds the most recently inflated row only, because each onCreateViewHolder call overwrites
     * it.
     */
    private View itemView;

    private VersionListAdapter.OnItemClickListener itemClickListener;

    /**
     * The caller's list is kept by reference, so changes the caller makes show up here once the
     * adapter is notified.
     */
    List<VersionUpdateBean> versions;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public VersionListAdapter(Context context, List<VersionUpdateBean> data){
        this.context = context;
        this.versions = data;

    }

    @Override
    public VersionListAdapter.VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When the PatchProxy call reports the method as supported, its result is returned and the
        // body below is skipped. The same guard opens every method in these files.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 2374, new Class[]{ViewGroup.class, Integer.TYPE}, VersionViewHolder.class);
        if (result.isSupported) {
            return (VersionViewHolder) result.result;
        }
        itemView = View.inflate(context, R.layout.updatetext_list_item, null);
        // Every row shares this one listener, so onClick has to work out the row from the tag
        // rather than from the view.
        itemView.setOnClickListener(this);
        return new VersionListAdapter.VersionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(VersionListAdapter.VersionViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 2375, new Class[]{VersionListAdapter.VersionViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tag is rewritten on every bind, so a recycled row always reports the position it
        // currently shows.
        holder.itemView.setTag(position);
        holder.versionNameView.setText(versions.get(position).getVersionName());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2376, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return versions.size();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2377, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemClickListener != null) {
            // The position comes from the bind-time tag; for example, the third row carries tag 2
            // and calls onItemClick(v, 2). With no listener set, clicks are ignored.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    class VersionViewHolder extends RecyclerView.ViewHolder {
        private TextView versionNameView;

        public VersionViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, so binding only sets the text.
            versionNameView = (TextView) itemView.findViewById(R.id.my_name);
        }
    }
}
