/*
 * Binds lecture entries into rows showing a cover image, name, creation date and study count.
 * `onCreateViewHolder` and `onBindViewHolder` delegate to `createHolder` and `bindHolder`, each
 * guarded by the patch redirect. `bindHolder` stores the row position in the item view's tag. The
 * click listener set in `ClassViewHolder` reads that tag back and passes it to
 * `itemClickListener`.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.ExpertClassBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 名医课堂recycler适配器
 */

public class ExpertClassAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Static redirect checked by the `PatchProxy.proxy` calls here. When it does not handle a
     * call, the method body runs.
     */
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
    private Context context;
    List<ExpertClassBean.ResBean> classes;

    private View inflatedView;//加载后的视图

    private OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ClassViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public ExpertClassAdapter(Context context, List<ExpertClassBean.ResBean> classes) {
        this.context = context;
        this.classes = classes;
    }
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 1968, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }else {
            // Returns type 1 for every row when the list has entries and 2 when it is empty.
            // `createHolder` ignores the type and inflates the same layout, and with an empty list
            // `getItemCount` is 0, so no rows are created.
            if (classes.size() > 0){
                return 1;
            }else {
                return 2;
            }
        }

    }

    public   ClassViewHolder createHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 1969, new Class[]{ViewGroup.class, int.class}, ClassViewHolder.class);
        if (result.isSupported) {
            return (ClassViewHolder) result.result;
        }else {
            // Inflated with a null parent, so the root's layout attributes from the XML are not
            // applied as `RecyclerView` layout params.
            inflatedView = View.inflate(context, R.layout.expert_class_item, null);
            // `ClassViewHolder`'s constructor sets another listener on this same view. A view
            // keeps only its last `OnClickListener`, so taps reach the holder's listener.
            inflatedView.setOnClickListener(this);
            return new ClassViewHolder(inflatedView);
        }

    }

    public  void bindHolder(ClassViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 1970, new Class[]{ClassViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }else {
            // The position is stored on each bind, so a recycled view always carries the position
            // it currently shows. The click handler casts this tag back to int.
            holder.itemView.setTag(position);
            Glide.with(context).load(classes.get(position).getLctCoverImgUrl()).into(holder.coverImage);
            // A new formatter is built on each bind and prints only the day part in the device's
            // default time zone. `format(Object)` accepts a `Date` or a `Number` of milliseconds.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            String strDate = sf.format(classes.get(position).getLctCreateTime());
            holder.titleText.setText(classes.get(position).getLctName());
            holder.timeText.setText(strDate);
            // Appends the count to a fixed suffix, so `getActualNumber()` 12 shows as "12次学习".
            holder.studyCountText.setText(classes.get(position).getActualNumber() + "次学习");
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1971, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }else {
            if (classes.size() > 0 ){
                return classes.size();
            }else {
                return 0;//返回0则什么都不显示
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    class ClassViewHolder extends  RecyclerView.ViewHolder {
        private ImageView coverImage;
        private TextView titleText;
        private TextView timeText;
        private TextView studyCountText;
        public ClassViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            studyCountText = (TextView) itemView.findViewById(R.id.study_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1972, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }else {
                        // Taps made before `setItemClickListener` is called are ignored instead of
                        // throwing.
                        if (itemClickListener != null){
                            itemClickListener.onItemClick(view, (int) view.getTag());
                        }
                    }
                }
            });
        }
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
