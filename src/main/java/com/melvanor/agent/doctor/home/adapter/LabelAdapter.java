/*
 * Shows one checkbox per label record, with its initial tick taken from the parallel
 * `checkedStates` list. Creating and binding rows go through `createHolder` and `bindHolder`, each
 * guarded by the patch redirect. Each holder's checkbox reports its new state and row position
 * through `OnCheckChangeListener`. Holders are marked non-recyclable, so a checkbox the user
 * toggled is never reused for another label.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetLabelBean;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
    private Context context;
    private List<GetLabelBean.RecordsBean> records;
    /**
     * Parallel to `records` and needs at least as many entries. Each entry is unboxed in
     * `bindHolder`, so a null entry throws.
     */
    ArrayList<Boolean> checkedStates;
    private OnLabelClickListener childClickListener;


    /*选中监听*/
    private OnCheckChangeListener checkChangeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LabelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public LabelAdapter(Context context, List<GetLabelBean.RecordsBean> records, ArrayList<Boolean> checkedStates) {
        this.context = context;
        this.records = records;
        this.checkedStates = checkedStates;
    }
    public  LabelViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1953, new Class[]{ViewGroup.class, int.class}, LabelViewHolder.class);
        if (result.isSupported) {
            return (LabelViewHolder) result.result;
        }else {
            // Inflated with a null parent, so the root's XML layout attributes are not applied as
            // `RecyclerView` layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.compile_people_lable_item, null);
            view.setOnClickListener(this);
            return new LabelViewHolder(view);
        }

    }

    public  void bindHolder(LabelViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 1954, new Class[]{LabelViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }else {
            // `bindHolder` can only set a checkbox to true and never clears it. Keeping holders
            // out of the recycle pool stops a ticked box from showing on a different label.
            holder.setIsRecyclable(false);
            holder.itemView.setTag(holder.checkBox.isChecked());
            holder.checkBox.setText(records.get(position).getGroupName());
            // Only true entries are applied. A false entry leaves the checkbox as freshly
            // inflated.
            if (checkedStates.get(position)){
                holder.checkBox.setChecked(true);
            }
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1955, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return records.size();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1956, new Class[]{View.class}, void.class).isSupported) {
            return;
        } else if (childClickListener != null) {
            childClickListener.onLabelClick(view, (int) view.getTag());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View view, int position);
    }

    class LabelViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
        private CheckBox checkBox;
        public LabelViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_lable);
            // The listener is on the checkbox itself. `CheckBox` toggles its checked state before
            // calling click listeners, so `isChecked()` in `onClick` already gives the new state.
            checkBox.setOnClickListener(this);
        }
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1957, new Class[]{View.class}, void.class).isSupported) {
                return;
            } else {
                if (checkChangeListener != null){
                    // Reports the new state with the holder's current position. `checkedStates` is
                    // not written here, so it keeps the initial states unless the listener changes
                    // it.
                    checkChangeListener.onCheckChanged(checkBox.isChecked(), getPosition());
                }
            }
        }
    }

    /**
     * Checkbox点击事件监听
     */
    public interface OnCheckChangeListener{
        /**
         * `isChecked` is the checkbox state after the tap, and `position` is the row's adapter
         * position.
         */
        void onCheckChanged(boolean isChecked, int position);
    }
}
