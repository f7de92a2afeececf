/*
 * Binds a caller-owned list of studio entries to rows of R.layout.select_expert_item, each showing
 * the name, a Glide-loaded picture and a label that depends on whether the entry's expert id
 * matches the doctorId stored in SpUtils. The adapter reads the list live on each call, so the
 * caller changes it and then notifies the adapter. Taps go to an optional ItemClickListener set
 * after construction.
 */
package com.melvanor.agent.doctor.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.bean.SelectExpertBean;

import java.util.List;

/**
 * The studios to work in: the owner's picture, the studio's name, and whether it is one's own.
 */
public class ExpertListAdapter extends RecyclerView.Adapter<ExpertListAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it on every call, so
     * it must not be null.
     */
    private List<SelectExpertBean.ResBean> experts;
    /**
     * May stay null, and clicks are then ignored.
     */
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ExpertListAdapter(Context context, List<SelectExpertBean.ResBean> experts) {
        this.context = context;
        this.experts = experts;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.select_expert_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SelectExpertBean.ResBean expert = experts.get(position);
        holder.nameView.setText(expert.getExpertName());
        // The stored doctorId is cast to String and the expert id is turned into text by
        // concatenation, so both sides compare as strings; e.g. stored "12" and expert id 12 give
        // "12".equals("12"), and the own-studio label shows. A stored value that is not a String
        // throws ClassCastException at the cast.
        boolean own = ((String) SpUtils.getInstance().get("doctorId", "")).equals(expert.getExpertId() + "");
        holder.typeView.setText(own ? R.string.expert_type_own : R.string.expert_type_collaborator);
        // The same drawable serves as placeholder while loading and as the fallback on failure, so
        // a recycled row does not keep showing another expert's picture.
        Glide.with(context).load(expert.getDoctorPic())
                .apply(new RequestOptions().placeholder(R.drawable.expert_pic_placeholder).error(R.drawable.expert_pic_placeholder))
                .into(holder.picView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return experts.size();
    }

    /**
     * Finds the three row views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        TextView nameView;
        TextView typeView;

        ViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.img_expert_pic);
            nameView = (TextView) itemView.findViewById(R.id.txt_expert_name);
            typeView = (TextView) itemView.findViewById(R.id.txt_expert_type);
        }
    }
}
