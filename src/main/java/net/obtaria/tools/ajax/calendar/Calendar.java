/*
 * Builds an HTML fragment that loads a date-picker's JavaScript and attaches it to a page field.
 * The single static method appends four script elements to one StringBuffer: three external loads
 * (the core file, the setup file and a language file chosen by `language`), then an inline
 * `Calendar.setup` call whose options come straight from the parameters. XmlUtils supplies the tag
 * text. `addAttribute` adds an attribute to a bare `<script>` opening tag, and
 * `wrapWithBracketedTag` wraps content in that tag.
 */
package net.obtaria.tools.ajax.calendar;

import net.obtaria.tools.xml.XmlUtils;

public class Calendar {
    public static StringBuffer buildDinamicCalendarJs(String inputField,  //id del campo
                                                      String button,     //id del boton
                                                      String language,   //lenguaje (es)    
                                                      String contextPath,
                                                      boolean showsTime,
                                                      String ifFormat,
                                                      boolean singleClick,
                                                      String align,
                                                      int step,
                                                      String onUpdate,
                                                      String dateStatusFunc
                                              ) {
        StringBuffer js = new StringBuffer();
        StringBuffer element_sb = new StringBuffer();

        String script = "<script>";
        // contextPath is joined after a leading "/", so "app" gives "/app/js/utils/calendar.js".
        // Pass it without its own leading slash. The language file below follows the same pattern,
        // so "es" loads "/app/js/utils/calendar-lang/calendar-es.js".
        script = XmlUtils.addAttribute(new StringBuffer(script), "script", "src", "/" + contextPath + "/js/utils/calendar.js").toString();
        element_sb = XmlUtils.wrapWithBracketedTag(new StringBuffer(""), script);
        js.append(element_sb);

        script = "<script>";
        script = XmlUtils.addAttribute(new StringBuffer(script), "script", "src", "/" + contextPath + "/js/utils/calendar-setup.js").toString();
        element_sb = XmlUtils.wrapWithBracketedTag(new StringBuffer(""), script);
        js.append(element_sb);

        script = "<script>";
        script = XmlUtils.addAttribute(new StringBuffer(script), "script", "src",
                                        "/" + contextPath + "/js/utils/calendar-lang/calendar-" + language + ".js").toString();
        element_sb = XmlUtils.wrapWithBracketedTag(new StringBuffer(""), script);
        js.append(element_sb);

        // Text options are placed inside single quotes as given, so they must not contain a quote.
        // showsTime, singleClick and step print as bare true/false and digits. onUpdate and
        // dateStatusFunc print without quotes, so they must be JavaScript expressions such as a
        // function name, and a null String prints as null.
        script = "Calendar.setup({"
                    + "inputField     :    '" + inputField + "',"
                    + "ifFormat       :    '" + ifFormat + "',"
                    + "showsTime      :    " + showsTime + ","
                    + "button         :    '" + button + "',"
                    + "singleClick    :    " + singleClick + ","
                    + "align          :    '" + align + "',"
                    + "step           :    " + step + ","
                    + "onUpdate       :    " + onUpdate + ","
                    + "dateStatusFunc :    " + dateStatusFunc
                    + "})";

        // The inline call is appended after the three external scripts, which a browser runs first
        // in document order.
        String scriptTag = XmlUtils.addAttribute(new StringBuffer("<script>"), "script", "language", "javascript").toString();
        element_sb = XmlUtils.wrapWithBracketedTag(new StringBuffer(script), scriptTag);
        js.append(element_sb);

        return js;
    }

}
