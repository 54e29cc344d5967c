/*
 * Pins the XML that XmlUtils builds from beans by reflection, the status envelopes it puts around
 * responses, and its tag helpers for StringBuffers. Beans are read in two ways. One takes every
 * method with a given prefix and uses the rest of the method name as the tag. The other takes
 * named getters plus list getters, whose nested beans are each wrapped in a tag named after their
 * class.
 */
package net.obtaria.tools.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.obtaria.tools.Bean;
import net.obtaria.tools.Printed;

import org.junit.Test;

public class XmlUtilsTest {

    private static final String HEADER = "<?xml version='1.0' encoding='UTF-8'?>";

    @Test
    public void buildsXmlFromGettersByPrefix() {
        // El orden de Class.getMethods no es fijo: se comprueba cada tag por separado
        String xml = XmlUtils.buildXmlFromBean(new StringBuffer("<x/>"), new Bean(1, "uno"), "get").toString();
        assertTrue(xml.startsWith("<x/>"));
        assertTrue(xml.contains("<id>1</id>"));
        assertTrue(xml.contains("<name>uno</name>"));
        // The list value is written with its toString, which is [] when the list is empty.
        assertTrue(xml.contains("<children>[]</children>"));
        // Comparing lengths proves the three tags are the only additions, whatever order the
        // methods come in.
        assertEquals("<x/><id>1</id><name>uno</name><children>[]</children>".length(), xml.length());
        // The tag is the method name with the prefix cut off, so prefix getN turns getName into
        // ame and leaves getId and getChildren out.
        assertEquals("<ame>uno</ame>", XmlUtils.buildXmlFromBean(new Bean(1, "uno"), "getN").toString());
    }

    @Test
    public void buildsXmlFromNamedFieldsAndNestedLists() {
        Bean parent = new Bean(1, "uno");
        parent.getChildren().add(new Bean(2, "dos"));
        String[] fields = new String[] { "getName", "id" };
        String[] lists = new String[] { "getChildren" };
        // "id" no es un metodo del bean: se deja fuera
        assertEquals("<Name>uno</Name><Bean><Name>dos</Name></Bean>", XmlUtils.buildXmlFromBean(parent, fields, lists).toString());
        // With the header flag true, the items are wrapped in result under an XML declaration that
        // carries the given encoding.
        assertEquals(HEADER + "<result><Bean><Name>uno</Name><Bean><Name>dos</Name></Bean></Bean></result>",
                XmlUtils.buildXmlFromList(new StringBuffer(), Arrays.asList(new Object[] { parent }), fields, lists, true, "UTF-8").toString());
        // With the flag false and a null encoding, only the items are written; a null array of
        // list getters means no nesting.
        assertEquals("<Bean><Name>dos</Name></Bean>", XmlUtils.buildXmlFromList(new StringBuffer(), parent.getChildren(), fields, null, false, null).toString());
        // Un getter que devuelve null no escribe tag
        assertEquals("<Id>1</Id>", XmlUtils.buildXmlFromBean(new Bean(1, null), new String[] { "getName", "getId" }, null).toString());
    }

    @Test
    public void buildsStatusResponses() {
        assertEquals(HEADER + "<result><estado>OK</estado></result>", XmlUtils.buildXmlOKResponse("UTF-8").toString());
        assertEquals(HEADER + "<result><estado>NOT_OK</estado></result>", XmlUtils.buildXmlNotOKResponse("UTF-8").toString());
        assertEquals("<?xml version='1.0' encoding='ISO-8859-1'?><result><estado>X</estado></result>", XmlUtils.buildXmlResponse("X", "ISO-8859-1").toString());
        assertEquals(HEADER + "<result><a/></result>", XmlUtils.wrapXmlRequest(new StringBuffer("<a/>"), "UTF-8").toString());
    }

    @Test
    public void buildsTagsInABuffer() {
        assertEquals("<a/><b>x</b>", XmlUtils.appendTag(new StringBuffer("<a/>"), "b", "x").toString());
        assertEquals("<b>x</b>", XmlUtils.wrapWithTag(new StringBuffer("x"), "b").toString());
        // The attribute goes into the opening tag of the named element.
        assertEquals("<b k='v'>x</b>", XmlUtils.addAttribute(new StringBuffer("<b>x</b>"), "b", "k", "v").toString());
        // The opening tag is given whole with its attributes, and the closing tag reuses just its
        // name, t.
        assertEquals("<t id='1'>x</t>", XmlUtils.wrapWithBracketedTag(new StringBuffer("x"), "<t id='1'>").toString());
    }

    @Test
    public void bracketedTagLeavesTextWithoutATagUnchanged() {
        // "no tag" holds no bracketed tag, so nothing is wrapped and x comes back as is.
        assertEquals("x", XmlUtils.wrapWithBracketedTag(new StringBuffer("x"), "no tag").toString());
    }

    @Test
    public void demoPrintsTheBufferChangedInPlace() {
        String n = System.lineSeparator();
        // The second line repeats the first inside tag, showing that the demo prints the same
        // buffer after changing it in place.
        assertEquals("<br id='17'>hola</br>" + n + "<tag id='12'><br id='17'>hola</br></tag>" + n, Printed.by(() -> XmlUtils.main(new String[0])));
    }
}
