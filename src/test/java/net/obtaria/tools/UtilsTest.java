/*
 * Checks Utils' number parsing, date building and reflective method calls, including their
 * fallbacks: -1 or a given default for null or non-numeric text, and null when a wrapped call
 * fails.
 */
package net.obtaria.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void readsNumbersFromParameters() {
        assertEquals(12, Utils.getIntParam(" 12 "));
        assertEquals(1.5, Utils.getDoubleParam("1.5", 0), 0);
    }

    @Test
    public void numbersFallBackOnNullOrNonNumbers() {
        assertEquals(-1, Utils.getIntParam(null));
        // "1.5" is not an int, so the default 7 comes back rather than a truncated 1.
        assertEquals(7, Utils.getIntParam("1.5", 7));
        assertEquals(-1, Utils.getDoubleParam("abc"), 0);
        assertEquals(2.5, Utils.getDoubleParam(null, 2.5), 0);
    }

    @Test
    public void buildsADateAtMidnight() {
        // getDate takes a 1-based month, so month 2 matches GregorianCalendar's month 1: 29
        // February 2020 at midnight.
        assertEquals(new GregorianCalendar(2020, 1, 29).getTime(), Utils.getDate(29, 2, 2020));
    }

    @Test
    public void executesMethodsByName() throws Exception {
        assertEquals(Integer.valueOf(3), Utils.executeMethod("abc", "length"));
        assertEquals(Character.valueOf('b'), Utils.executeMethodWrapingExceptions("abc", "charAt", new Class[] { int.class }, new Object[] { Integer.valueOf(1) }));
    }

    @Test
    public void wrappedExecutionGivesNullOnFailure() {
        assertNull(Utils.executeMethodWrapingExceptions("abc", "nope"));
        // Index 9 is past the end of "abc", so charAt throws and the wrapper turns that into null,
        // as it does for the missing method nope.
        assertNull(Utils.executeMethodWrapingExceptions("abc", "charAt", new Class[] { int.class }, new Object[] { Integer.valueOf(9) }));
    }
}
