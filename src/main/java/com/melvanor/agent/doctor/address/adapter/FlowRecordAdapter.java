/*
 * Lists follow-up records as cards whose wording depends on the record's followUpType. Type "1" is
 * the 42-day postpartum check and type "2" is the postpartum visit. When records is empty, the
 * adapter reports a single row of type 2 that uses the empty-state layout and shows a no-records
 * image. Both onCreateViewHolder and the holder's constructor check records.size() when a holder
 * is created, so the layout and the views looked up inside it always match. Item clicks are
 * forwarded to clickListener with the bound position.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.GetFlowRecordBean;

import java.util.List;

public class FlowRecordAdapter extends RecyclerView.Adapter<FlowRecordAdapter.FlowRecordViewHolder> implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Package-private so the inner holder class can read its size when choosing which views to
     * look up.
     */
    List<GetFlowRecordBean.ResBean> records;
    /**
     * Holds the most recently inflated row view and is overwritten on every onCreateViewHolder
     * call.
     */
    private View currentView;
    private FlowRecordAdapter.OnFlowRecordClickListener clickListener;

    public interface OnFlowRecordClickListener {
        public void onItemClick(View view, int position);
    }

    public FlowRecordAdapter(Context context, List<GetFlowRecordBean.ResBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public FlowRecordAdapter.FlowRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 445, new Class[]{ViewGroup.class, int.class}, FlowRecordViewHolder.class);
        if (result.isSupported) {
            return (FlowRecordViewHolder) result.result;
        }
        // A non-empty list gets the record card layout and an empty list gets the empty-state
        // layout; the holder constructor repeats this check to find the matching views.
        if (records.size() > 0) {
            currentView = View.inflate(context, R.layout.flowup_record_item, null);
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.home_not_item, parent, false);
        }
        FlowRecordAdapter.FlowRecordViewHolder holder = new FlowRecordAdapter.FlowRecordViewHolder(currentView);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 446, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Type 1 is a record card and type 2 is the single empty placeholder, decided only by
        // whether the list is empty.
        return records.size() > 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final FlowRecordAdapter.FlowRecordViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 447, new Class[]{FlowRecordAdapter.FlowRecordViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The tag stores the bound position on the row view.
        holder.itemView.setTag(position);

        if (records.size() > 0) {
            // Type "1" fills the title, check date, handling measures and chief complaint fields.
            if (records.get(position).getFollowUpType().equals("1")) {
                holder.titleView.setText("产后42天检查");
                holder.checkDateView.setText("检查日期:" + records.get(position).getVisitDate());
                holder.resultView.setText("处理措施:" + records.get(position).getResult());
                holder.orgView.setText("主诉:" + records.get(position).getLordSpeaker());

            } else if (records.get(position).getFollowUpType().equals("2")) {
                // Type "2" uses orgView for the next follow-up date and maps the result code to
                // text below.
                holder.titleView.setText("产后访视");
                holder.checkDateView.setText("访视日期:" + records.get(position).getVisitDate());
                holder.orgView.setText("下次随访时间:" + records.get(position).getNextVisitDate());
                // A result of "1" reads as no abnormality and "2" as abnormal; other values set no
                // text on resultView here.
                if (records.get(position).getResult().equals("1")) {
                    holder.resultView.setText("访视结果:" + "未见异常");
                } else if (records.get(position).getResult().equals("2")) {
                    holder.resultView.setText("访视结果:" + "异常");
                }
            }

            // Delivery date and delivery method are filled for every record, whatever its
            // followUpType.
            holder.fmDateView.setText("分娩日期:" + records.get(position).getChildbirthDate());
            holder.fmStatusView.setText("分娩方式:" + records.get(position).getChildbirthMethod());

            // The listener is attached at bind time, so it reaches only rows bound after setting
            // clickListener.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 449, new Class[]{View.class}, Void.TYPE).isSupported) {
                            clickListener.onItemClick(holder.itemView, position);
                        }
                    }
                });
            }
        } else {
            // The empty-state row only needs its image, since the holder looked up no text views.
            holder.emptyImageView.setImageResource(R.mipmap.home_not_flow_record);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 448, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An empty list still counts as one row, so the empty-state image is shown.
        return records.size() > 0 ? records.size() : 1;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An inner, non-static class, so it can read the adapter's records when deciding which views
     * to look up.
     */
    class FlowRecordViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView, fmDateView, fmStatusView, checkDateView, resultView, orgView, riskView;
        private ImageView emptyImageView;
        private RelativeLayout rootLayout;

        public FlowRecordViewHolder(View view) {
            super(view);
            // Looks up the card views for a non-empty list and only the empty-state image
            // otherwise; fields for the other layout stay null.
            if (records.size() > 0) {
                titleView = (TextView) view.findViewById(R.id.title);
                riskView = (TextView) view.findViewById(R.id.tv_risk);
                fmDateView = (TextView) view.findViewById(R.id.fm_date);
                fmStatusView = (TextView) view.findViewById(R.id.fm_status);
                checkDateView = (TextView) view.findViewById(R.id.check_date);
                resultView = (TextView) view.findViewById(R.id.tv_result);
                orgView = (TextView) view.findViewById(R.id.tv_org);
                rootLayout = (RelativeLayout) view.findViewById(R.id.rl);
            } else {
                emptyImageView = (ImageView) view.findViewById(R.id.img_not_data);
            }


        }
    }
}
