package com.melvanor.agent.doctor.common.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The index letter of names (pinyin for Chinese), for A-Z sorting, section headers and the side
 * index. A name that does not start with a letter sorts under "#".
 */
public class PinyinUtils {

    /**
     * This format is shared. The static block sets it once, and after that it is only read.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The index letter of a name: "A".."Z" from the pinyin of its first character, else "#". */
    public static String getFirstLetter(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        // This is the fallback when there is no pinyin: the first character itself, uppercased.
        String letter = String.valueOf(name.charAt(0)).toUpperCase();
        try {
            // Returns null for a character that is not Chinese. A character with several readings
            // yields all of them, and the first wins.
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0), FORMAT);
            if (readings != null && readings.length > 0) {
                // The format is uppercase and toneless. For example, 张 gives ZHANG, so the letter
                // is Z.
                letter = readings[0].substring(0, 1);
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            LogUtils.log("PinyinUtils", e.getMessage());
        }
        // Digits, symbols and non-Latin letters fall under "#". For example, "3rd" gives "#".
        return letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z' ? letter : "#";
    }

    /**
     * Returns only the single index letter, the same as getFirstLetter.
     */
    public static String getPinyin(String name) {
        return getFirstLetter(name);
    }

    public static String toPinyin(String name) {
        return getFirstLetter(name);
    }

    public static String getSortLetter(String name) {
        return getFirstLetter(name);
    }
}
