/*
 * Renders XML to PDF bytes in two stages. getBytes runs a caller-supplied XSLT Transformer to
 * produce XSL-FO text in memory. It then passes that text to transformFo2Pdf, which drives Apache
 * FOP's Driver with the PDF renderer into a byte array. Both methods log errors instead of
 * throwing them.
 */
package net.obtaria.tools.pdf;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Driver;
import org.apache.log.Hierarchy;
import org.apache.log.Priority;
import org.xml.sax.InputSource;

public class PdfUtils {

    private static Logger logger = Logger.getLogger(PdfUtils.class.getCanonicalName());

    public static byte[] getBytes(StringBuffer xmlContent, Transformer transformer){

        return getBytes(xmlContent, transformer, "UTF-8");
    }

    public static byte[] getBytes(StringBuffer xmlContent, Transformer transformer, String output_encoding){
        logger.fine("XML CONTENT: " + xmlContent);

        StringReader xmlReader = new StringReader(xmlContent.toString());
        StreamSource src = new StreamSource(xmlReader);

        byte[] pdf = null;

        try{
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            StreamResult res = new StreamResult(output);

            // Decoding with the same encoding that was set for output keeps the FO string true to
            // the bytes written. The property stays set on the caller's Transformer after this
            // call.
            transformer.setOutputProperty(OutputKeys.ENCODING, output_encoding);
            transformer.transform(src, res);

            String fo = output.toString(output_encoding);

            pdf = transformFo2Pdf(fo);

            logger.fine("FOP CONTENT: " + fo);

        } catch (Exception e){
            // A failure in the transform leaves pdf null. Errors inside transformFo2Pdf are caught
            // there and never reach this handler.
            logger.severe(e.getMessage());
        }

        return pdf;
    }

    /**
     * Transforma un flujo xml-fo a pdf
     *
     * @param sbFo
     */
    public static byte[] transformFo2Pdf(String sbFo) {
        ByteArrayOutputStream baOut = new ByteArrayOutputStream();
        StringReader stFo = new StringReader(sbFo);

        Driver driver = null;

        try {
            driver = new Driver(new InputSource(stFo), baOut);

            org.apache.log.Logger fopLogger = Hierarchy.getDefaultHierarchy().getLoggerFor("fop");
            // FOP's own messages below WARN are dropped.
            fopLogger.setPriority(Priority.WARN);

            driver.setLogger(fopLogger);

            driver.setRenderer(Driver.RENDER_PDF);

            driver.run();
        } catch (Exception fopException) {
            logger.severe(fopException.getMessage());
        }

        // Returns whatever FOP wrote before any failure, so the result is never null but may be
        // empty or incomplete.
        return baOut.toByteArray();
    }

}
