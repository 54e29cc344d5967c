/*
 * Tests both PdfUtils entry points: XML run through an XSLT that emits XSL-FO, and XSL-FO text
 * rendered directly. Output counts as a PDF when it starts with %PDF and contains the %%EOF
 * trailer. Unparseable XML gives null, while truncated FO still gives bytes, just without that
 * trailer. Each call to transformer() compiles a new Transformer from the same stylesheet.
 */
package net.obtaria.tools.pdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.junit.Test;

public class PdfUtilsTest {

    private static final String FO_NS = "xmlns:fo='http://www.w3.org/1999/XSL/Format'";

    /**
     * A single A4 page-master and the opening of the flow, shared by the stylesheet and the direct
     * FO cases; each user must close the flow, page-sequence and root itself.
     */
    private static final String PAGES = "<fo:layout-master-set><fo:simple-page-master master-name='A4' page-height='29.7cm' page-width='21cm'>"
            + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference='A4'><fo:flow flow-name='xsl-region-body'>";

    private static final String XSLT = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' " + FO_NS + ">"
            + "<xsl:template match='/'><fo:root>" + PAGES
            + "<xsl:for-each select='list/item'><fo:block><xsl:value-of select='.'/></fo:block></xsl:for-each>"
            + "</fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

    private static Transformer transformer() throws Exception {
        return TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(XSLT)));
    }

    private static void assertPdf(byte[] pdf) {
        assertNotNull(pdf);
        // ISO-8859-1 maps each byte to one char, so the binary PDF can be searched as text without
        // decoding errors.
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        assertTrue(text.contains("%%EOF"));
    }

    @Test
    public void rendersXmlThroughAnXsltToPdf() throws Exception {
        assertPdf(PdfUtils.getBytes(new StringBuffer("<list><item>Hola</item></list>"), transformer()));
    }

    @Test
    public void givesNullWhenTheXmlIsBroken() throws Exception {
        // The unclosed item element makes the XML unparseable, and the three-argument form returns
        // null instead of throwing.
        assertNull(PdfUtils.getBytes(new StringBuffer("<list><item>"), transformer(), "UTF-8"));
    }

    @Test
    public void nonAsciiTextIsTheSameInAnyOutputEncoding() throws Exception {
        StringBuffer xml = new StringBuffer("<list><item>A\u00f1o ni\u00f1o</item></list>");
        byte[] utf8 = PdfUtils.getBytes(xml, transformer(), "UTF-8");
        assertPdf(utf8);
        // The ñ characters must reach the PDF the same way whether the output encoding is UTF-8 or
        // ISO-8859-1, so the two byte arrays must match exactly.
        assertArrayEquals(utf8, PdfUtils.getBytes(xml, transformer(), "ISO-8859-1"));
    }

    @Test
    public void rendersFoToPdf() {
        assertPdf(PdfUtils.transformFo2Pdf("<fo:root " + FO_NS + ">" + PAGES + "<fo:block>Hola</fo:block></fo:flow></fo:page-sequence></fo:root>"));
    }

    @Test
    public void brokenFoGivesWhatFopWroteWithoutTheEnd() {
        // The FO stops inside a block, so rendering fails part way; the method still returns the
        // bytes already written, and those lack the %%EOF trailer.
        byte[] pdf = PdfUtils.transformFo2Pdf("<fo:root " + FO_NS + ">" + PAGES + "<fo:block>Hola");
        assertNotNull(pdf);
        assertFalse(new String(pdf, StandardCharsets.ISO_8859_1).contains("%%EOF"));
    }
}
