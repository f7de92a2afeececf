/*
 * Shows doctors who can be invited, each as a row with a round avatar, a name and an add button.
 * createInviteViewHolder inflates the row layout and the holder looks up its three views once.
 * bindInviteViewHolder then fills them from the list entry at that position. Pressing the add
 * button passes the button view and the bound position to the listener from
 * setOnItemClickListener, which has to be set before any button is pressed. The row count is the
 * list's size, and an empty list shows no placeholder row.
 */
package com.melvanor.agent.doctor.studio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.studio.R;
import com.melvanor.agent.doctor.studio.bean.GetInviteDoctorBean;

import java.util.List;

public class InviteDoctorAdapter extends RecyclerView.Adapter{
    List<GetInviteDoctorBean.ResBean.AListBean> list;
    private Context context;
    /**
     * Holds only the most recently inflated row and is overwritten on each createInviteViewHolder
     * call.
     */
    private View itemView;
    public static ChangeQuickRedirect patchRedirect;
    private OnInviteItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because createInviteViewHolder always returns an InviteViewHolder.
        bindInviteViewHolder((InviteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInviteViewHolder(parent, viewType);
    }

    public interface OnInviteItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnInviteItemClickListener listener) {
        this.itemClickListener = listener;
    }
    public InviteDoctorAdapter(Context context, List<GetInviteDoctorBean.ResBean.AListBean> list){
        this.context = context;
        this.list = list;
    }

    class InviteViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private Button addButton;

        public InviteViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding a recycled holder does not
            // search the layout again.
            iconView = (ImageView) itemView.findViewById(R.id.img_icon);
            nameView = (TextView) itemView.findViewById(R.id.name);
            addButton = (Button) itemView.findViewById(R.id.add_button);

        }
    }

    public InviteViewHolder createInviteViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 2618, new Class[]{ViewGroup.class, Integer.TYPE}, InviteViewHolder.class);
        if (result.isSupported) {
            return (InviteViewHolder) result.result;
        }
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // resolved against the RecyclerView.
        itemView=View.inflate(context, R.layout.new_assistant_item, null);
        InviteViewHolder holder=new InviteViewHolder(itemView);
        return holder;
    }

    public void bindInviteViewHolder(final InviteViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 2619, new Class[]{InviteViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The row is tagged with its bound position, and that tag is refreshed on every bind.
        holder.itemView.setTag(position);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2621, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Passes the add button itself as the view, not the row, along with the position
                // captured at bind time.
                itemClickListener.onItemClick(v,position);
            }
        });
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.patient_icon) //加载成功之前占位图
                .error(R.mipmap.patient_icon) //加载错误之后的错误图
                .priority(Priority.HIGH)//设置优先级高
                .transform(new CircleCrop());
        // TextUtils.isEmpty covers both null and "", and in either case the default icon is loaded
        // with the same circular options.
        if (!TextUtils.isEmpty(list.get(position).getDoctorPic())) {
            Glide.with(context).load(list.get(position).getDoctorPic()).apply(requestOptions).into(holder.iconView);
        }else{
            Glide.with(context).load(R.mipmap.patient_icon).apply(requestOptions).into(holder.iconView);
        }
        // The label comes from getEmplName.
        holder.nameView.setText(list.get(position).getEmplName());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2620, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return list.size();
    }
}
