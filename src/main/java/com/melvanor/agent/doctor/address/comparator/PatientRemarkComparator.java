/*
 * Orders patient records by the sort letter that PinyinUtils derives from each remark name, for
 * use with a sorting routine such as Collections.sort. Only the letter is compared, so records
 * whose names share a letter compare equal and keep whatever relative order the sort leaves them
 * in.
 */
package com.melvanor.agent.doctor.address.comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;

import java.util.Comparator;

/**
 * title 按照病人备注名进行排序
 */
public class PatientRemarkComparator implements Comparator{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Casts both arguments, so any object that is not a MyPantentBean.RecordsBean throws
     * ClassCastException.
     */
    @Override
    public int compare(Object o, Object t1) {
        return compareRemarkNames((MyPantentBean.RecordsBean) o, (MyPantentBean.RecordsBean) t1);
    }

    public int compareRemarkNames(MyPantentBean.RecordsBean body1, MyPantentBean.RecordsBean body2) {
        // A loaded hot patch for this method supplies the result instead.
        if (PatchProxy.isSupport(new Object[]{body1, body2}, this, changeQuickRedirect, false, 515, new Class[]{MyPantentBean.RecordsBean.class, MyPantentBean.RecordsBean.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{body1, body2}, this, changeQuickRedirect, false, 515, new Class[]{MyPantentBean.RecordsBean.class, MyPantentBean.RecordsBean.class}, Integer.TYPE);
        }
        String tag1 = PinyinUtils.getSortLetter(body1.getRemarkName());
        String tag2 = PinyinUtils.getSortLetter(body2.getRemarkName());
        // The "@" and "#" checks come before compareTo, so these two tags sort at the ends. Equal
        // tags are checked first, so they are reported as equal.
        if (tag1.equals(tag2)) {
            return 0;
        } else if (tag1.equals("@") || tag2.equals("#")) {
            return -1;
        } else if (tag1.equals("#") || tag2.equals("@")) {
            return 1;
        } else {
            // Reached only for two different tags, neither of them @ or #; compareTo works on
            // UTF-16 code units, so tags B and D give 66 − 68 = −2 and B sorts first.
            return tag1.compareTo(tag2);
        }
    }
}
