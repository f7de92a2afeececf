/*
 * Orders patient records by the pinyin of their remark names, putting entries whose pinyin is "@"
 * first and "#" last. compare casts both objects and delegates to compareRecords, which does the
 * ordering.
 */
package com.melvanor.agent.doctor.home.comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.home.bean.MyPantentBean;

import java.util.Comparator;

public class RemarkNameComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object o1, Object o2) {
        // Raw Comparator: an argument that is not a MyPantentBean.RecordsBean throws
        // ClassCastException here.
        return compareRecords((MyPantentBean.RecordsBean) o1, (MyPantentBean.RecordsBean) o2);
    }

    public int compareRecords(MyPantentBean.RecordsBean addFriendBean1, MyPantentBean.RecordsBean addFriendBean2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addFriendBean1, addFriendBean2}, this,
                changeQuickRedirect, false, 2075,
                new Class[]{MyPantentBean.RecordsBean.class, MyPantentBean.RecordsBean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Both names go through PinyinUtils first, so the ordering follows the converted strings
        // rather than the raw characters.
        String pinyin1 = PinyinUtils.getPinyin(addFriendBean1.getRemarkName());
        String pinyin2 = PinyinUtils.getPinyin(addFriendBean2.getRemarkName());

        // "@" entries sort before everything and "#" entries after everything; equal values
        // (including two "@" or two "#") return 0.
        if (pinyin1.equals(pinyin2)) {
            return 0;
        } else if (pinyin1.equals("@") || pinyin2.equals("#")) {
            return -1;
        } else if (pinyin1.equals("#")|| pinyin2.equals("@")) {
            return 1;
        } else {
            // Plain lexicographic String order; for example, "li" against "wang" gives 'l' - 'w' =
            // -11, so li sorts first.
            return pinyin1.compareTo(pinyin2);
        }
    }
}
