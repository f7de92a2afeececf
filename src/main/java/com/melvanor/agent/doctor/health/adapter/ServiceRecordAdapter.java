/*
 * Lists the service records of one order in a RecyclerView, one row per record, each showing its
 * number and record info. inflateViewHolder inflates the row layout, ServiceRecordViewHolder looks
 * up the two text views, and bindRecord fills them from the record at that position. bindRecord
 * also attaches a click listener that passes the tap and position to the registered
 * OnItemClickListener. Each method first hands the call to the Robust PatchProxy and returns the
 * patch's result when the proxy reports the call as supported.
 */
package com.melvanor.agent.doctor.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.bean.GetOrderDescBean;

import java.util.List;

public class ServiceRecordAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private OnItemClickListener listener;
    private Context context;
    /**
     * Kept by reference; the row count always equals its size.
     */
    private List<GetOrderDescBean.ResBean.ServiceRecordsBean> records;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ServiceRecordAdapter(Context context, List<GetOrderDescBean.ResBean.ServiceRecordsBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ServiceRecordViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1673, new Class[]{ViewGroup.class, Integer.TYPE}, ServiceRecordViewHolder.class);
        if (result.isSupported) {
            return (ServiceRecordViewHolder) result.result;
        }
        // Inflated with no parent, and every viewType gets the same layout.
        View inflatedView = View.inflate(context, R.layout.my_order_service_item, null);
        ServiceRecordViewHolder serviceRecordViewHolder = new ServiceRecordViewHolder(inflatedView);
        return serviceRecordViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindRecord((ServiceRecordViewHolder) holder, position);
    }

    /**
     * A new click listener is created on every bind and captures the position at that moment.
     * Because each rebind replaces the listener, the index it reports matches the record the row
     * currently shows.
     */
    public void bindRecord(ServiceRecordViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 1674, new Class[]{ServiceRecordViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        holder.numberText.setText(records.get(position).getNumber());
        holder.infoText.setText(records.get(position).getRecordInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1676, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is called without a null check, so setListener must be called
                // before any row can be tapped.
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1675, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // An empty list gives zero rows; unlike the order list, there is no placeholder row.
        return records.size();
    }

    /**
     * Looks up both text views once per inflated row; bindRecord then only sets their text.
     */
    class ServiceRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView infoText;

        public ServiceRecordViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            infoText = (TextView) itemView.findViewById(R.id.tv_service_info);
        }
    }
}
