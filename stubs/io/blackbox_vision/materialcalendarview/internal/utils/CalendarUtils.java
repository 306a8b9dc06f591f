/* Stand-in for blackbox-vision material-calendar-view (not served by any registry): date helpers. */
package io.blackbox_vision.materialcalendarview.internal.utils;

import java.util.Calendar;

public class CalendarUtils {
    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
