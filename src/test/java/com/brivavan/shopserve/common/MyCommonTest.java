/*
 * Pins MyCommon's date formatting and version comparison: server timestamps are cut to seconds or
 * minutes, the string "null" becomes empty, and dotted versions compare part by part.
 */
package com.brivavan.shopserve.common;

import static org.junit.Assert.assertEquals;

import com.brivavan.shopserve.AppTest;

import org.junit.Test;

/** The rules the screens' dates and the update check rest on. */
public class MyCommonTest extends AppTest {

    @Test
    public void serverTimesShowToTheSecondOrMinute() {
        // The T separator and fractional seconds are dropped; a date alone gets 00:00 at minute
        // precision.
        assertEquals("2024-03-05 08:09:10", MyCommon.dealDateFormat("2024-03-05T08:09:10.123"));
        assertEquals("2024-03-05 08:09:10", MyCommon.dealDateFormat("2024-03-05 08:09:10"));
        assertEquals("2024-03-05 08:09", MyCommon.dealDateFormatMin("2024-03-05 08:09:10"));
        assertEquals("2024-03-05 00:00", MyCommon.dealDateFormatMin("2024-03-05"));
        assertEquals("", MyCommon.dealDateFormat("null"));
        assertEquals("", MyCommon.dealDateFormatMin("null"));
    }

    @Test
    public void versionComparesPartByPartAsNumbers() {
        // Parts compare as numbers, so 10 beats 2; a missing part counts as 0, so 1.2 equals
        // 1.2.0.
        assertEquals(1, MyCommon.checkVersionNameDaxiao("1.2.10", "1.2.2"));
        assertEquals(1, MyCommon.checkVersionNameDaxiao("2.0", "1.9.9"));
        assertEquals(0, MyCommon.checkVersionNameDaxiao("1.2.2", "1.2.2"));
        assertEquals(0, MyCommon.checkVersionNameDaxiao("1.2", "1.2.0"));
        assertEquals(-1, MyCommon.checkVersionNameDaxiao("1.2.1", "1.2.2"));
    }
}
