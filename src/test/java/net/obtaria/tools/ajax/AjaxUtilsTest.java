/*
 * Pins the exact markup AjaxUtils writes: loader scripts for a filtered grid page, the
 * ajax-response XML with its rows and count, list items built from bean getters, and
 * underscore-joined composite ids. The response helper builds the expected envelope, so each case
 * states only its rows, encoding and numResults. beans() returns a new list of the two beans 1 uno
 * and 2 dos on every call.
 */
package net.obtaria.tools.ajax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.obtaria.tools.Bean;

import org.junit.Test;

public class AjaxUtilsTest {

    /**
     * Expected markup for one padding row: one cell holding a numeric non-breaking-space entity,
     * with no span id.
     */
    private static final String BLANK_ROW = "<tr><td><span>&#160;</span></td></tr>";

    private static List beans() {
        return new ArrayList(Arrays.asList(new Object[] { new Bean(1, "uno"), new Bean(2, "dos") }));
    }

    /**
     * The envelope holds two response objects: grid_updater with the rows and
     * configureWebSearchRows with the count. update_ui is left empty.
     */
    private static String response(String rows, String encoding, int numResults) {
        return "<?xml version='1.0' encoding='" + encoding + "'?><ajax-response><response type='object' id='grid_updater'><rows update_ui=''>" + rows
                + "</rows></response><response type='object' id='configureWebSearchRows'><numResults>" + numResults + "</numResults></response></ajax-response>";
    }

    @Test
    public void buildsTheScriptsOfAFilteredGridPage() {
        assertEquals("<script src='/app/js/utils/prototype.js'></script><script src='/app/js/utils/rico.js'></script>"
                + "<script src='/app/js/utils/zk_ajax_functions.js'></script><script language='javascript'>function bodyOnLoad(){ filtrar(); } "
                + "function filtrar(){ DinamicGridFilter(300,'clientes','a=1');}</script>", AjaxUtils.buildDinamicGridFilterJs(300, "clientes", "app", "a=1").toString());
        // Comillas y "<" del filtro no cierran la cadena ni el script
        assertTrue(AjaxUtils.buildDinamicGridFilterJs(300, "clientes", "app", "a=O'Brien</script>").toString().contains("DinamicGridFilter(300,'clientes','a=O\\'Brien\\x3C/script>');}</script>"));
    }

    @Test
    public void buildsTheGridResponseFromBeans() {
        // Same arguments as the example: 10 rows per page and a gap of 0, so no blank rows follow
        // the data.
        AjaxUtils.DinamicGridBean dgb = AjaxUtils.buildDinamicGridBean(0, 10, "grid", "", 0);
        dgb.setTotalSize(2);
        String[] methods = new String[] { "getName" };
        // With an id method, each span id is the getter name followed by that bean's id, giving
        // getName1 and getName2. The overloads without it leave spans bare, and without an
        // encoding argument the header says UTF-8.
        assertEquals(response("<tr><td><span id='getName1'>uno</span></td></tr><tr><td><span id='getName2'>dos</span></td></tr>", "UTF-8", 2),
                AjaxUtils.buildXmlAjaxResponseTableContentFromListObj(beans(), methods, "getId", dgb).toString());
        assertEquals(response("<tr><td><span>uno</span></td></tr><tr><td><span>dos</span></td></tr>", "UTF-8", 2),
                AjaxUtils.buildXmlAjaxResponseTableContentFromListObj(beans(), methods, dgb).toString());
        assertEquals(response("<tr><td><span>uno</span></td></tr><tr><td><span>dos</span></td></tr>", "ISO-8859-1", 2),
                AjaxUtils.buildXmlAjaxResponseTableContentFromListObj(beans(), methods, dgb, "ISO-8859-1").toString());
    }

    @Test
    public void gridFillsBlankRowsUpToTheGapAndCountsThem() {
        // A gap of 3 with two beans yields two blank rows after the data, and numResults becomes
        // 5, the total of 2 plus the gap.
        AjaxUtils.DinamicGridBean dgb = AjaxUtils.buildDinamicGridBean(0, 10, "grid", "", 3);
        dgb.setTotalSize(2);
        assertEquals(response("<tr><td><span id='getName1'>uno</span></td></tr><tr><td><span id='getName2'>dos</span></td></tr>" + BLANK_ROW + BLANK_ROW, "ISO-8859-1", 5),
                AjaxUtils.buildXmlAjaxResponseTableContentFromListObj(beans(), new String[] { "getName" }, "getId", dgb, "ISO-8859-1").toString());
    }

    @Test
    public void buildsListsFromBeansWithIds() {
        String[] methods = new String[] { "getName", "getId" };
        // Each item joins the getter values with a dash, as in uno-1, inside a span whose id is
        // the bean's id. The li id is the prefix, an underscore and the id; with no prefix the li
        // id starts with the bare underscore.
        String items = "<li id='c_1'><span id='1'>uno-1</span></li><li id='c_2'><span id='2'>dos-2</span></li>";
        assertEquals("<ul>" + items + "</ul>", AjaxUtils.buildAjaxULContentFromListObj(beans(), methods, "getId", "c").toString());
        // The Li variant returns the same items without the surrounding ul.
        assertEquals(items, AjaxUtils.buildAjaxLiContentFromListObj(beans(), methods, "getId", "c").toString());
        assertEquals("<ul><li id='_1'><span id='1'>uno-1</span></li><li id='_2'><span id='2'>dos-2</span></li></ul>", AjaxUtils.buildAjaxULContentFromListObj(beans(), methods, "getId").toString());
        assertEquals("<li id='_1'><span id='1'>uno-1</span></li><li id='_2'><span id='2'>dos-2</span></li>", AjaxUtils.buildAjaxLiContentFromListObj(beans(), methods, "getId").toString());
    }

    @Test
    public void joinsAndSplitsCompositeIds() {
        ArrayList fields = new ArrayList(Arrays.asList(new String[] { "a", "b", "c" }));
        // Joining puts underscores between the fields, and splitting gives back an equal list of
        // the same three fields.
        assertEquals("a_b_c", AjaxUtils.concatenateIdFields(fields));
        assertEquals(fields, AjaxUtils.splitIdFields("a_b_c"));
    }
}
