/*
 * Orders assistant records by the pinyin of their doctor names, converting each name with
 * PinyinUtils and comparing the results. compare only casts its arguments to RecordsBean and
 * delegates, so mixed element types fail with ClassCastException. Both arguments must be non-null,
 * since getDoctorName is called on each.
 */
package com.melvanor.agent.doctor.studio.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.studio.bean.GetAssistantBean;

import java.util.Comparator;

//按照医生 姓名 进行拼音排序
public class GetAssistantDoctorComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object o1, Object o2) {
        return compareDoctorNames((GetAssistantBean.RecordsBean) o1, (GetAssistantBean.RecordsBean) o2);
    }

    public int compareDoctorNames(GetAssistantBean.RecordsBean o1, GetAssistantBean.RecordsBean o2) {
        // When the Robust proxy reports a supported patch, its result replaces the whole
        // comparison.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 2631,
                new Class[]{GetAssistantBean.RecordsBean.class, GetAssistantBean.RecordsBean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String pinyin1 = PinyinUtils.toPinyin(o1.getDoctorName());
        String pinyin2 = PinyinUtils.toPinyin(o2.getDoctorName());

        // "@" is forced before and "#" after every other name; names are otherwise compared by
        // their pinyin string, and two of the same marker compare as equal.
        if (pinyin1.equals(pinyin2)) {
            return 0;
        } else if (pinyin1.equals("@") || pinyin2.equals("#")) {
            return -1;
        } else if (pinyin1.equals("#") || pinyin2.equals("@")) {
            // For pinyin1 "#" and pinyin2 "@", the previous branch fails on both tests, so this
            // branch returns 1, matching the -1 given for the reverse order.
            return 1;
        } else {
            return pinyin1.compareTo(pinyin2);
        }
    }
}
