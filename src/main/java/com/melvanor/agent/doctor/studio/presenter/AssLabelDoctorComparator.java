/*
 * Orders assistant-label records by the pinyin of their doctor names, running each name through
 * PinyinUtils and comparing the two strings. compare only casts and delegates, so any element that
 * is not a ResBean throws ClassCastException. Before its own logic, compareDoctorNames lets the
 * Robust patch proxy return a result first.
 */
package com.melvanor.agent.doctor.studio.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.studio.bean.AssLabelAssistantBean;

import java.util.Comparator;

//按照医生 姓名 进行拼音排序
public class AssLabelDoctorComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compare(Object o1, Object o2) {
        return compareDoctorNames((AssLabelAssistantBean.ResBean) o1, (AssLabelAssistantBean.ResBean) o2);
    }

    public int compareDoctorNames(AssLabelAssistantBean.ResBean o1, AssLabelAssistantBean.ResBean o2) {
        // If a patch is installed, its result is returned and the pinyin comparison below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 2630,
                new Class[]{AssLabelAssistantBean.ResBean.class, AssLabelAssistantBean.ResBean.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String pinyin1 = PinyinUtils.toPinyin(o1.getDoctorName());
        String pinyin2 = PinyinUtils.toPinyin(o2.getDoctorName());

        // "@" sorts first and "#" sorts last; two of the same marker compare as equal.
        if (pinyin1.equals(pinyin2)) {
            return 0;
        } else if (pinyin1.equals("@") || pinyin2.equals("#")) {
            return -1;
        } else if (pinyin1.equals("#") || pinyin2.equals("@")) {
            return 1;
        } else {
            // String.compareTo orders by character code, so "li" sorts before "zhang" because 'l'
            // comes before 'z'.
            return pinyin1.compareTo(pinyin2);
        }
    }
}
