/*
 * Builds the views for a two-level expandable list of groups and their checkable children. The two
 * lists run in parallel: `children.get(i)` holds the entries shown under `groups.get(i)`. Each
 * data and view method first asks the patch redirect and returns its result when it reports the
 * call as supported; otherwise it reads the bean lists. `getGroupView` and `getChildView` reuse
 * recycled rows through holders kept in the view tag and take check and open state from the beans.
 * Their click handlers toggle only the on-screen controls and report the new state to the
 * listener, which must be set with `setListener` before rows can be tapped.
 */
package com.melvanor.agent.doctor.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.home.R;
import com.melvanor.agent.doctor.home.bean.ChildBean;
import com.melvanor.agent.doctor.home.bean.GroupBean;

import java.util.List;

public class ExpandableGroupAdapter extends BaseExpandableListAdapter {
    /**
     * Static redirect consulted by every `PatchProxy.proxy` call in this class. When it does not
     * handle a call, `isSupported` is false and the method body below runs.
     */
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
    private List<GroupBean> groups;
    /**
     * Indexed by group position, so it needs at least as many entries as `groups`. Otherwise
     * `getChildrenCount` and `getChildView` throw `IndexOutOfBoundsException` for the later
     * groups.
     */
    private List<List<ChildBean>> children;
    private Context context;
    private OnGroupItemClickListener listener;
    /**
     * Position of the group that shows the custom-label header. Group 0 shows the system-label
     * header unless it is this index.
     */
    private int customGroupIndex;

    public ExpandableGroupAdapter(Context context, List<GroupBean> groups, List<List<ChildBean>> children, int customGroupIndex) {
        this.context = context;
        this.groups = groups;
        this.children = children;
        this.customGroupIndex = customGroupIndex;
    }

    public int getGroupCount() {
        // The method arguments are packed into an `Object` array and their types into a `Class`
        // array so the redirect can match the call. The same pattern is repeated in each guarded
        // method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1958, new Class[0], int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return groups.size();
        }
    }

    public int getChildrenCount(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 1959, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            return children.get(groupPosition).size();
        }
    }

    public Object getGroup(int groupPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition)}, this, patchRedirect, false, 1960, new Class[]{int.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        } else {
            return groups.get(groupPosition);
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition)}, this, patchRedirect, false, 1961, new Class[]{int.class, int.class}, Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        } else {
            return children.get(groupPosition).get(childPosition);
        }
    }

    /**
     * Ids are plain positions, so child ids repeat across groups. `hasStableIds` returning false
     * tells the list not to treat them as stable across data changes.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    /**
     * Child rows are not selectable through the list itself. Taps are picked up by the
     * `rootLayout` click listener set in `getChildView`.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setListener(OnGroupItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the views found in one inflated group row, so `findViewById` runs only once per row
     * instead of on every bind.
     */
    class GroupViewHolder {
        CheckBox checkBox;
        TextView tagText;
        RelativeLayout itemLayout, labelLayout;
        ImageView closeIcon, openIcon;
        TextView labelText;
    }

    class ChildViewHolder {
        CheckBox checkBox;
        ImageView avatar;
        TextView nameText;
        RelativeLayout rootLayout;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The boolean `isExpanded` is handed to the redirect as a `Byte` of 1 or 0. The body below
        // never reads it and takes the open state from the bean instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Byte(isExpanded ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 1962, new Class[]{int.class, boolean.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            final GroupViewHolder groupHolder;
            // A new row is inflated and its holder stored in the tag only when the list has no
            // recycled view. A recycled view already carries its holder.
            if (convertView == null) {
                groupHolder = new GroupViewHolder();
                convertView = View.inflate(context, com.melvanor.agent.doctor.home.R.layout.expand_item, null);
                groupHolder.checkBox = (CheckBox) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.item_ischecks);
                groupHolder.tagText = (TextView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.tag);
                groupHolder.itemLayout = (RelativeLayout) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.rl_item);
                groupHolder.closeIcon = (ImageView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.img_close);
                groupHolder.openIcon = (ImageView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.img_open);
                groupHolder.labelLayout = (RelativeLayout) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.rl);
                groupHolder.labelText = (TextView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.tv_label);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupViewHolder) convertView.getTag();
            }
            groupHolder.tagText.setText(groups.get(groupPosition).getName());
            groupHolder.checkBox.setChecked(groups.get(groupPosition).isCheck());
            // Exactly one of the two arrow icons is visible, chosen by the bean's `isOpen` flag.
            // Each bind resets both icons, so a recycled row never keeps another group's arrow.
            if (groups.get(groupPosition).isOpen()) {
                groupHolder.closeIcon.setVisibility(View.GONE);
                groupHolder.openIcon.setVisibility(View.VISIBLE);
            } else {
                groupHolder.closeIcon.setVisibility(View.VISIBLE);
                groupHolder.openIcon.setVisibility(View.GONE);
            }
            // The custom branch is tested first. With `customGroupIndex` 3, group 0 shows the
            // system header, group 3 the custom header, and every other group hides the label bar.
            // With `customGroupIndex` 0, group 0 shows the custom header.
            if (groupPosition == customGroupIndex) {
                groupHolder.labelLayout.setVisibility(View.VISIBLE);
                groupHolder.labelText.setText("自定义标签");
            } else if (groupPosition == 0) {
                groupHolder.labelLayout.setVisibility(View.VISIBLE);
                groupHolder.labelText.setText("系统标签");
            } else {
                groupHolder.labelLayout.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind so that the captured `groupPosition` and
            // holder belong to the row currently shown, even in a recycled view.
            groupHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1964, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else if (groupHolder.checkBox.isChecked()) {
                        groupHolder.checkBox.setChecked(false);
                    } else {
                        groupHolder.checkBox.setChecked(true);
                    }
                    listener.onGroupCheck(view, groupPosition, groupHolder.checkBox.isChecked());
                }
            });
            // Tapping the closed arrow swaps to the open arrow at once. Actual expanding is left
            // to the listener, which both arrows call with the same method; the tapped view tells
            // them apart.
            groupHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1965, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        groupHolder.closeIcon.setVisibility(View.GONE);
                        groupHolder.openIcon.setVisibility(View.VISIBLE);
                        listener.onGroupArrowClick(view, groupPosition);
                    }
                }
            });
            groupHolder.openIcon.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1966, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else {
                        groupHolder.closeIcon.setVisibility(View.VISIBLE);
                        groupHolder.openIcon.setVisibility(View.GONE);
                        listener.onGroupArrowClick(view, groupPosition);
                    }
                }
            });
            return convertView;
        }
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(groupPosition), new Integer(childPosition), new Byte(isLastChild ? (byte) 1 : (byte) 0), convertView, parent}, this, patchRedirect, false, 1963, new Class[]{int.class, int.class, boolean.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            final ChildViewHolder childHolder;
            if (convertView == null) {
                childHolder = new ChildViewHolder();
                convertView = View.inflate(context, com.melvanor.agent.doctor.home.R.layout.expand_item_item, null);
                childHolder.checkBox = (CheckBox) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.cb_ischecks);
                childHolder.avatar = (ImageView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.img_patient_icon);
                childHolder.nameText = (TextView) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.name);
                childHolder.rootLayout = (RelativeLayout) convertView.findViewById(com.melvanor.agent.doctor.home.R.id.rl_people);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildViewHolder) convertView.getTag();
            }
            String avatarUrl = children.get(groupPosition).get(childPosition).getPictureUrl();
            // Avatar options: center crop, then a circle crop, at high load priority, with the
            // bundled patient icon shown both while loading and on error.
            RequestOptions options = new RequestOptions().centerCrop().placeholder(com.melvanor.agent.doctor.home.R.mipmap.patient_icon).error(com.melvanor.agent.doctor.home.R.mipmap.patient_icon).priority(Priority.HIGH).transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            // `TextUtils.isEmpty` is true for both null and "". In that case the bundled icon is
            // loaded without these options, so it is not circle-cropped.
            if (!TextUtils.isEmpty(avatarUrl)) {
                Glide.with(context).load(avatarUrl).apply(options).into(childHolder.avatar);
            } else {
                Glide.with(context).load(Integer.valueOf(com.melvanor.agent.doctor.home.R.mipmap.patient_icon)).into(childHolder.avatar);
            }
            childHolder.nameText.setText(children.get(groupPosition).get(childPosition).getRemarkName());
            childHolder.checkBox.setChecked(children.get(groupPosition).get(childPosition).isCheck());
            // Same toggle-then-report pattern as the group row. The child bean's `isCheck` is left
            // unchanged here.
            childHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                public static com.meituan.robust.ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1967, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    } else if (childHolder.checkBox.isChecked()) {
                        childHolder.checkBox.setChecked(false);
                    } else {
                        childHolder.checkBox.setChecked(true);
                    }
                    listener.onChildCheck(view, groupPosition, childPosition, childHolder.checkBox.isChecked());
                }
            });
            return convertView;
        }
    }

    /**
     * Callbacks for arrow taps and for group or child check toggles. The boolean passed is the
     * checkbox state after the toggle.
     */
    public interface OnGroupItemClickListener {
        void onGroupArrowClick(View view, int groupPosition);

        void onChildCheck(View view, int groupPosition, int childPosition, boolean isCheck);

        void onGroupCheck(View view, int groupPosition, boolean isCheck);
    }
}
