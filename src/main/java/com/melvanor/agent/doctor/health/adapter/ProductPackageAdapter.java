/*
 * Lists product packages in a RecyclerView, with share, QR code and whole-row click actions, or
 * shows a single placeholder row when the list is empty. As with the evaluation list, getDataSize
 * picks between the item layout and the empty layout both when holders are created and when they
 * are bound. getItemCount reports one row for an empty list. Share and QR code clicks pass through
 * ProductClickListener and ClickUtils before reaching the ProductItemListener as click types 1 and
 * 2, while a row tap uses its position tag and type 3.
 */
package com.melvanor.agent.doctor.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.ClickUtils;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.bean.ProductPackageListBean;

import java.util.List;

/**
 * desc :  商品套餐
 */
public class ProductPackageAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    //  item 点击接口
    public interface ProductItemListener {
        /**
         * index is the click type: 1 for share, 2 for QR code, 3 for the whole row.
         */
        void onItemClick(int index, int position);
    }

    /**
     * The list is stored by reference, so size checks reflect the caller's current list.
     */
    List<ProductPackageListBean.ResBean> dataList;
    private Context context;
    private View itemLayout;
    private ProductItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ProductPackageAdapter(Context context, List<ProductPackageListBean.ResBean> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    /**
     * Call this before rows are bound, because bindViewHolder only attaches the share and QR code
     * handlers when a listener is already present.
     */
    public void setListener(ProductItemListener listener) {
        this.listener = listener;
    }

    public ProductViewHolder createItemViewHolder(ViewGroup parent, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, position}, this, changeQuickRedirect, false, 1655, new Class[]{ViewGroup.class, Integer.TYPE}, ProductViewHolder.class);
        if (proxyResult.isSupported) {
            return (ProductViewHolder) proxyResult.result;
        } else {
            // The data size at creation time picks healthy_service_item for a non-empty list and
            // home_not_item otherwise.
            if (getDataSize() > 0) {
                itemLayout = LayoutInflater.from(context).inflate(R.layout.healthy_service_item, null);
            } else {
                itemLayout = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent, false);
            }




            itemLayout.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void onClick(View p0) {
                    if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1659, new Class[]{View.class}, Void.TYPE).isSupported) return;
                    if (listener != null) {
                        // Taps on the placeholder row are ignored because the list is empty.
                        if (dataList.size() > 0) {
                            // Reports click type 3 with the position tag set by bindViewHolder;
                            // the fifth row, for example, reports onItemClick(3, 4).
                            listener.onItemClick(3, (int) p0.getTag());
                        }
                    }
                }
            });

            return new ProductViewHolder(itemLayout);
        }

    }


    public void bindViewHolder(ProductViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1656, new Class[]{ProductViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Set on each bind so that the row click handler, created once per holder, knows which
        // position it stands for.
        holder.itemView.setTag(position);

        holder.setIsRecyclable(false);

        if (getDataSize() > 0) {
            ProductPackageListBean.ResBean itemData = dataList.get(position);

            if (listener != null) {
                // A new handler is created on each bind and captures this position; share reports
                // type 1 and the QR code reports type 2.
                holder.shareView.setOnClickListener(new ProductClickListener(1, holder.shareView, position));
                holder.qrcodeView.setOnClickListener(new ProductClickListener(2, holder.qrcodeView, position));
            }





            holder.nameView.setText(itemData.packageName);

            // The price follows a yuan sign, so a value of 99 shows as ¥99; the count below gets a
            // fixed label prefix.
            holder.priceView.setText("¥" + itemData.packageActualPrice);
            holder.peopleCountView.setText("购买人次：" + itemData.countPeople);

            // With an empty URL Glide is not called, and the logo keeps whatever the inflated
            // layout shows.
            if (!TextUtils.isEmpty(itemData.imgUrl)) {
                Glide.with(context).load(itemData.imgUrl).into(holder.logoView);
            }


        } else {
            // The placeholder row only receives the empty-state image.
            holder.emptyImage.setImageResource(R.mipmap.not_product);
        }
    }

    /**
     * 这里点击事件监听
     */
    public class ProductClickListener implements View.OnClickListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Either 1 or 2, as passed by bindViewHolder, and forwarded unchanged as the listener's
         * index.
         */
        private int clickType;
        private int position;
        /**
         * The view handed to ClickUtils.handleClick; bindViewHolder passes the same view this
         * handler is attached to.
         */
        private View targetView;

        public ProductClickListener(int clickType, View targetView, int position) {
            super();
            this.clickType = clickType;
            this.targetView = targetView;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // When the PatchProxy check reports isSupported, the click is handled there and the
            // listener is not reached.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1660, new Class[]{View.class}, Void.TYPE).isSupported) return;

            // The listener is not called directly: ClickUtils.handleClick receives the view and a
            // callback, and only that callback reports the click.
            ClickUtils.handleClick(targetView, new ClickUtils.ClickCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1661, new Class[0], Void.TYPE).isSupported) return;
                    // listener is read when the callback runs, not when this handler was built; it
                    // was non-null at bind time, because these handlers are only attached then.
                    listener.onItemClick(clickType, position);
                }
            });
        }
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView logoView;
        private View shareView;
        private View qrcodeView;
        private TextView nameView;
        private TextView priceView;
        private TextView peopleCountView;
        private ImageView emptyImage;

        /**
         * Only the views of the layout chosen for the current data size are looked up; the others
         * stay null.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            if (getDataSize() > 0) {
                logoView = itemView.findViewById(R.id.iv_logo);
                shareView = itemView.findViewById(R.id.iv_share);
                qrcodeView = itemView.findViewById(R.id.iv_qrcode);
                nameView = itemView.findViewById(R.id.tv_name);
                priceView = itemView.findViewById(R.id.tv_actual_price);
                peopleCountView = itemView.findViewById(R.id.tv_count_people);
            } else {
                emptyImage = itemView.findViewById(R.id.img_not_data);
            }
        }
    }

    private int getDataSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1657, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else return dataList.size();
    }

    @Override

    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1658, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            int result = getDataSize();
            // An empty list reports one row so the placeholder appears; any positive size is
            // returned unchanged.
            if (result <= 0) {
                result = 1;
            }


            return result;
        }
    }


}
