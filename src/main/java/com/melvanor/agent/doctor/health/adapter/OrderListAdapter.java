/*
 * Shows a list of orders in a RecyclerView, or a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both depend on whether the order list has entries. A non-empty
 * list gives one row per order, all of type 1, and an empty list gives exactly one row of type 2.
 * inflateViewHolder picks the layout from that type, OrderViewHolder looks up either the order
 * views or the placeholder image, and bindOrder fills them, turning each order's status code into
 * a label and colour. A tap on an order row reaches the registered OnItemClickListener with the
 * position read from the row's tag.
 */
package com.melvanor.agent.doctor.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.bean.GetOrderListBean;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this adapter so that a loaded Robust patch can take
     * over the method; when the proxy reports the call as supported, the method returns the
     * patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Kept by reference and never copied, so changes the caller makes show up on the next refresh;
     * its size alone decides between order rows and the placeholder row.
     */
    List<GetOrderListBean.ResBean> orders;
    /**
     * Holds only the most recently inflated row; each call to inflateViewHolder overwrites it.
     */
    private View inflatedView;

    /**
     * Called with the tapped row view and the position stored in its tag by bindOrder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public OrderListAdapter(Context context, List<GetOrderListBean.ResBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType 1 inflates the order row with no parent and registers this adapter as its click
     * listener. Any other type inflates the placeholder layout against parent without attaching
     * it.
     */
    public OrderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1668, new Class[]{ViewGroup.class, Integer.TYPE}, OrderViewHolder.class);
        if (result.isSupported) {
            return (OrderViewHolder) result.result;
        }
        if (viewType == 1) {
            inflatedView = View.inflate(context, R.layout.my_order_item, null);
            // When the list is non-empty, the OrderViewHolder constructor replaces this listener
            // with its own, so order-row taps are handled there.
            inflatedView.setOnClickListener(this);
        } else {
            inflatedView = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent, false);
        }
        return new OrderViewHolder(inflatedView);
    }

    /**
     * Every position gets the same type. With two orders, positions 0 and 1 both return 1; with no
     * orders, the single position 0 returns 2.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 1669, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 1 = order row, 2 = empty-list placeholder
        if (orders.size() > 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindOrder((OrderViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Tags the row with its position so the holder's click listener can report it. Then it either
     * fills the order fields or shows the empty-state image, depending on the list size.
     */
    public void bindOrder(final OrderViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 1670, new Class[]{OrderViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.itemView.setTag(position);
        if (orders.size() > 0) {
            // position is always below orders.size() here, because getItemCount returns that size
            // whenever the list is non-empty.
            GetOrderListBean.ResBean resBean = orders.get(position);
            if (resBean.getImgUrl() != null) {
                // these options are built but never applied to the request
                new RequestOptions().centerCrop().priority(Priority.HIGH);
                Glide.with(context)
                        .load(resBean.getImgUrl())
                        .into(holder.imageIcon);
            }
            holder.nameText.setText(resBean.getPackageName());
            // The price is shown with a currency sign in front and coloured with c_ff3b60.
            holder.priceText.setText("¥" + resBean.getPayPrice());
            holder.priceText.setTextColor(context.getResources().getColor(R.color.c_ff3b60));
            holder.payNameText.setText("购买人: " + resBean.getConsigneeName());
            holder.payTimeText.setText("购买时间: " + resBean.getPayTime());
            resBean.getOrderType();
            // Status codes are compared as strings. Codes 00 and 99 also overwrite the time line
            // set above with the creation time. Codes 00, 03, 04, 05, 06, 11, 12 and 99 set a
            // colour; 01, 02 and 07 set only the label. A code not listed leaves statusText as it
            // was.
            if (resBean.getOrderStatus().equals("00")) {
                holder.statusText.setText("待支付");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_ff9d46));
                holder.payTimeText.setText("下单时间: " + resBean.getCreateTime());
            } else if (resBean.getOrderStatus().equals("01")) {
                holder.statusText.setText("待发货");
            } else if (resBean.getOrderStatus().equals("02")) {
                holder.statusText.setText("待收货");
            } else if (resBean.getOrderStatus().equals("03")) {
                holder.statusText.setText("已完成");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_29bc4c));
            } else if (resBean.getOrderStatus().equals("04")) {
                holder.statusText.setText("退款中");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_ff3b60));
            } else if (resBean.getOrderStatus().equals("05")) {
                holder.statusText.setText("部分退款");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_29bc4c));
            } else if (resBean.getOrderStatus().equals("06")) {
                holder.statusText.setText("全额退款");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_29bc4c));
            } else if (resBean.getOrderStatus().equals("07")) {
                holder.statusText.setText("已指派");
            } else if (resBean.getOrderStatus().equals("11")) {
                holder.statusText.setText("待服务");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_8095ff));
            } else if (resBean.getOrderStatus().equals("12")) {
                holder.statusText.setText("进行中");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_ff348f));
            } else if (resBean.getOrderStatus().equals("99")) {
                holder.statusText.setText("已取消");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.c_cecece));
                holder.payTimeText.setText("下单时间: " + resBean.getCreateTime());
            }
        } else {
            // The placeholder layout has only the empty image, which the holder looked up because
            // the list was empty when it was created.
            holder.emptyImage.setImageResource(R.mipmap.order_not_item);
        }
    }

    /**
     * Returns the order count when there are orders, otherwise 1 so the placeholder has a row:
     * three orders give 3, and an empty list gives 1.
     */
    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1671, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (orders.size() > 0) {
            return orders.size();
        } else {
            return 1;
        }
    }

    /**
     * A non-static inner class, so it reads the adapter's orders and listener directly.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageIcon;
        private TextView nameText;
        private TextView priceText;
        private TextView statusText;
        private TextView payNameText;
        private TextView payTimeText;
        private ImageView emptyImage;

        public OrderViewHolder(View itemView) {
            super(itemView);
            // Picks which views to look up from the list size at construction time. This matches
            // the layout inflateViewHolder chose, because getItemViewType uses the same size test.
            if (orders.size() > 0) {
                imageIcon = (ImageView) itemView.findViewById(R.id.img_icon);
                nameText = (TextView) itemView.findViewById(R.id.tv_name);
                priceText = (TextView) itemView.findViewById(R.id.tv_price);
                statusText = (TextView) itemView.findViewById(R.id.tv_status);
                payNameText = (TextView) itemView.findViewById(R.id.tv_pay_name);
                payTimeText = (TextView) itemView.findViewById(R.id.tv_pay_time);
                // Reads the position from the tag that bindOrder sets on every bind, so a recycled
                // holder reports the position it is currently showing.
                itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1672, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // If no listener has been set, the tap is ignored.
                        if (listener != null) {
                            listener.onItemClick(v, (Integer) v.getTag());
                        }
                    }
                });
            } else {
                emptyImage = (ImageView) itemView.findViewById(R.id.img_not_data);
            }
        }
    }
}
