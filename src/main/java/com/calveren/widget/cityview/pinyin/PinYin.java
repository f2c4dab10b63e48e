/*
 * Converts a string to pinyin one char at a time with pinyin4j, using a single fixed output format
 * and appending each result in order.
 */
package com.calveren.widget.cityview.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class PinYin {

    /**
     * Lower-case pinyin without tones, syllables joined, e.g. "北京" gives "beijing". A character
     * with several readings takes its first one; other characters are kept as they are.
     */
    public static String getPinYin(String input) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // With WITH_V the vowel ü is written as v, so the output stays plain ASCII letters for
        // Chinese characters.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            String[] readings = null;
            try {
                // pinyin4j returns null for a char that is not a Chinese character, such as a
                // digit or Latin letter, so that char falls to the copy branch below.
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format is set the same way on every call; if pinyin4j rejects it, readings
                // stays null and the char is copied unchanged.
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
