/*
 * Pins FormatUtils' date, time and string conversions, including the null results for null input
 * or text of the wrong shape, and the exact lines its main method prints.
 */
package net.obtaria.tools.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import net.obtaria.tools.Printed;
import net.obtaria.tools.Utils;

import org.junit.Test;

public class FormatUtilsTest {

    @Test
    public void writesDatesInBothOrders() {
        // getDate uses a 1-based month, so 5, 3, 2024 is March 5, written as 2024-03-05 or
        // 05/03/2024.
        Date date = Utils.getDate(5, 3, 2024);
        assertEquals("2024-03-05", FormatUtils.getAAAAMMDD("-", date));
        assertEquals("05/03/2024", FormatUtils.getDDMMAAAA("/", date));
        // The no-argument form matches today's date written with an empty separator, such as
        // 20240305.
        assertEquals(FormatUtils.getAAAAMMDD("", new Date()), FormatUtils.getAAAAMMDD());
    }

    @Test
    public void convertsDatesBetweenOrders() {
        assertEquals("05/03/2024", FormatUtils.aaaammdd2ddmmaaaa("20240305", "/"));
        // The second argument is the input separator and the third the output one, so 05.03.2024
        // split on dots becomes 2024-03-05.
        assertEquals("2024-03-05", FormatUtils.ddmmaaaa2aaaammdd("05.03.2024", ".", "-"));
    }

    @Test
    public void dateConversionGivesNullOnBadInput() {
        assertNull(FormatUtils.aaaammdd2ddmmaaaa(null, "/"));
        // Seven digits do not make a full yyyymmdd string, so the result is null.
        assertNull(FormatUtils.aaaammdd2ddmmaaaa("2024035", "/"));
        assertNull(FormatUtils.ddmmaaaa2aaaammdd(null, "/", "-"));
        // Day and month without leading zeros do not fit the expected shape, so this gives null as
        // well.
        assertNull(FormatUtils.ddmmaaaa2aaaammdd("5/3/2024", "/", "-"));
    }

    @Test
    public void reformatsTimes() {
        // Separators go between digit pairs and alternate in the order given, so 10203040 becomes
        // 10:20.30:40.
        assertEquals("10:20.30:40", FormatUtils.addSeparatorsToTime("10203040", ":", "."));
        assertEquals("1020", FormatUtils.hhmmss2hhmm("102030"));
        assertEquals("10:20", FormatUtils.hhmmss2hhmm("102030", ":"));
        assertEquals("102000", FormatUtils.hhmm2hhmmss("1020"));
        assertEquals("10:20:00", FormatUtils.hhmm2hhmmss("1020", ":"));
        // With two separators, the first is the one to strip and the second the one to write; the
        // one-separator forms take bare digits.
        assertEquals("10.20.30", FormatUtils.hhmmss2hhmmss("10:20:30", ":", "."));
        assertEquals("10-20-30", FormatUtils.hhmmss2hhmmss("102030", "-"));
        assertEquals("10-20", FormatUtils.hhmm2hhmm("10:20:30", ":", "-"));
        assertEquals("10h20", FormatUtils.hhmm2hhmm("1020", "h"));
    }

    @Test
    public void timePatternsGiveNullWithoutMatch() {
        // A trailing x or a one-digit hour breaks the expected pattern, and the result is null
        // rather than a partial conversion.
        assertNull(FormatUtils.hhmmss2hhmmss("10:20:30x", ":", "."));
        assertNull(FormatUtils.hhmm2hhmm("1:20", ":", "-"));
    }

    @Test
    public void joinsAndParsesStrings() {
        assertEquals("a/b", FormatUtils.concat("a", "b", "/"));
        assertEquals("a-b", FormatUtils.concat("a", "b"));
        // An int first part is written as its digits; without a separator argument the join uses a
        // dash.
        assertEquals("3/b", FormatUtils.concat(3, "b", "/"));
        assertEquals("3-b", FormatUtils.concat(3, "b"));
        // The fk id is the run of leading digits before the dash; text that starts with letters
        // gives null, as the next test checks.
        assertEquals("123", FormatUtils.getFkIdFromString("123-getxo"));
        // Empty text becomes n/a, while non-empty text comes back unchanged even when a fallback
        // is given.
        assertEquals("n/a", FormatUtils.genericParsedStr(""));
        assertEquals("x", FormatUtils.genericParsedStr("x", "y"));
    }

    @Test
    public void fkIdIsNullWithoutLeadingDigits() {
        assertNull(FormatUtils.getFkIdFromString("getxo-123"));
    }

    @Test
    public void demoPrintsItsConversions() {
        String n = System.lineSeparator();
        // The demo's six lines are built with the platform line separator, so the expected text
        // matches on any system.
        assertEquals("fecha: 2005/12/10" + n + "fecha: null" + n + "fecha: 12-12-2005" + n + "fecha: null" + n
                + "fk_id: 123" + n + "Horas: 10:20" + n, Printed.by(() -> FormatUtils.main(new String[0])));
    }
}
