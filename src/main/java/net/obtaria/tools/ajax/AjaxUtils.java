package net.obtaria.tools.ajax;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import net.obtaria.tools.Utils;
import net.obtaria.tools.xml.XmlUtils;

public class AjaxUtils {

    public static final Logger logger = Logger.getLogger("net.obtaria.tools.ajax.AjaxUtils");

    public static final String TR_TAG = "tr";
    public static final String TD_TAG = "td";
    public static final String UL_TAG = "ul";
    public static final String LI_TAG = "li";
    public static final String SPAN_TAG = "span";

    public static final String RESULT_TAG_NAME = "ajax-response";
    public static final String ROWS_TAG_NAME = "rows";
    public static final String ROWS_TAG_NAME_ATTRIBUTE = "update_ui=";

    public static final String NUM_RESULTS_TAG_NAME = "numResults";

    public static final String SCRIPT_TAG_NAME = "script";
    public static final String SCRIPT_TAG = "<script>";

    public static final String CABECERA_XML_PRE = "<?xml version='1.0' encoding='";
    public static final String CABECERA_XML_POST = "'?>";
    public static final String DEFAULT_ENCODING = "UTF-8";

    public static final String RESULT_FIRST_TAG = "<" + RESULT_TAG_NAME + ">";
    public static final String RESULT_END_TAG = "</" + RESULT_TAG_NAME + ">";

    public static final String FIRST_BRACKET = "<";
    public static final String FIRST_END_BRACKET = "</";
    public static final String LAST_BRACKET = ">";
    public static final String LAST_END_BRACKET = "/>";
    public static final String SPACE = " ";

    public static final String ROWS_BRACKETED_TAG = "<" + ROWS_TAG_NAME + " " + ROWS_TAG_NAME_ATTRIBUTE + "''>";

    public static final String NBSP = "&#160;";

    public static final String DUMMY = "dummy";

    public static final String ID_FIELDS_SEPARATOR = "_";

    /**
     * Method that build java script needed for dinamic tables filterin into web search application.
     *
     * @param appUrlContext
     *            web application url context
     * @param filter
     *            filter values
     * @return java script as string
     */
    public static StringBuffer buildDinamicGridFilterJs(int bodyHeight, String resourceName, String appUrlContext, String filter) {
        // load all prototype libs;
        StringBuffer js = null;

        js = XmlUtils.wrapWithBracketedTag(new StringBuffer(""), XmlUtils.addAttribute(new StringBuffer(SCRIPT_TAG), SCRIPT_TAG_NAME, "src", "/" + appUrlContext + "/js/utils/prototype.js").toString());
        js.append(XmlUtils.wrapWithBracketedTag(new StringBuffer(""), XmlUtils.addAttribute(new StringBuffer(SCRIPT_TAG), SCRIPT_TAG_NAME, "src", "/" + appUrlContext + "/js/utils/rico.js").toString()).toString());
        js.append(XmlUtils.wrapWithBracketedTag(new StringBuffer(""), XmlUtils.addAttribute(new StringBuffer(SCRIPT_TAG), SCRIPT_TAG_NAME, "src", "/" + appUrlContext + "/js/utils/zk_ajax_functions.js").toString()).toString());

        js.append(XmlUtils.wrapWithBracketedTag(new StringBuffer("function bodyOnLoad(){ filtrar(); } function filtrar(){ " + "DinamicGridFilter(" + bodyHeight + ",'" + resourceName + "','" + String.valueOf(filter).replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C").replace("\n", "\\n").replace("\r", "\\r") + "');" + "}"), XmlUtils.addAttribute(new StringBuffer(SCRIPT_TAG), SCRIPT_TAG_NAME, "language", "javascript").toString()).toString());

        return js;
    }

    /**
     * Method that build Li content from objecs and methods to execute on them. First build a span tag, then the text returned by the first method is wrapped by
     * the span tag and result is wrapped by Li. In each step, it can be sets some tags, so the last position tag is the li wrapping first tag (ej: <li> <span>
     * text1 </span> text2 </li>)
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildLIFromObj(Object obj, String[] methods, String idMethod, String extraId) {
        logger.finest("ENTRANDO EN EL METODO buildLIFromObj");

        StringBuffer spanContent = buildSimpleStringFromObj(obj, methods, "-");

        StringBuffer liContent = XmlUtils.wrapWithTag(spanContent, SPAN_TAG);

        //get dinamic id
        String dinamicId = Utils.executeMethodWrapingExceptions(obj, idMethod).toString();
        liContent = XmlUtils.addAttribute(liContent, SPAN_TAG, "id", dinamicId);

        liContent = XmlUtils.wrapWithTag(liContent, LI_TAG);

        liContent = XmlUtils.addAttribute(liContent, LI_TAG, "id", extraId + ID_FIELDS_SEPARATOR + Utils.executeMethodWrapingExceptions(obj, idMethod).toString());

        return liContent;
    }

    /**
     * Method that build Tr content from objecs and methods to execute on them
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTRFromObj(Object obj, String[] methods, String idMethod) {
        if (obj != null) {
            return XmlUtils.wrapWithTag(buildTagFromObj(obj, methods, TD_TAG, idMethod), TR_TAG);
        }
        return XmlUtils.wrapWithTag(buildTagFromDual(obj, methods, TD_TAG, idMethod), TR_TAG);
    }

    /**
     * Method that build Tr content from objecs and methods to execute on them
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTRFromObj(Object obj, String[] methods) {
        return buildTRFromObj(obj, methods, null);
    }

    /**
     * Method that build text that will be filled into the span. If methods array length is greater than one, concatenates the returned objects from executed
     * methods by populateSpanConcatenationSeparator
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildSimpleStringFromObj(Object obj, String[] methods, String populateSpanConcatenationSeparator) {

        logger.finest("ENTRANDO EN EL METODO buildTRFromObj");

        StringBuffer xml = new StringBuffer();

        String concatenationSeparator = populateSpanConcatenationSeparator;
        for (int i = 0; i < methods.length; i++) {

            if (i == methods.length - 1) {
                concatenationSeparator = "";
            }

            logger.finest("RECORRIENDO Y EJECUTANDO LOS METODOS DEL OBJETO METODO: " + methods[i]);
            xml.append(new StringBuffer(Utils.executeMethodWrapingExceptions(obj, methods[i]).toString()).append(concatenationSeparator).toString());
        }

        return xml;
    }

    /**
     * Method that build html tags contents
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTagFromObj(Object obj, String[] methods, String tag) {
        return buildTagFromObj(obj, methods, tag, null);
    }

    /**
     * Method that build html tags contents
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            the method used to generate id
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTagFromObj(Object obj, String[] methods, String tag, String idMethod) {

        logger.finest("ENTRANDO EN EL METODO buildTRFromObj");

        StringBuffer xml = new StringBuffer();
        for (int i = 0; i < methods.length; i++) {
            logger.finest("RECORRIENDO Y EJECUTANDO LOS METODOS DEL OBJETO METODO: " + methods[i]);

            StringBuffer auxxml = new StringBuffer(Utils.executeMethodWrapingExceptions(obj, methods[i]).toString());

            auxxml = XmlUtils.wrapWithBracketedTag(auxxml, buildSpanTagWithId(obj, idMethod, methods[i]).toString());

            xml.append(XmlUtils.wrapWithTag(auxxml, tag));
        }

        return xml;
    }

    /**
     * Method that build blank spaces at dynamic table creation
     *
     * @param obj
     *            object that will be execute
     * @param idMethod
     *            the id method
     * @param tag
     *            the tag
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTagFromDual(Object obj, String[] methods, String tag, String idMethod) {

        logger.finest("ENTRANDO EN EL METODO buildTRFromObj");

        StringBuffer xml = new StringBuffer();
        for (int i = 0; i < methods.length; i++) {

            logger.finest("RECORRIENDO Y EJECUTANDO SOBRE LA TABLA DUAL: " + methods[i]);

            StringBuffer auxxml = new StringBuffer(NBSP);

            auxxml = XmlUtils.wrapWithBracketedTag(auxxml, buildSpanTagWithId(null, null, null).toString());

            xml.append(XmlUtils.wrapWithTag(auxxml, tag));
        }

        return xml;
    }

    /**
     * Method that adds id attribute to span tag
     *
     * @param obj
     *            the object
     * @param idMethod
     *            the id method
     * @param method
     *            the span tag method
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildSpanTagWithId(Object obj, String idMethod, String method) {

        StringBuffer spanTag = null;

        if (idMethod != null) {
            spanTag = new StringBuffer(method);
            spanTag.append(Utils.executeMethodWrapingExceptions(obj, idMethod).toString());
        }

        if (spanTag != null) {
            return XmlUtils.addAttribute(new StringBuffer(FIRST_BRACKET + SPAN_TAG + LAST_BRACKET), SPAN_TAG, "id", spanTag.toString());
        }
        return new StringBuffer(FIRST_BRACKET + SPAN_TAG + LAST_BRACKET);
    }

    /**
     * Method to build Dynamic Table content from objects List
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTableContentFromListObj(List obj, String[] methods) {
        return buildTableContentFromListObj(obj, methods, null);
    }

    /**
     * Method to build Dynamic Table content from objects List
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the ids
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildTableContentFromListObj(List obj, String[] methods, String idMethod) {

        logger.finest("ENTRANDO EN EL METODO buildTableContentFromListObj");

        StringBuffer xml = new StringBuffer();

        int nObj = 0;
        for (Iterator iter = obj.iterator(); iter.hasNext(); iter.next(), nObj++) {
            logger.finest("RECORRIENDO Y EJECUTANDO LOS METODOS METODO DE LOS OBJETOS DE LA LISTA, OBJETO nº: " + nObj);

            xml.append(buildTRFromObj(obj.get(nObj), methods, idMethod));

            logger.fine("XML generado para el table content--->" + xml.toString());
        }

        return xml;

    }

    /**
     * Method to build Ul content from objects List
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the ids
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildUlContentFromListObj(List obj, String[] methods, String idMethod, String extraId) {

        logger.finest("ENTRANDO EN EL METODO buildUlContentFromListObj");

        StringBuffer xml = new StringBuffer();

        int nObj = 0;
        for (Iterator iter = obj.iterator(); iter.hasNext(); iter.next(), nObj++) {
            logger.finest("RECORRIENDO Y EJECUTANDO LOS METODOS METODO DE LOS OBJETOS DE LA LISTA, OBJETO nº: " + nObj);

            xml.append(buildLIFromObj(obj.get(nObj), methods, idMethod, extraId));

        }

        xml = XmlUtils.wrapWithTag(xml, UL_TAG);
        return xml;

    }

    /**
     * Method to build Li content from objects List
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the ids
     *
     * @return xml structure containning the information.
     */
    private static StringBuffer buildLiContentFromListObj(List obj, String[] methods, String idMethod, String extraId) {

        logger.finest("ENTRANDO EN EL METODO buildLiContentFromListObj");

        StringBuffer xml = new StringBuffer();

        int nObj = 0;
        for (Iterator iter = obj.iterator(); iter.hasNext(); iter.next(), nObj++) {
            logger.finest("RECORRIENDO Y EJECUTANDO LOS METODOS METODO DE LOS OBJETOS DE LA LISTA, OBJETO nº: " + nObj);

            xml.append(buildLIFromObj(obj.get(nObj), methods, idMethod, extraId));

        }

        return xml;

    }

    /**
     * Method that build table tag rows content from a object list. Each row has the information to refresh the dinamic grid on the ui
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param dgb
     *            The object, that containt the dinamicTableId entity for updta purposes
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildXmlAjaxResponseTableContentFromListObj(List obj, String[] methods, DinamicGridBean dgb) {
        return buildXmlAjaxResponseTableContentFromListObj(obj, methods, null, dgb, DEFAULT_ENCODING);
    }

    /**
     * Method that build table tag rows content from a object list. Each row has the information to refresh the dinamic grid on the ui
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param dgb
     *            The object, that containt the dinamicTableId entity for updta purposes
     * @param encoding
     *            the encoding
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildXmlAjaxResponseTableContentFromListObj(List obj, String[] methods, DinamicGridBean dgb, String encoding) {
        return buildXmlAjaxResponseTableContentFromListObj(obj, methods, null, dgb, encoding);
    }

    /**
     * Method that build table tag rows content from a object list. Each row has the information to refresh the dinamic grid on the ui
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the id
     * @param dgb
     *            The object, that containt the dinamicTableId entity for updta purposes
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildXmlAjaxResponseTableContentFromListObj(List obj, String[] methods, String idMethod, DinamicGridBean dgb) {
        return buildXmlAjaxResponseTableContentFromListObj(obj, methods, idMethod, dgb, DEFAULT_ENCODING);
    }

    /**
     * Method that build table tag rows content from a object list. Each row has the information to refresh the dinamic grid on the ui
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param dgb
     *            The object, that containt the dinamicTableId entity for updta purposes
     * @param encoding
     *            the encoding
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildXmlAjaxResponseTableContentFromListObj(List obj, String[] methods, String idMethod, DinamicGridBean dgb, String encoding) {

        logger.fine("limit del dgb " + dgb.getLimit());

        /* Se rellena la lista con elementos vacíos hasta superar el gap */
        while (obj.size() <= dgb.getGap()) {
            // dummy element to have a new row in the list with a empty string
            obj.add(null);

            logger.finest("AÑADIDO UN NUEVO ELEMENTO A LA LISTA PAR GENERAR FILA VACIA");
            logger.finest("LIMITE TOTAL " + dgb.getLimit());
            logger.finest("NUMERO ACTUAL " + obj.size());
        }

        logger.finest("ENTRANDO EN EL METODO buildXmlAjaxResponseTableContentFromListObj numero de metos a invocar: " + methods.length + " objetos a recorrer: " + obj.size());

        StringBuffer xml = buildTableContentFromListObj(obj, methods, idMethod);

        XmlUtils.wrapWithBracketedTag(xml, AjaxUtils.ROWS_BRACKETED_TAG);

        XmlUtils.wrapWithBracketedTag(xml, dgb.getResponseTag().toString());

        // setting the total number of rows
        logger.finest("ENTRANDO EN EL METODO buildXmlAjaxResponseTableContentFromListObj numero potencial de elementos devueltos: " + dgb.getTotalSize());
        xml.append(XmlUtils.wrapWithBracketedTag(XmlUtils.wrapWithTag(new StringBuffer(Integer.toString(dgb.getTotalSize())), NUM_RESULTS_TAG_NAME), dgb.getResponseNumElementosTag().toString()));

        XmlUtils.wrapWithTag(xml, RESULT_TAG_NAME);

        xml = xml.insert(0, new StringBuffer(CABECERA_XML_PRE).append(encoding).append(CABECERA_XML_POST).toString());

        return xml;
    }

    /**
     * Method that build ul content from a object list.
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the id
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildAjaxULContentFromListObj(List obj, String[] methods, String idMethod, String extraId) {

        logger.finest("ENTRANDO EN EL METODO buildAjaxULContentFromListObj numero de metodos a invocar: " + methods.length + " objetos a recorrer: " + obj.size());

        return buildUlContentFromListObj(obj, methods, idMethod, extraId);
    }

    /**
     * Simplificación.
     */
    public static StringBuffer buildAjaxULContentFromListObj(List obj, String[] methods, String idMethod) {

        logger.finest("ENTRANDO EN EL METODO buildAjaxULContentFromListObj numero de metodos a invocar: " + methods.length + " objetos a recorrer: " + obj.size());

        return buildUlContentFromListObj(obj, methods, idMethod, "");
    }

    /**
     * Method that build li content from a object list.
     *
     * @param obj
     *            object that will be execute
     * @param methods
     *            The methods to invoke on the o
     * @param idMethod
     *            method that build the id
     *
     * @return xml structure containning the information.
     */
    public static StringBuffer buildAjaxLiContentFromListObj(List obj, String[] methods, String idMethod, String extraId) {

        logger.finest("ENTRANDO EN EL METODO buildAjaxULContentFromListObj numero de metodos a invocar: " + methods.length + " objetos a recorrer: " + obj.size());

        return buildLiContentFromListObj(obj, methods, idMethod, extraId);
    }

    /**
     * Simplificación.
     */
    public static StringBuffer buildAjaxLiContentFromListObj(List obj, String[] methods, String idMethod) {

        logger.finest("ENTRANDO EN EL METODO buildAjaxULContentFromListObj numero de metodos a invocar: " + methods.length + " objetos a recorrer: " + obj.size());

        return buildLiContentFromListObj(obj, methods, idMethod, "");
    }

    /**
     * Method used to build information of dinamic grid
     *
     * @param offset
     *            first row to load into dinamic grid
     * @param limit
     *            page_size
     * @param dinamicGridId
     *            the id of the table that can be filled
     * @param query
     *            the query applied
     * @param gap
     *            gap between total number of elements and number of elements presented
     * @return the necessary information for filling the DinamicGrid
     */
    public static DinamicGridBean buildDinamicGridBean(int offset, int limit, String dinamicGridId, String query, int gap) {
        return (new AjaxUtils()).new DinamicGridBean(offset, limit, dinamicGridId, query, gap);
    }

    /**
     * Information of dinamic grid
     */
    public class DinamicGridBean {

        public static final String OFFSET = "offset";

        public static final String LIMIT = "page_size";

        public static final String TYPE_OBJECT = "object";

        public static final String TYPE_ID = "type";

        public static final String DEFAULT_QUERY = "";

        public static final String QUERY_FORM_ID = "query";

        public static final String ID = "id";

        private static final String RESPONSE_TAG = "response";

        private int totalSize = -1;

        private static final String CONFIGURE_WEB_SEARCH_ROWS_ID_VALUE = "configureWebSearchRows";

        private static final String NUM_RESULTS_TAG_NAME = "numResults";

        // /////////////////////////////////////////////////////////
        // instance variables
        // /////////////////////////////////////////////////////////

        /**
         * first row to load into dinamic grid
         */
        private int offset = -1;

        /**
         * page size
         */
        private int limit = -1;

        /**
         * information type loaded (objects or xml)
         */
        private String type = null;

        /**
         * Table id
         */
        private String dinamicGridId = null;

        /**
         * Table updater id
         */
        private String dinamicGridUpdaterId = null;

        /**
         * The query applied
         */
        private String query = null;

        /**
         * gap between total number of elements and number of elements presented
         */
        private int gap = 0;

        // /////////////////////////////////////////////////////////
        // constructors
        // /////////////////////////////////////////////////////////
        /**
         * Constructor
         */
        public DinamicGridBean() {
            this.offset = -1;
            this.limit = -1;
            this.type = null;
            this.dinamicGridId = null;
            this.dinamicGridUpdaterId = null;
            this.gap = 0;
        }

        /**
         * Constructor
         *
         * @param offset
         *            first row to load into dinamic grid
         * @param limit
         *            page size
         * @param dinamicGridId
         *            the id of the table that can be filled
         * @param query
         *            the query extracted
         * @param gap
         *            gap between total number of elements and number of elements presented
         */
        public DinamicGridBean(int offset, int limit, String dinamicGridId, String query, int gap) {
            this.offset = offset;
            this.limit = limit;
            this.type = TYPE_OBJECT;
            this.dinamicGridId = dinamicGridId;
            this.dinamicGridUpdaterId = (new StringBuffer()).append(this.dinamicGridId).append("_updater").toString();
            this.query = query;
            this.gap = gap;
        }

        // /////////////////////////////////////////////////////////
        // getters
        // /////////////////////////////////////////////////////////

        /**
         * Method that returns the offset value
         *
         * @return the offset
         */
        public int getOffset() {
            return this.offset;
        }

        /**
         * Method that returns the limit value
         *
         * @return the limit
         */
        public int getLimit() {
            return this.limit;
        }

        /**
         * Method that returns the type value
         *
         * @return the type
         */
        public String getType() {
            return this.type;
        }

        /**
         * Method that returns the dinamicGridId value
         *
         * @return the dinamicGridId
         */
        public String getGridId() {
            return this.dinamicGridId;
        }

        /**
         * Method that returns the dinamicGridUpdaterId value
         *
         * @return the dinamicGridUpdaterId
         */
        public String getGridUpdaterId() {
            return this.dinamicGridUpdaterId;
        }

        /**
         * Method that returns the query value
         *
         * @return the query
         */
        public String getQuery() {
            return this.query;
        }

        // /////////////////////////////////////////////////////////
        // setters
        // /////////////////////////////////////////////////////////

        /**
         * Method that sets the query value
         *
         * @param query
         *            the query to set
         */
        public void setQuery(String query) {
            this.query = query;
        }

        /**
         * @return the gap
         */
        public int getGap() {
            return gap;
        }

        /**
         * @param gap
         *            the gap to set
         */
        public void setGap(int gap) {
            this.gap = gap;
        }

        // /////////////////////////////////////////////////////////
        // xml builders
        // /////////////////////////////////////////////////////////

        /**
         * Method that builds the response tag used to update the dinamic grid
         *
         * @return the xml with the response tag for xml parsing
         */
        public StringBuffer getResponseTag() {
            StringBuffer responseTag = new StringBuffer(FIRST_BRACKET + RESPONSE_TAG + LAST_BRACKET);
            XmlUtils.addAttribute(responseTag, RESPONSE_TAG, ID, this.dinamicGridUpdaterId);
            XmlUtils.addAttribute(responseTag, RESPONSE_TAG, TYPE_ID, TYPE_OBJECT);

            return responseTag;
        }

        /**
         * Method that builds the response tag used to update the web search configuration panel
         *
         * @return the xml with the response tag for xml parsing
         */
        public StringBuffer getResponseNumElementosTag() {
            StringBuffer responseTag = new StringBuffer(FIRST_BRACKET + RESPONSE_TAG + LAST_BRACKET);

            XmlUtils.addAttribute(responseTag, RESPONSE_TAG, ID, CONFIGURE_WEB_SEARCH_ROWS_ID_VALUE);

            XmlUtils.addAttribute(responseTag, RESPONSE_TAG, TYPE_ID, TYPE_OBJECT);

            return responseTag;
        }

        // /////////////////////////////////////////////////////////
        // miscelaneous
        // /////////////////////////////////////////////////////////

        /**
         * @return the totalSize
         */
        public int getTotalSize() {
            return totalSize + getGap();
        }

        /**
         * @param totalSize
         *            the totalSize to set
         */
        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

    }

    /**
     * Concatena los campos para construir un id válido. Deben separarse por la constante ID_FIELDS_SEPARATOR. <br>
     * Importante: un campo NO puede contener el carácter separador
     *
     * @param fields
     *            la cadena con los id
     * @return el id
     */
    public static String concatenateIdFields(ArrayList fields) {

        StringBuffer id = new StringBuffer();
        for (int i = 0; i < fields.size(); i++) {
            id.append((String) fields.get(i));
            if (fields.size() != i + 1) {
                id.append(ID_FIELDS_SEPARATOR);
            }
        }

        return id.toString();
    }

    /**
     * Dada una cadena con identificadores, tiene en cuenta el carácter ID_FIELDS_SEPARATOR
     *
     * @param id
     *            la cadena con los id
     * @return un array con los ids
     */
    public static ArrayList splitIdFields(String id) {

        ArrayList fieldsList = new ArrayList();

        StringTokenizer st = new StringTokenizer(id, ID_FIELDS_SEPARATOR);

        while (st.hasMoreTokens()) {

            fieldsList.add(st.nextToken());
        }

        return fieldsList;
    }
}
