/*
 * Orders tag-filtered patient entries by the sort letter that PinyinUtils derives from each remark
 * name. Only that letter is compared, so the order among entries with the same letter is left to
 * the sorting routine.
 */
package com.melvanor.agent.doctor.address.comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;

import java.util.Comparator;

/**
 * title 按照病人备注名进行排序
 */
public class TagPatientRemarkComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts both arguments, so any object that is not a TagByPatientBean.ResBean.ListBean throws
     * ClassCastException.
     */
    @Override
    public int compare(Object o, Object t1) {
        return compareRemarkNames((TagByPatientBean.ResBean.ListBean) o, (TagByPatientBean.ResBean.ListBean) t1);
    }

    public int compareRemarkNames(TagByPatientBean.ResBean.ListBean body1, TagByPatientBean.ResBean.ListBean body2) {
        // A loaded hot patch for this method supplies the result instead.
        if (PatchProxy.isSupport(new Object[]{body1, body2}, this, changeQuickRedirect, false, 516, new Class[]{TagByPatientBean.ResBean.ListBean.class, TagByPatientBean.ResBean.ListBean.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{body1, body2}, this, changeQuickRedirect, false, 516, new Class[]{TagByPatientBean.ResBean.ListBean.class, TagByPatientBean.ResBean.ListBean.class}, Integer.TYPE);

        }
        String tag1 = PinyinUtils.getSortLetter(body1.getRemarkName());
        String tag2 = PinyinUtils.getSortLetter(body2.getRemarkName());
        // Entries that share a sort letter compare as equal; "@" sorts first and "#" sorts last.
        if (tag1.equals(tag2)) {
            return 0;
        } else if (tag1.equals("@") || tag2.equals("#")) {
            return -1;
        } else if (tag1.equals("#") || tag2.equals("@")) {
            return 1;
        } else {
            // Plain code-unit order applies to the remaining tags: A against C gives 65 − 67 = −2,
            // and Z (90) sorts before a (97).
            return tag1.compareTo(tag2);
        }
    }
}
