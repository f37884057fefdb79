package com.mirario.news.util;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

/**
 * 拼音首字母, for the letter index of the car brand list.
 */
public class PinyinUtils {

    /**
     * The upper-case first letter of the text's pinyin (a Latin first letter is taken as it is);
     * "#" when there is none.
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        return letterOf(pinyin);
    }

    /**
     * As getFirstLetter, for the car brand list, whose header row (hot brands) has the initial "0":
     * that row's letter is 热门.
     */
    public static String getCarFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        if ("0".equals(pinyin)) {
            return "热门";
        }
        return letterOf(pinyin);
    }

    private static String letterOf(String text) {
        String first = text.substring(0, 1);
        char c = first.toUpperCase().charAt(0);
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        // 汉字: ICU's Han-Latin transliteration gives the pinyin
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && c > 0x7f) {
            String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first);
            if (!TextUtils.isEmpty(latin)) {
                char l = latin.toUpperCase().charAt(0);
                if (l >= 'A' && l <= 'Z') {
                    return String.valueOf(l);
                }
            }
        }
        return "#";
    }
}
