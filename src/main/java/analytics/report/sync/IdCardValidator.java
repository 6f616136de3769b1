/*
 * Checks an identity-card number string and returns a decoded message string for the first check
 * it fails, or a final message when none fails. validateIdCard turns a 15- or 18-character input
 * into a body and runs these steps in order: a pattern test on the body, a pattern test and range
 * tests on the birth date inside it, a lookup of its first two characters in the table from
 * getProvinceCodes, and a weighted mod-11 check character. isNumericBody and isDateFormat are the
 * regex helpers for the first two steps. No state is kept between calls.
 */
package analytics.report.sync;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdCardValidator {

    /**
     * 正则表达式判断日期格式
     */
    public static boolean isDateFormat(String sDate) {
        // The pattern is compiled on every call, and matches() requires the whole string to fit
        // the pattern, not just a prefix.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 77));
        Matcher match = pattern.matcher(sDate);
        if (match.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 正则表达式判断数字
     */
    public static boolean isNumericBody(String sNumber) {
        // This uses the same whole-string match as isDateFormat and is applied to the body before
        // any of its characters are parsed as numbers.
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 239));
        Matcher match = pattern.matcher(sNumber);
        if (match.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 验证身份证
     */
    public static String validateIdCard(String idCard) {
        // There are eleven check characters, one for each possible remainder of a sum modulo 11,
        // so the index total % 11 always falls inside this array.
        String[] validateCodes = { StringDecoder.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 188), StringDecoder2.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 180),
                StringDecoder2.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 183),
                StringDecoder.decode(new byte[]{}, 71) };
        // There are seventeen weights, one per body position. They are kept as strings and parsed
        // with Integer.parseInt inside the checksum loop.
        String[] validateWeights = { StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 201),
                StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 58),
                StringDecoder.decode(new byte[]{}, 233), StringDecoder2.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 110), StringDecoder2.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 91),
                StringDecoder.decode(new byte[]{}, 117), StringDecoder2.decode(new byte[]{}, 189) };
        String id_17 = "";// 前17位
        String id_18 = "";// 第18位

        // Any exception thrown in this block is printed, and control then falls through to the
        // final return. Examples are a NullPointerException for a null idCard, or a
        // NumberFormatException or ParseException from parsing.
        try {
            if (idCard.length() != 15 && idCard.length() != 18) {// 身份证号码只能为15位或18位其它不合法
                return StringDecoder.decode(new byte[]{}, 201);
            }
            if (idCard.length() == 18) {
                id_17 = idCard.substring(0, 17);
            } else if (idCard.length() == 15) {
                // A 15-character number gets a decoded string inserted between its first six and
                // last nine characters. Every later step reads the birth date from offsets 6 to 14
                // of this body, whichever input length it came from.
                id_17 = idCard.substring(0, 6) + StringDecoder.decode(new byte[]{}, 165) + idCard.substring(6, 15);
            }

            if (!isNumericBody(id_17)) {
                return StringDecoder.decode(new byte[]{}, 8);
            }

            // 获取出生日期
            String birthday = id_17.substring(6, 10) + StringDecoder.decode(new byte[]{}, 49) + id_17.substring(10, 12) + StringDecoder.decode(new byte[]{}, 186) + id_17.substring(12, 14);

            // The date is built from four year characters, two month characters and two day
            // characters, with decoded separators between them. It must match the pattern in
            // isDateFormat.
            if (!isDateFormat(birthday)) {// 判断出生日期
                return StringDecoder2.decode(new byte[]{}, 162);
            }

            GregorianCalendar curDay = new GregorianCalendar();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder2.decode(new byte[]{}, 178));

            // 判断当前日期是否晚于出生日期
            String parsedBirthday = id_17.substring(6, 10) + StringDecoder2.decode(new byte[]{}, 78) + id_17.substring(10, 12) + StringDecoder.decode(new byte[]{}, 104) + id_17.substring(12, 14);

            // This rejects a birth year more than 150 below the current year; a gap of 151 fails
            // and a gap of exactly 150 passes. It also rejects a birth date that parses to a time
            // later than now. The parse uses the separators in parsedBirthday and the format
            // created above.
            if (curDay.get(Calendar.YEAR) - Integer.parseInt(id_17.substring(6, 10)) > 150 || (curDay.getTime().getTime() - simpleDateFormat.parse(parsedBirthday).getTime()) < 0l) {
                return StringDecoder2.decode(new byte[]{}, 235);
            }

            // 判断出生月份

            if (Integer.parseInt(id_17.substring(10, 12)) > 12 || Integer.parseInt(id_17.substring(10, 12)) == 0) {
                // This is reached when the month field is 00 or greater than 12, for example 13.
                return StringDecoder2.decode(new byte[]{}, 41);
            }

            // 判断出生日
            if (Integer.parseInt(id_17.substring(12, 14)) > 31 || Integer.parseInt(id_17.substring(12, 14)) == 0) {
                // This is reached when the day field is 00 or greater than 31, for example 32.
                return StringDecoder.decode(new byte[]{}, 60);
            }

            Hashtable h = getProvinceCodes();
            // Only the presence of a key matters here: the body's first two characters must be a
            // key in the table, and the value it maps to is never read.
            if (h.get(id_17.substring(0, 2)) == null) {
                return StringDecoder2.decode(new byte[]{}, 103);
            }

            // 计算校验位
            int total = 0;
            for (int i = 0; i < 17; i++) {
                // Each body character is parsed as a single digit and multiplied by the weight for
                // its position. A character that is not a digit throws, and the method ends in the
                // catch block.
                total = total + Integer.parseInt(String.valueOf(id_17.charAt(i))) * Integer.parseInt(validateWeights[i]);
            }

            // For example, a total of 145 gives 145 % 11 = 2, so the third check character is
            // appended to the body.
            int valCodeIndex = total % 11;
            id_18 = id_17 + validateCodes[valCodeIndex];

            // Only an 18-character input is compared with the rebuilt number. A 15-character input
            // has no check character of its own, so it skips this comparison.
            if (idCard.length() == 18) {
                if (!(id_18.equals(idCard))) {
                    return StringDecoder.decode(new byte[]{}, 108);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is reached when every check passes, and also after any exception caught above.
        return StringDecoder2.decode(new byte[]{}, 210);
    }

    /**
     * 省份代码表
     */
    public static Hashtable getProvinceCodes() {
        // A new table is built on each call. validateIdCard looks up keys in it using the body's
        // first two characters. Hashtable throws NullPointerException if put is given a null key
        // or a null value.
        Hashtable<String, String> cityCodes = new Hashtable<String, String>();

        cityCodes.put(StringDecoder2.decode(new byte[]{}, 182), StringDecoder2.decode(new byte[]{}, 189));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 252));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 200), StringDecoder2.decode(new byte[]{}, 134));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 219), StringDecoder2.decode(new byte[]{}, 121));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 252));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 64), StringDecoder2.decode(new byte[]{}, 82));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 115), StringDecoder2.decode(new byte[]{}, 50));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 136));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 65));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 74), StringDecoder2.decode(new byte[]{}, 134));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 90));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 214));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 39));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 165), StringDecoder2.decode(new byte[]{}, 57));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 82), StringDecoder.decode(new byte[]{}, 231));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 31));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 15));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 27));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 98), StringDecoder2.decode(new byte[]{}, 157));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 46));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 152), StringDecoder2.decode(new byte[]{}, 146));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 173), StringDecoder2.decode(new byte[]{}, 22));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 105));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 62));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 168));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 17));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 25), StringDecoder2.decode(new byte[]{}, 199));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 18));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 252));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 50));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 96));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 177));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 30));
        cityCodes.put(StringDecoder2.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 212));
        cityCodes.put(StringDecoder.decode(new byte[]{}, 255), StringDecoder2.decode(new byte[]{}, 19));
        return cityCodes;
    }

}
