/*
 * Lists message templates in a RecyclerView, or shows a single prompt row when the list is empty.
 * getItemCount, getItemViewType, TemplateHolder and onBindViewHolder each check whether templates
 * is empty. With templates there is one type-1 row per template. With none there is one type-2
 * prompt row. onCreateViewHolder inflates the layout for the type, the holder finds that layout's
 * views, and binding fills either the title or the prompt. Taps on a row or its delete button go,
 * with the bound position, to the MessageTemplateListener given to setListener.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.GetMsgListBean;

import java.util.List;

public class MessageTemplateAdapter extends RecyclerView.Adapter<MessageTemplateAdapter.TemplateHolder> implements View.OnClickListener {
    /**
     * Patch hook read by the PatchProxy.proxy guards in this class's methods; while no patch
     * handles a call (isSupported false), the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private MessageTemplateListener listener;
    /**
     * The constructor keeps the caller's list as given. Row count, view type, holder lookups and
     * binding all read its current size.
     */
    List<GetMsgListBean.ResBean> templates;
    /**
     * Written only by onCreateViewHolder; it holds the row view inflated most recently.
     */
    private View currentView;

    public void setListener(MessageTemplateListener listener) {
        this.listener = listener;
    }

    public MessageTemplateAdapter(Context context, List<GetMsgListBean.ResBean> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public TemplateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When an applied patch handles this call, its result is returned and the body is skipped.
        // The same guard opens each patchable method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2034, new Class[]{ViewGroup.class, int.class}, TemplateHolder.class);
        if (result.isSupported) {
            return (TemplateHolder) result.result;
        }
        // Type 1 (templates exist) gets the template row, inflated with no parent, with this
        // adapter as its click listener. Any other type gets the prompt layout, inflated against
        // parent but not attached, since RecyclerView attaches rows itself.
        if (viewType == 1) {
            currentView = View.inflate(context, R.layout.send_msg_list_item, null);
            currentView.setOnClickListener(this);
        } else {
            currentView = LayoutInflater.from(context).inflate(R.layout.not_msg_list_item, parent, false);
        }
        return new TemplateHolder(currentView);
    }

    @Override
    public void onBindViewHolder(TemplateHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2035, new Class[]{TemplateHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The row's tag holds the position it was last bound to.
        holder.itemView.setTag(position);
        // This is the same emptiness test the holder used, so template rows have titleView,
        // deleteButton and itemLayout, and the prompt row has only promptView.
        if (this.templates.size() > 0) {
            holder.titleView.setText(templates.get(position).getTemplateContent());
            // The listener field is read at tap time, so a listener set after binding still gets
            // clicks. Position is the value captured when the row was bound.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2038, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClicked(v, position);
                    }
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2039, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDeleteClicked(v, position);
                    }
                }
            });
        } else {
            // Empty-state text telling the user there are no message templates yet and to create
            // one first.
            holder.promptView.setText("暂无消息模板，请先创建消息模板");
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2036, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: 3 templates give 3 rows; 0 templates fall through to the single prompt row.
        if (templates.size() > 0) {
            return templates.size();
        }
        // A single prompt row is shown when there are no templates
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2037, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: with 2 templates, positions 0 and 1 are both type 1; with none, the only
        // position, 0, is type 2.
        if (templates.size() > 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * An inner class, so it can read templates. It looks up only the views of the layout chosen by
     * the emptiness test and leaves the other fields null.
     */
    class TemplateHolder extends RecyclerView.ViewHolder {
        private TextView promptView;
        private TextView titleView;
        private Button deleteButton;
        private RelativeLayout itemLayout;

        public TemplateHolder(View itemView) {
            super(itemView);
            if (templates.size() > 0) {
                titleView = itemView.findViewById(R.id.tv_title);
                deleteButton = itemView.findViewById(R.id.delete);
                itemLayout = itemView.findViewById(R.id.item);
            } else {
                promptView = itemView.findViewById(R.id.tv_prompt);
            }
        }
    }

    /**
     * Each callback gets the tapped view and the adapter position captured at bind time.
     */
    public interface MessageTemplateListener {
        void onItemClicked(View v, int position);

        void onDeleteClicked(View v, int position);
    }
}
