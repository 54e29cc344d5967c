/*
 * Pins the script tags and the Calendar.setup call that buildDinamicCalendarJs writes. The context
 * path goes into each script src and the language code picks the calendar-lang file. String
 * options are quoted, while booleans, the step and the last two arguments are written raw, so
 * "null" becomes JavaScript null.
 */
package net.obtaria.tools.ajax.calendar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarTest {

    @Test
    public void buildsTheCalendarScripts() {
        assertEquals("<script src='/app/js/utils/calendar.js'></script><script src='/app/js/utils/calendar-setup.js'></script>"
                + "<script src='/app/js/utils/calendar-lang/calendar-es.js'></script><script language='javascript'>Calendar.setup({"
                + "inputField     :    'fecha',ifFormat       :    '%d/%m/%Y',showsTime      :    true,button         :    'boton',"
                + "singleClick    :    false,align          :    'Br',step           :    1,onUpdate       :    null,dateStatusFunc :    null})</script>",
                Calendar.buildDinamicCalendarJs("fecha", "boton", "es", "app", true, "%d/%m/%Y", false, "Br", 1, "null", "null").toString());
    }
}
