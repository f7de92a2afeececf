/*
 * Shows a list of evaluations in a RecyclerView, or a single placeholder row when the list is
 * empty. getDataSize decides, both when a holder is created and when it is bound, whether the item
 * layout or the empty layout is used. getItemCount reports one row for an empty list so that the
 * placeholder appears. Each bound row is tagged with its position, and the row click handler reads
 * that tag back before notifying the listener.
 */
package com.melvanor.agent.doctor.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.bean.EvaluateListBean;

import java.util.List;

/**
 * desc :  评价列表，无数据时显示空布局
 */
public class EvaluateListAdapter extends RecyclerView.Adapter {
    /**
     * Static hook read by this adapter's PatchProxy checks; each check returns early when it
     * reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * index is a click type, always 3 for the whole-row tap here, and position is the bound row
     * position.
     */
    public interface EvaluateItemListener {
        void onItemClick(int index, int position);
    }


    /**
     * The list is stored by reference and read on every size check, so changes to it are seen
     * through getDataSize.
     */
    List<EvaluateListBean.ResBean> dataList;
    private Context context;
    /**
     * Overwritten by every createItemViewHolder call; it only carries the freshly inflated row to
     * the holder constructor.
     */
    private View itemLayout;
    private EvaluateItemListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((EvaluateViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public EvaluateListAdapter(Context context, List<EvaluateListBean.ResBean> dataList) {
        this.context = context;
        this.dataList = dataList;

    }

    /**
     * The layout depends on the data size at creation time: a non-empty list inflates
     * evaluate_list_item and an empty one inflates home_not_item.
     */
    public EvaluateViewHolder createItemViewHolder(ViewGroup parent, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent,position},this,changeQuickRedirect,false,1650,new Class[]{ViewGroup.class,Integer.TYPE},EvaluateViewHolder.class);
        if(proxyResult.isSupported) {
            return (EvaluateViewHolder)proxyResult.result;
        }else {
            if(getDataSize() > 0) {
                itemLayout = LayoutInflater.from(context).inflate(R.layout.evaluate_list_item, null);
            }else {
                itemLayout = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent, false);
            }


            itemLayout.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override

                public void onClick(View p0) {
                    if(PatchProxy.proxy(new Object[]{p0},this,changeQuickRedirect,false,1654,new Class[]{View.class},Void.TYPE).isSupported) return;

                    if(listener != null) {
                        // Clicks are ignored while the list is empty, so tapping the placeholder
                        // row reports nothing.
                        if(dataList.size() > 0) {
                            // The tag is the position stored by bindViewHolder; a row bound at
                            // position 2 reports onItemClick(3, 2).
                            listener.onItemClick(3, (int) p0.getTag());
                        }
                    }
                }
            });
            return new EvaluateViewHolder(itemLayout);
        }
    }


    public void bindViewHolder(EvaluateViewHolder holder, int position) {
        if(PatchProxy.proxy(new Object[]{holder,position},this,changeQuickRedirect,false,1651,new Class[]{EvaluateViewHolder.class,Integer.TYPE},Void.TYPE).isSupported) {
            return;
        }

        // The tag is set on every bind because the click handler created with the holder has no
        // other way to learn the row.
        holder.itemView.setTag(position);

        // Marking the holder non-recyclable keeps RecyclerView from reusing it for other
        // positions.
        holder.setIsRecyclable(false);

        // With an empty list the only position is 0, for the placeholder row, so dataList is never
        // indexed.
        if(getDataSize()>0){

            EvaluateListBean.ResBean itemData=dataList.get(position);

            holder.nameView.setText(itemData.accountName);
            holder.timeView.setText(itemData.createTime);
            holder.detailView.setText(itemData.detail);
            holder.ratingBar.setRating(itemData.best);
        }else {
            // The placeholder row only receives the empty-state image.
            holder.emptyImage.setImageResource(R.mipmap.not_pl);
        }
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView timeView;
        private TextView detailView;
        private ImageView emptyImage;
        private RatingBar ratingBar;

        /**
         * Only the views of the layout that matches the current data size are looked up; the other
         * set of fields stays null.
         */
        public EvaluateViewHolder(View itemView) {
            super(itemView);
            if (getDataSize() > 0) {
                nameView = itemView.findViewById(R.id.tvName);
                timeView=itemView.findViewById(R.id.tvTime);
                detailView=itemView.findViewById(R.id.tvDetail);
                ratingBar=itemView.findViewById(R.id.mRatingBar);
            } else {
                emptyImage = itemView.findViewById(R.id.img_not_data);
            }
        }
    }

    private int getDataSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1652,new Class[0],Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        }else return dataList.size();
    }

    @Override

    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1653,new Class[0],Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer)proxyResult.result;
        }else {
            int result = getDataSize();
            // An empty list still reports one item, so a size of 0 becomes 1 and the placeholder
            // row is shown.
            if(result <= 0) {
                result = 1;
            }


            return result;
        }
    }


}
