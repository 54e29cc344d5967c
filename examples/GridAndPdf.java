/*
 * Prints the Ajax XML for one page of a grid and then renders a fixed XML document to PDF. The
 * grid rows come from getters named as strings on a small in-memory list of beans. The PDF step
 * runs the XML through an XSLT that emits XSL-FO and writes the bytes to the file named by the
 * first argument. The grid bean's total size must be set before the response is built, because the
 * response reports that count. args[0] is required; without it the PDF step stops with an index
 * error after the grid has already been printed.
 */
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import net.obtaria.tools.ajax.AjaxUtils;
import net.obtaria.tools.pdf.PdfUtils;

/**
 * Ejemplo de uso: la respuesta Ajax de un grid a partir de una lista de beans, y un PDF a partir
 * de un XML y una XSLT que escribe XSL-FO.
 */
public class GridAndPdf {

    /**
     * Row bean that the grid reads by getter name: main asks for getId and getNombre, so renaming
     * either getter also means changing the string array passed to the grid builder.
     */
    public static class Cliente {
        private int id;
        private String nombre;

        public Cliente(int id, String nombre) {
            this.id = id;
            this.nombre = nombre;
        }

        public int getId() {
            return id;
        }

        public String getNombre() {
            return nombre;
        }
    }

    /**
     * Turns each clientes/cliente element into one XSL-FO block on an A4 page-master, so the XML
     * given to PdfUtils.getBytes must use that element path, or the flow gets no blocks.
     */
    private static final String XSLT =
        "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform' xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
        + "<xsl:template match='/'><fo:root><fo:layout-master-set>"
        + "<fo:simple-page-master master-name='A4' page-height='29.7cm' page-width='21cm' margin-top='2cm' margin-left='2cm'>"
        + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
        + "<fo:page-sequence master-reference='A4'><fo:flow flow-name='xsl-region-body'>"
        + "<xsl:for-each select='clientes/cliente'><fo:block><xsl:value-of select='.'/></fo:block></xsl:for-each>"
        + "</fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>";

    /**
     * Silences the unchecked warnings from adding Cliente objects to the raw List.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        List clientes = new ArrayList();
        clientes.add(new Cliente(1, "Ana"));
        clientes.add(new Cliente(2, "Luis"));

        // Grid de 10 filas por pagina, sin hueco; el total lo da la consulta del llamante
        AjaxUtils.DinamicGridBean dgb = AjaxUtils.buildDinamicGridBean(0, 10, "clientes", "", 0);
        // The total is set by hand from the list size, 2 here, and the response's numResults
        // reports it.
        dgb.setTotalSize(clientes.size());
        // Cells come from calling getId and then getNombre on each Cliente. The extra getId
        // argument supplies the id that the tests show appended to span ids, giving getId1 or
        // getNombre2.
        System.out.println(AjaxUtils.buildXmlAjaxResponseTableContentFromListObj(clientes, new String[] { "getId", "getNombre" }, "getId", dgb));

        // The stylesheet is compiled from the string constant, so a malformed constant fails here
        // before any PDF work starts.
        Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new StringReader(XSLT)));
        byte[] pdf = PdfUtils.getBytes(new StringBuffer("<clientes><cliente>Ana</cliente><cliente>Luis</cliente></clientes>"), transformer);
        FileOutputStream out = new FileOutputStream(args[0]);
        out.write(pdf);
        out.close();
        System.out.println(args[0] + ": " + pdf.length + " bytes");
    }
}
