/*
 * Shows a list of MyListBean entries as rows with a name and an icon, and reports row taps to an
 * optional OnItemClickListener. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * hand off to createItemViewHolder and bindViewHolder. Creation inflates a row and registers the
 * adapter itself as that row's click listener, and binding fills the row and stores its position
 * in the row's tag. onClick reads that tag back, so a row must have been bound before a tap on it
 * is reported. Row spacing and divider visibility are chosen from the title text shown in the row.
 */
package com.melvanor.agent.doctor.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.my.R;
import com.melvanor.agent.doctor.my.bean.MyListBean;

import java.util.List;

public class MyListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Assigned directly from the constructor argument; after changing this list, the adapter must
     * be notified before the RecyclerView shows the change.
     */
    List<MyListBean> items;
    /**
     * Overwritten on every row creation, so it refers only to the most recently inflated row.
     */
    private View itemView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because createItemViewHolder builds only MyViewHolder instances.
        bindViewHolder((MyViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup par, int viewType) {
        return createItemViewHolder(par, viewType);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored until then.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View dividerView;
        private ImageView iconImage;
        private RelativeLayout itemLayout;
        private TextView nameText;
        private TextView serviceText;

        public MyViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.my_name);
            this.iconImage = (ImageView) view.findViewById(R.id.my_icon);
            this.dividerView = view.findViewById(R.id.lien);
            this.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            this.serviceText = (TextView) view.findViewById(R.id.my_service);
        }
    }

    public MyListAdapter(Context context, List<MyListBean> items) {
        this.context = context;
        this.items = items;
    }

    public MyViewHolder createItemViewHolder(ViewGroup par, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{par, new Integer(viewType)}, this, changeQuickRedirect, false, 2201, new Class[]{ViewGroup.class, Integer.TYPE}, MyViewHolder.class);
        if (result.isSupported) {
            return (MyViewHolder) result.result;
        }
        // Inflated without a parent, and the adapter becomes each new row's click listener, so
        // every row shares one onClick.
        this.itemView = View.inflate(this.context, R.layout.my_list_item, null);
        this.itemView.setOnClickListener(this);
        return new MyViewHolder(this.itemView);
    }

    public void bindViewHolder(MyViewHolder holder, int pos) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(pos)}, this, changeQuickRedirect, false, 2202, new Class[]{MyViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tag is the position at bind time, boxed as an Integer; onClick unboxes it, so a row
        // rebound at a new position reports the new value.
        holder.itemView.setTag(Integer.valueOf(pos));
        holder.nameText.setText(this.items.get(pos).getName());
        holder.iconImage.setImageResource(this.items.get(pos).getIcon());
        String title = holder.nameText.getText().toString();
        // Example: "订单跟踪" is in this set and also in the divider set below, so it gets a 25 pixel
        // top margin and no divider; "账户余额" is only in the divider set, so it gets zero margin and
        // no divider; any other title gets zero margin and a visible divider.
        if (title.equals("我的工作台") || title.equals("设置与帮助") || title.equals("订单跟踪")) {
            // The cast assumes the item layout sits in a LinearLayout; any other parent type
            // throws ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            params.setMargins(0, 25, 0, 0);
            holder.itemLayout.setLayoutParams(params);
        } else {
            // Reset explicitly because RecyclerView reuses holders: a row first bound with a
            // spaced title would otherwise keep its 25 pixel margin under another title.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.itemLayout.getLayoutParams();
            params2.setMargins(0, 0, 0, 0);
            holder.itemLayout.setLayoutParams(params2);
        }
        // The divider is set in both branches for the same reuse reason.
        if (title.equals("账户余额") || title.equals("订单跟踪") || title.equals("设置与帮助")) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2203, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Unless a patch supplies the count, it is the current size of the list.
        return this.items.size();
    }

    @Override
    public void onClick(View view) {
        // The listener is called only when no patch handled the click and a listener is set; the
        // position comes from the tag that bindViewHolder stored.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2204, new Class[]{View.class}, Void.TYPE).isSupported && this.listener != null) {
            this.listener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }
}
