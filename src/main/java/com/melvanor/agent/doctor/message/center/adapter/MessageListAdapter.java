/*
 * Feeds a RecyclerView with the push messages in datas, and uses checkStates as a per-row list of
 * check marks. When datas is empty the adapter switches to a single placeholder row: getItemCount
 * returns 1, createMessageViewHolder inflates the empty layout, the holder looks up only the empty
 * icon, and bindItem just sets that icon. For real rows, bindItem picks an icon by message type,
 * fills the text views, adds an unread badge and shows the checkbox area while in edit mode.
 * Clicks come to the adapter itself, which passes them to the registered listeners along with the
 * row position stored as the view tag.
 */
package com.melvanor.agent.doctor.message.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.message.center.MessageTypeFragment;
import com.melvanor.agent.doctor.message.center.R;
import com.melvanor.agent.doctor.message.center.bean.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * One instance listens for clicks and long clicks on every row view it creates, so one pair of
 * outer listeners serves the whole list.
 */
public class MessageListAdapter extends RecyclerView.Adapter implements View.OnClickListener,View.OnLongClickListener{

    /**
     * Robust patch hook: when a patch sets it and PatchProxy reports a call as supported, each
     * method below returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Holds the most recently inflated row view; it is only used inside createMessageViewHolder.
     */
    private View currentView;
    /**
     * Replaced by a new badge on every bind, so it only ever refers to the most recently bound
     * row.
     */
    private QBadgeView badgeView;
    /**
     * The message rows; every method checks its size to choose between list mode and placeholder
     * mode.
     */
    List<PushMessageBean.DatasBean> datas;
    /**
     * Indexed like datas: 1 means checked and 2 means unchecked. bindItem reads the entry at each
     * bound position, so it needs one entry per message.
     */
    ArrayList<Integer> checkStates;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    /**
     * The cast holds because every holder in this adapter comes from createMessageViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((MessageListAdapter.MessageViewHolder) viewHolder, i);
    }

    @Override
    public MessageListAdapter.MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return MessageListAdapter.this.createMessageViewHolder(viewGroup, i);
    }

    public MessageListAdapter(Context context, List<PushMessageBean.DatasBean> datas, ArrayList<Integer> checkStates) {
        this.context = context;
        this.datas = datas;
        this.checkStates = checkStates;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    public MessageListAdapter.MessageViewHolder createMessageViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 2148, new Class[]{ViewGroup.class, Integer.TYPE}, MessageListAdapter.MessageViewHolder.class);
        if (result.isSupported) {
            return (MessageListAdapter.MessageViewHolder) result.result;
        }
        // The layout is chosen with the same empty check as getItemCount, so an empty list gets
        // exactly one placeholder view.
        if (datas.size() > 0){
            currentView = LayoutInflater.from(context).inflate(R.layout.message_center_item, null);
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.not_message_items, viewGroup, false);
        }
        // Setting the adapter as listener on each row is what sends taps to onClick and
        // onLongClick.
        currentView.setOnClickListener(this);
        currentView.setOnLongClickListener(this);
        MessageListAdapter.MessageViewHolder holder = new MessageListAdapter.MessageViewHolder(currentView);
        return holder;
    }

    public void bindItem(MessageListAdapter.MessageViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2149, new Class[]{MessageListAdapter.MessageViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The position stored here is what onClick and onLongClick read back and pass to the
        // listeners.
        holder.itemView.setTag(position);
        // Each holder is marked not recyclable, so RecyclerView does not reuse it for other
        // positions.
        holder.setIsRecyclable(false);
        // In placeholder mode there is no message at position 0, so only the empty icon is set in
        // the else branch.
        if (datas.size() > 0) {
            //系统消息
            if (datas.get(position).getMsgType() == 4) {
                Glide.with(context)
                        .load(R.mipmap.system)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.iconView);
            }
            //咨询
            if (datas.get(position).getMsgType() == 5) {
                Glide.with(context)
                        .load(R.mipmap.consultation)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.iconView);
            }
            //预约
            if (datas.get(position).getMsgType() == 6) {
                Glide.with(context)
                        .load(R.mipmap.appointment)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.iconView);
            }
            //收益
            if (datas.get(position).getMsgType() == 7) {
                Glide.with(context)
                        .load(R.mipmap.profit)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(holder.iconView);
            }
            holder.titleView.setText(datas.get(position).getMsgTitle());
            String dateString = datas.get(position).getCreateTime();
            holder.dateView.setText(dateString);
            holder.dataView.setText(datas.get(position).getMsgContent());
            // A new badge view is made on every bind. States 2 and 4 attach a red badge with
            // padding and an offset to the content text; any other state hides it.
            badgeView = new QBadgeView(context);
            LogUtils.log("message", "" + datas.get(position).getState());
            if (datas.get(position).getState() == 2 || datas.get(position).getState() == 4) {
                badgeView.bindTarget(holder.dataView).setBadgeText("").setBadgePadding(5.0F, true).setBadgeBackgroundColor(Color.parseColor("#ff4468")).setGravityOffset(10.0F, 0.0F, true);
            } else {
                badgeView.setVisibility(View.GONE);
            }

            // The setting area holding the checkbox shows only while the static isEditMode flag is
            // true. The flag is read at bind time, so a change takes effect only after a rebind.
            if (MessageTypeFragment.isEditMode) {
                holder.settingLayout.setVisibility(View.VISIBLE);
            } else {
                holder.settingLayout.setVisibility(View.GONE);
            }
            // A value of 1 checks the box and 2 unchecks it; any other value leaves the checkbox
            // as inflated.
            if (checkStates.get(position) == 1) {
                holder.checkBox.setChecked(true);
            } else if (checkStates.get(position) == 2) {
                holder.checkBox.setChecked(false);
            }
            // The checkbox is disabled so it cannot be toggled by itself; its state comes only
            // from checkStates.
            holder.checkBox.setEnabled(false);
        } else {
            holder.emptyIcon.setImageResource(R.mipmap.not_message);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2150, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: 5 messages give 5 rows, and an empty list still gives 1 row for the
        // placeholder.
        if (datas.size() > 0){
            return datas.size();
        } else {
            return 1;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2151, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This returns true, so the long press is consumed and a normal click does not also fire.
        if (longClickListener != null){
            // The tag is the Integer set in bindItem, unboxed here to the row position.
            longClickListener.onItemLongClick(view, (int) view.getTag());
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 2152, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps on the placeholder row are not reported, because datas is empty in that case.
        if (clickListener != null && datas.size() > 0){
            clickListener.onItemClick((View) view, (int) view.getTag());
        }
    }

    /**
     * Receives the view and the position of a long-pressed row.
     */
    public interface OnItemLongClickListener{
        void onItemLongClick(View view, int position);
    }
    /**
     * Receives the view and the position of a tapped message row.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    /**
     * Declared as an inner (non-static) class because it reads datas to know which layout it
     * wraps; the fields for the other layout stay null.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder{
        private ImageView iconView;
        private TextView titleView;
        private TextView typeView;
        private TextView dateView;
        private TextView dataView;
        private RelativeLayout settingLayout;
        private CheckBox checkBox;
        private ImageView emptyIcon;

        public MessageViewHolder(View itemView) {
            super(itemView);
            if (datas.size() > 0) {
                iconView = (ImageView) itemView.findViewById(R.id.img_message_icon);
                titleView = (TextView) itemView.findViewById(R.id.txt_message_name);
                typeView = (TextView) itemView.findViewById(R.id.txt_message_type);
                dateView = (TextView) itemView.findViewById(R.id.txt_message_date);
                dataView = (TextView) itemView.findViewById(R.id.txt_message_data);
                settingLayout = (RelativeLayout) itemView.findViewById(R.id.rl_setting);
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_sitting_office_istrue);
            } else {
                emptyIcon = (ImageView) itemView.findViewById(R.id.not_date);
            }
        }
    }
}
