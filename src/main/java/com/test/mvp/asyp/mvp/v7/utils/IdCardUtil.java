/*
 * Checks an 18-character ID number in a fixed order: length, digits with an optional final X, a
 * strict birth date, a two-digit prefix from a fixed list, and optionally a weighted check
 * character. The first failing check's message is returned; if all pass, the input itself is
 * returned.
 */
package com.test.mvp.asyp.mvp.v7.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 18位居民身份证号码校验
 */
public class IdCardUtil {
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
            "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验身份证号码
     *
     * @param idCard    身份证号码
     * @param checkCode 是否校验最后一位校验码
     * @return 有效时返回号码本身，否则返回错误原因
     */
    public static String validate_effective(String idCard, boolean checkCode) {
        if (idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        String body = idCard.substring(0, 17);
        // Upper-casing lets a lower-case x pass, but the returned value keeps the caller's case.
        char last = Character.toUpperCase(idCard.charAt(17));
        if (!body.matches("\\d{17}") || !(Character.isDigit(last) || last == 'X')) {
            return "身份证号码除最后一位外，都应为数字。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects an impossible month or day, such as 13 or 32, instead of
        // rolling it into the next month or year.
        format.setLenient(false);
        try {
            Date birthday = format.parse(body.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return "身份证生日不在有效范围。";
            }
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        if (!AREA_CODES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (checkCode) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // Each of the 17 digits is multiplied by its weight, and the sum modulo 11 selects the
            // expected character; for example, a sum of 189 leaves 2, so the last character must
            // be X.
            if (CHECK_CODES.charAt(sum % 11) != last) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return idCard;
    }
}
