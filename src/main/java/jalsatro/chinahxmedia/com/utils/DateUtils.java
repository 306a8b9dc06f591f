/*
 * Compares calendar days by formatting both dates with the same pattern, so the time of day never
 * matters.
 */
package jalsatro.chinahxmedia.com.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date checks for the express-news lists.
 */
public class DateUtils {

    /** Whether a "yyyy-MM-dd" date (anything after the date part is ignored) is today. */
    public static boolean IsToday(String day) throws ParseException {
        if (day == null) {
            throw new ParseException("no date", 0);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // parse stops once the pattern is matched, so text after the day is ignored; text it
        // cannot read throws ParseException.
        Date date = format.parse(day.trim());
        // Both sides go through the same formatter and time zone, so only the day parts are
        // compared.
        return format.format(date).equals(format.format(new Date()));
    }
}
