package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.view.View;

import com.melvanor.agent.doctor.account.adapter.ExpertListAdapter;
import com.melvanor.agent.doctor.home.bean.SelectExpertBean;

import java.util.List;

/**
 * The studio list of the quick switch: a tap hands on the studio's id when it is the one in use
 * (selectFlag), and an empty id for any other studio.
 */
public class ExpertAdapter extends ExpertListAdapter {
    private List<SelectExpertBean.ResBean> experts;
    private String selectFlag;

    public interface ExpertItemClickListener {
        void onItemClick(View view, int position, String id);
    }

    /**
     * The same list goes to the base adapter and is kept here to look up the tapped studio's id.
     */
    public ExpertAdapter(Context context, List<SelectExpertBean.ResBean> experts, String selectFlag) {
        super(context, experts);
        this.experts = experts;
        this.selectFlag = selectFlag;
    }

    public void setOnItemClickListener(final ExpertItemClickListener listener) {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Concatenation turns the id into text, so it can be compared with selectFlag.
                String id = experts.get(pos).getExpertId() + "";
                // Any studio other than selectFlag yields an empty id. A null selectFlag never
                // matches.
                listener.onItemClick(view, pos, id.equals(selectFlag) ? id : "");
            }
        });
    }
}
