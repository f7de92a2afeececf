package com.melvanor.agent.doctor.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of names, for A-Z sorting and the side index. A name that does not start with a letter
 * (after conversion) sorts under "#".
 */
public class PinyinUtils {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** Upper-case pinyin of the whole name, or "#" when it does not start with a letter. */
    public static String getPinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtils.log("PinyinUtils", e.getMessage());
            }
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c).toUpperCase());
        }
        return sb.length() > 0 && sb.charAt(0) >= 'A' && sb.charAt(0) <= 'Z' ? sb.toString() : "#";
    }

    public static String toPinyin(String name) {
        return getPinyin(name);
    }

    /** "A".."Z" or "#". */
    public static String getFirstLetter(String name) {
        return getPinyin(name).substring(0, 1);
    }

    public static String getSortLetter(String name) {
        return getFirstLetter(name);
    }
}
