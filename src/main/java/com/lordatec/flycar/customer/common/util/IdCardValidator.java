package com.lordatec.flycar.customer.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码验证: 18 characters, 17 digits with a birth date (yyyyMMdd) at positions 7 to 14 and a
 * check character (digit or X) computed from them; or the older 15 digits with a yyMMdd birth date.
 */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String idCardNo) {
        if (idCardNo == null) {
            return false;
        }
        String no = idCardNo.toUpperCase(Locale.US);
        if (no.matches("\\d{15}")) {
            return isDate("19" + no.substring(6, 12));
        }
        if (!no.matches("\\d{17}[\\dX]") || !isDate(no.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == no.charAt(17);
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
