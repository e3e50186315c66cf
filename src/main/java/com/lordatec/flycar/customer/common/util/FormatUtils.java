/*
 * Static helpers that turn numbers, text lengths and random codes into display strings.
 * formatMoney builds on formatDecimal, formatDistance on formatKilometerCount, formatDistanceKm on
 * formatKilometers, and getEditTextLength on getByteLength. No state is shared between calls.
 */
package com.lordatec.flycar.customer.common.util;

import android.text.Editable;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

public class FormatUtils {
    public static double roundDouble(double d, int length) {
        // BigDecimal.valueOf uses the double's decimal string form, so 2.675 at scale 2 rounds to 2.68.
        return BigDecimal.valueOf(d).setScale(length, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 求字符串长度
     *
     * @param s
     *            字符串
     * @return 汉字按两个字节,其它按一个字节的规则返回字符串的长度
     */
    public static int getByteLength(String s) {
        int valueLength = 0;
        for (int i = 0; i < s.length(); i++) {
            int cp = Character.codePointAt(s, i);// unicode码
            // Code points 0 to 255 count one unit and all others two, so "ab汉" gives 1+1+2 = 4.
            if (cp >= 0 && cp <= 255) {
                valueLength += 1;
            } else {
                valueLength += 2;
            }
        }
        int returnValue;
        // Units are halved and rounded up, so 4 gives 2 and "a汉" (3 units) also gives 2.
        if (valueLength % 2 != 0) {
            returnValue = valueLength / 2 + 1;
        } else {
            returnValue = valueLength / 2;
        }
        return returnValue;
    }

    public static int getEditTextLength(EditText editText) {
        Editable editable = editText.getText();
        // A field with no Editable counts as length 0.
        if (editable != null) {
            String content = editable.toString();
            return getByteLength(content);
        }
        return 0;
    }

    /**
     * 生成随机4位数字
     */
    public static String randomFourDigitCode() {
        Random random = new Random();
        // nextInt(9999) gives 0 to 9998, % 9000 folds that into 0 to 8999, and adding 1000 keeps
        // the result between 1000 and 9999, so it is always four digits.
        return String.valueOf(1000 + random.nextInt(9999) % 9000);
    }

    /**
     * 货币显示
     */
    public static String formatMoney(double amount) {
        String text = formatDecimal(amount);
        return text + "元";
    }

    /**
     * 公里数
     */
    public static String formatDistance(int distance) {
        String kilometers = formatKilometerCount(distance);
        return kilometers + "公里";
    }

    /**
     * 货物重量
     */
    public static String formatWeight(long weight) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.###");
        // The value is divided by 1000 before the kg suffix, so 12345 gives "12.345kg" and 1234567
        // gives "1,234.567kg".
        String kgString = decimalFormat.format(weight / 1000.0);
        return kgString + "kg";
    }

    /**
     * 小数显示
     */
    public static String formatDecimal(double value) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
        // Keeps at most two decimals, with grouping, so 1234.5 gives "1,234.5" and 3.456 gives
        // "3.46".
        return decimalFormat.format(value);
    }

    /**
     * 需要显示的公里数
     */
    public static String formatKilometerCount(int distance) {
        // Integer division drops the remainder, so 999 gives "0" and 1234567 gives 1234, shown as
        // "1,234".
        int km = distance / 1000;
        if (km == 0) {
            return "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(km);
    }

    /**
     * 需要format的距离
     */
    public static String formatDistanceKm(double distance) {
        String d = FormatUtils.formatKilometers(distance);
        return d + "公里";
    }

    /**
     * 公里数的数字
     */
    public static String formatKilometers(double distance) {
        String stringD = "0.0";
        // Values below 100 keep the "0.0" default.
        if (distance >= 100d) {
            BigDecimal bigDecimal = new BigDecimal(distance);
            BigDecimal bigD = bigDecimal.divide(new BigDecimal(1000));
            // The value is divided by 1000 and rounded half up to one decimal, so 12345 becomes
            // 12.3.
            double d = bigD.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

            // Results above 1.0 get grouping, so 1234567 gives "1,234.6". Results up to 1.0 use
            // String.valueOf, so 150 gives "0.2" and 1000 gives "1.0".
            if (d > 1.0d) {
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
                stringD = decimalFormat.format(d);
            } else {
                stringD = String.valueOf(d);
            }
        }
        return stringD;
    }
}
