/*
 * Builds HTML tag text from a tag name and a compact attribute string such as "id=x,checked".
 * prepareAttributes turns that string into space-led key="value" pairs, and openTag, closeTag and
 * wrapWithTag assemble "<name attrs>" and "</name>" around them. Each builder has a String form
 * that starts an empty buffer and a StringBuffer form that writes into the caller's buffer and
 * returns it.
 */
package net.obtaria.tools.html;

import java.util.logging.Logger;

public class HtmlUtils {
    private static Logger logger = Logger.getLogger(HtmlUtils.class.getCanonicalName());

    private static final String FIRST_BRACKET = "<";
    private static final String FIRST_END_BRACKET = "</";
    private static final String LAST_BRACKET = ">";
    private static final String LAST_END_BRACKET = "/>";

    private static final String BLANK = " ";
    private static final String QUOTE = "\"";
    private static final String KEY_VAL_SEPARATOR = "=";
    private static final String ATTRS_SEPARATOR = ",";

    private static final String openTag(String tag_name, String attrs){

        return openTag(new StringBuffer(tag_name.length() + attrs.length()), tag_name, attrs).toString();
    }

    private static final StringBuffer openTag(StringBuffer res, String tag_name, String attrs){

        res.append(FIRST_BRACKET);
        res.append(tag_name);
        res.append(prepareAttributes(attrs));
        res.append(LAST_BRACKET);

        return res;
    }

    private static final String closeTag(String tag_name){

        return closeTag(new StringBuffer(tag_name.length()), tag_name).toString();
    }

    private static final StringBuffer closeTag(StringBuffer res, String tag_name){

        res.append(FIRST_END_BRACKET);
        res.append(tag_name);
        res.append(LAST_BRACKET);

        return res;
    }

    private static final String wrapWithTag(String tag_name, String attrs){

        return wrapWithTag(new StringBuffer(tag_name.length() + attrs.length()), tag_name, attrs).toString();
    }

    /**
     * Inserting at index 0 in reverse order leaves "<", name, attributes and ">" ahead of the
     * buffer's existing text, which becomes the element body before the appended closing tag. The
     * String overload starts empty, giving an empty element.
     */
    private static final StringBuffer wrapWithTag(StringBuffer res, String tag_name, String attrs){

        res.insert(0, LAST_BRACKET);
        res.insert(0, prepareAttributes(attrs));
        res.insert(0, tag_name);
        res.insert(0, FIRST_BRACKET);

        closeTag(res, tag_name);

        return res;
    }

    private static final String prepareAttributes(String attrs){

        return prepareAttributes(new StringBuffer(attrs.length()), attrs).toString();
    }

    /**
     * Splits on "," and then on the first "=", so "id=x,checked" gives ` id="x" checked`, and a
     * value may hold "=" but not ",". An empty attrs string splits into one empty piece and emits
     * a lone space, so openTag("br", "") gives "<br >".
     */
    private static final StringBuffer prepareAttributes(StringBuffer res, String attrs){

        String[] attrs_sp = attrs.split(ATTRS_SEPARATOR);
        for (int i = 0; i < attrs_sp.length; i++){
            String keyVal = attrs_sp[i];

            int pos = keyVal.indexOf(KEY_VAL_SEPARATOR);
            if (pos != -1){
                res.append(BLANK);
                res.append(keyVal.substring(0, pos));
                res.append(KEY_VAL_SEPARATOR);
                res.append(QUOTE);
                res.append(keyVal.substring(pos + 1));
                res.append(QUOTE);
            }else{
                res.append(BLANK);
                res.append(keyVal);
            }
        }

        return res;
    }
}
