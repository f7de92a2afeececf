/*
 * Lists patients grouped by letter, each with a name, round avatar, type text and two check boxes.
 * The letter section row is shown only on the first patient of each letter. For that,
 * onBindViewHolder takes the first pinyin character from getLetterForPosition and the first index
 * with that uppercased initial from getPositionForLetter. Box states come from each record's
 * isCheck and isItemCheck flags. Taps toggle a box and report position, type text and the new
 * state to the PatientSortListener. setRecords swaps the list and redraws.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.MyPantentBean;

import java.util.List;

public class PatientSortAdapter extends RecyclerView.Adapter<PatientSortAdapter.PatientSortHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PatientSortListener listener;
    /**
     * Kept as passed in; setRecords replaces it. Counting, section lookup and binding all read
     * this list by position.
     */
    private List<MyPantentBean.RecordsBean> records;
    private LayoutInflater inflater;
    private Context context;

    public PatientSortAdapter(Context context, List<MyPantentBean.RecordsBean> records) {
        this.inflater = LayoutInflater.from(context);
        this.records = records;
        this.context = context;
    }

    @Override
    public PatientSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 2025, new Class[]{ViewGroup.class, int.class}, PatientSortHolder.class);
        if (result.isSupported) {
            return (PatientSortHolder) result.result;
        }
        // All view lookups happen once per holder here, so binding only sets values and
        // visibility.
        View view = inflater.inflate(R.layout.select_sort_item, parent, false);
        PatientSortHolder patientSortHolder = new PatientSortHolder(view);
        patientSortHolder.tagView = view.findViewById(R.id.tag);
        patientSortHolder.nameView = view.findViewById(R.id.name);
        patientSortHolder.iconView = view.findViewById(R.id.img_patient_icon);
        patientSortHolder.checkBox = view.findViewById(R.id.cb_ischecks);
        patientSortHolder.peopleLayout = view.findViewById(R.id.rl_people);
        patientSortHolder.itemLayout = view.findViewById(R.id.rl_item);
        patientSortHolder.typeView = view.findViewById(R.id.type);
        patientSortHolder.itemCheckBox = view.findViewById(R.id.item_ischecks);
        return patientSortHolder;
    }

    @Override
    public void onBindViewHolder(final PatientSortHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 2026, new Class[]{PatientSortHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // The letter header is shown only on the first record of its letter group
        int section = getPositionForLetter(getLetterForPosition(position));
        // Example: if the pinyin strings start with "A", "A", "B", positions 0 and 2 show the
        // section row and position 1 hides it. A -1 result (no match) equals no position, so the
        // row stays hidden.
        if (position == section) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            // The header shows the whole pinyin string returned for the remark name, not only its
            // first character.
            holder.tagView.setText(PinyinUtils.getPinyin(records.get(position).getRemarkName()));
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
        // Handlers are attached only if a listener is already set at bind time. Rows bound earlier
        // get no handlers until they are bound again.
        if (listener != null) {
            holder.peopleLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2032, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Toggles first, then reports the new state. The record's isCheck flag is not
                    // changed here, and the next bind resets the box from that flag. So the
                    // listener must store the state for it to last.
                    if (holder.checkBox.isChecked()) {
                        holder.checkBox.setChecked(false);
                    } else {
                        holder.checkBox.setChecked(true);
                    }
                    // The type string is read from typeView, which binding fills from the record's
                    // getType.
                    listener.onPeopleClicked(holder.peopleLayout, position, holder.typeView.getText().toString(), holder.checkBox.isChecked());
                }
            });
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2033, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    // Works like the people toggle, but for itemCheckBox and the record's
                    // isItemCheck flag.
                    if (holder.itemCheckBox.isChecked()) {
                        holder.itemCheckBox.setChecked(false);
                    } else {
                        holder.itemCheckBox.setChecked(true);
                    }
                    listener.onItemClicked(holder.itemLayout, position, holder.typeView.getText().toString(), holder.itemCheckBox.isChecked());
                }
            });
        }
        holder.nameView.setText(records.get(position).getRemarkName());
        // Round-cropped avatar, with the default patient icon as placeholder and on load error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.patient_icon)
                .error(R.mipmap.patient_icon)
                .priority(Priority.HIGH)
                .transform(new CircleCrop());
        // TextUtils.isEmpty is true for null or empty, so a record without a picture URL loads the
        // default icon directly.
        if (!TextUtils.isEmpty(records.get(position).getPictureUrl())) {
            Glide.with(context).load(records.get(position).getPictureUrl()).apply(options).into(holder.iconView);
        } else {
            Glide.with(context).load(R.mipmap.patient_icon).apply(options).into(holder.iconView);
        }
        // Both boxes are set on every bind because holders are reused. Without this, a recycled
        // row would keep the previous patient's states. setChecked does not fire the click
        // handlers above.
        if (records.get(position).isCheck()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (records.get(position).isItemCheck()) {
            holder.itemCheckBox.setChecked(true);
        } else {
            holder.itemCheckBox.setChecked(false);
        }
        // The click handlers read this text at tap time, so it must match the bound record.
        holder.typeView.setText(records.get(position).getType());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2027, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No empty-state row here: an empty list shows no rows.
        return records.size();
    }

    /**
     * A plain field holder; onCreateViewHolder fills each field.
     */
    public static class PatientSortHolder extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView nameView;
        TextView typeView;
        ImageView iconView;
        CheckBox checkBox;
        CheckBox itemCheckBox;
        RelativeLayout peopleLayout;
        RelativeLayout itemLayout;

        public PatientSortHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * isChick is the box's state after the toggle; type is the row's type text.
     */
    public interface PatientSortListener {
        void onPeopleClicked(View v, int position, String type, boolean isChick);

        void onItemClicked(View v, int position, String type, boolean isChick);
    }

    public void setListener(PatientSortListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the new list as given and redraws every row, including section rows.
     */
    public void setRecords(List<MyPantentBean.RecordsBean> records) {
        if (PatchProxy.proxy(new Object[]{records}, this, changeQuickRedirect, false, 2028, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * Returns the first pinyin character of the remark name as an int, without the case change
     * done in getPositionForLetter.
     */
    public int getLetterForPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2030, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return PinyinUtils.getPinyin(records.get(position).getRemarkName()).charAt(0);
    }

    /**
     * Linear scan from the top, up to getItemCount records. It returns the first index whose
     * uppercased pinyin initial equals letter, else -1. Example: initials "A", "B", "B" and letter
     * 'B' give 1. It runs once for each bind.
     */
    public int getPositionForLetter(int letter) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(letter)}, this, changeQuickRedirect, false, 2031, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (int i = 0; i < getItemCount(); i++) {
            char sortStr = PinyinUtils.getPinyin(records.get(i).getRemarkName()).toUpperCase().charAt(0);
            if (sortStr == letter) {
                return i;
            }
        }
        return -1;
    }
}
