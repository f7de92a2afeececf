/*
 * Shows patient label groups, each with its name and count, a delete button, and a click target on
 * the row. When type is "3", each row also shows a checkbox. The checkbox is disabled and only
 * mirrors the matching entry in checkStates: 1 means checked and 2 means unchecked. An empty
 * labels list gives one row of type 2 with the not_label_list layout. The holder constructor
 * checks labels.size() again, so it looks up views only when they exist in the inflated layout.
 * Row and delete clicks go to the two listeners with the bound position.
 */
package com.melvanor.agent.doctor.address.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.R;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;

import java.util.ArrayList;
import java.util.List;

public class LabelListAdapter extends RecyclerView.Adapter<LabelListAdapter.LabelViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private List<GetLabelBean.RecordsBean> labels;
    private OnLabelItemClickListener itemClickListener;
    private OnLabelDeleteListener deleteListener;
    /**
     * Runs parallel to labels by index: 1 means checked and 2 means unchecked. It is read only
     * when type is "3" and the list is non-empty.
     */
    private ArrayList<Integer> checkStates;
    /**
     * Only the value "3" turns on the checkbox column.
     */
    private String type;

    public interface OnLabelItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnLabelDeleteListener {
        public void onDelete(View view, int position);
    }

    public void setItemClickListener(OnLabelItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDeleteListener(OnLabelDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The lists are stored by reference, so the caller's changes show up once the adapter is told
     * to refresh.
     */
    public LabelListAdapter(Context context, List<GetLabelBean.RecordsBean> labels, ArrayList<Integer> checkStates, String type) {
        this.context = context;
        this.labels = labels;
        this.checkStates = checkStates;
        this.type = type;
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 439, new Class[]{ViewGroup.class, int.class}, LabelViewHolder.class);
        if (result.isSupported) {
            return (LabelViewHolder) result.result;
        }
        // The layout choice depends only on whether labels is empty; viewType is not read.
        View view = labels.size() > 0 ? View.inflate(context, R.layout.all_label_item, null) : View.inflate(context, R.layout.not_label_list, null);
        return new LabelViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 440, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Type 1 is a label row and type 2 is the single empty placeholder.
        return labels.size() > 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(final LabelViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 441, new Class[]{LabelViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        holder.itemView.setTag(position);
        // The placeholder row has no views to fill, so binding stops here for an empty list.
        if (labels.size() > 0) {
            // For example, a group named "Diet" with a tag number of 12 shows as "Diet(12)".
            holder.nameView.setText(labels.get(position).getGroupName() + "(" + labels.get(position).getTagNumber() + ")");
            if (type.equals("3")) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // An empty checkStates leaves the checkbox in its current state and still enabled.
                // A non-empty one needs an entry for every bound position.
                if (checkStates.size() > 0) {
                    //选中
                    if (checkStates.get(position) == 1) {
                        holder.checkBox.setChecked(true);
                    } else if (checkStates.get(position) == 2) {
                        //非选中
                        holder.checkBox.setChecked(false);
                    }
                    // Disabled so the user cannot toggle it; the checkbox only displays the state
                    // held in checkStates.
                    holder.checkBox.setEnabled(false);
                }

            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // The click target is the inner mainLayout, so v passed to the listener is that
            // layout, not itemView.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 443, new Class[]{View.class}, Void.TYPE).isSupported) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

            (holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 444, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // position is the value captured at bind time.
                        deleteListener.onDelete(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 442, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An empty list reports one row, so the placeholder layout is shown.
        return labels.size() > 0 ? labels.size() : 1;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        private Button deleteButton;
        private TextView nameView;
        private RelativeLayout mainLayout;
        private CheckBox checkBox;

        public LabelViewHolder(View itemView) {
            super(itemView);
            // For the placeholder layout, none of these views are looked up and all four fields
            // stay null.
            if (labels.size() > 0) {
                deleteButton = (Button) itemView.findViewById(R.id.delete);
                nameView = (TextView) itemView.findViewById(R.id.label_name);
                checkBox = (CheckBox) itemView.findViewById(R.id.is_check);
                mainLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main);
            }

        }
    }

}
