/*
 * Formats the current moment in the default time zone; the fixed locale keeps the pattern's output
 * steady.
 */
package com.daltedex.module_idiomhero.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Today's local date as "yyyy-MM-dd", e.g. "2024-02-10".
     */
    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
