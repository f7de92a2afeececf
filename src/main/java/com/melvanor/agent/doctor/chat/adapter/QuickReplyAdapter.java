/*
 * Lists quick-reply templates, each row showing the template text and a delete button. Every bind
 * attaches new click handlers to the delete button and the content area that report the bound
 * position to DeleteClickListener or ContentClickListener, whichever is set. The row view itself
 * has no click handler or position tag; the position travels in the handlers.
 */
package com.melvanor.agent.doctor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvanor.agent.doctor.chat.R;
import com.melvanor.agent.doctor.chat.bean.QuickReplyBean;

import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and read on every size and bind call.
     */
    List<QuickReplyBean.ResBean> templates;
    private View view;
    private ContentClickListener contentListener;
    private DeleteClickListener deleteListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuickReplyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createHolder(parent, viewType);
        return holder;
    }

    public interface ContentClickListener {
        void onItemClick(View view, int Position);
    }

    public interface DeleteClickListener {
        void onItemClick(View view, int Position);
    }

    public void setDeleteListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setContentListener(ContentClickListener contentListener) {
        this.contentListener = contentListener;
    }

    public QuickReplyAdapter(Context context, List<QuickReplyBean.ResBean> templates) {
        this.context = context;
        this.templates = templates;

    }

    public QuickReplyHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not applied.
        view = View.inflate(context, R.layout.my_quick_reply_item, null);
        return new QuickReplyHolder(view);
    }

    public void bindHolder(QuickReplyHolder holder, final int position) {
        holder.descView.setText(templates.get(position).getTemplateContent());
        // Handlers are replaced on every bind, so a reused holder reports its new position rather
        // than the one it held before.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read at click time, so one set after binding still takes effect.
                if (deleteListener != null) {
                    // position is the index captured at bind; after templates changes, rows must
                    // be rebound to report current indexes, e.g. after removing index 1 of 3
                    // without rebinding, the row now at index 1 still reports 2.
                    deleteListener.onItemClick(v, position);
                }
            }
        });
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentListener != null) {
                    contentListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows; there is no empty-state row.
        return templates.size();
    }

    class QuickReplyHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private Button deleteButton;
        private RelativeLayout contentLayout;

        public QuickReplyHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_desc);
            deleteButton = itemView.findViewById(R.id.delete);
            contentLayout = itemView.findViewById(R.id.layout);
        }
    }
}
