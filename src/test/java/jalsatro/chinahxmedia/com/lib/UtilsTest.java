/*
 * Pins MD5Utils to the standard MD5 digests of "abc" and the empty string in lower-case hex, and
 * checks that DateUtils.IsToday looks only at the yyyy-MM-dd part and throws ParseException for
 * null or non-date input.
 */
package jalsatro.chinahxmedia.com.lib;

import com.cynovia.utils.MD5Utils;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jalsatro.chinahxmedia.com.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The digests the sign-in sends and the date rule of the express news. */
public class UtilsTest {

    @Test
    public void md5GivesTheKnownDigestsInLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.encrypt32("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.encrypt32(""));
        // The 16-character form is characters 8 to 23 of the 32-character digest.
        assertEquals("3cd24fb0d6963f7d", MD5Utils.encrypt16("abc"));
    }

    @Test
    public void isTodayReadsTheDatePartOnly() throws ParseException {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertTrue(DateUtils.IsToday(today));
        // A time after the date part does not change the result.
        assertTrue(DateUtils.IsToday(today + " 09:30"));
        assertFalse(DateUtils.IsToday("2017-06-08"));
        // Both null and a non-date word must throw ParseException, not return false.
        for (String bad : new String[]{null, "昨天"}) {
            try {
                DateUtils.IsToday(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }
}
