/*
 * Formats and converts dates, times and short strings, all passed around as text. Date helpers
 * build a SimpleDateFormat pattern from yyyy, MM and dd joined by a caller-chosen separator. The
 * converters check the input with a regex, split it into numbers, build a Date through
 * Utils.getDate and reformat it with those helpers. Time helpers reshape "hhmmss" or "hhmm"
 * strings by substring or regex groups, with no Date involved. Other helpers join two values with
 * a separator, take a leading number from a string, or substitute a default for null or empty
 * text.
 */
package net.obtaria.tools.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obtaria.tools.Utils;

public class FormatUtils {
    private static Logger logger = Logger.getLogger("net.obtaria.tools.format.FormatUtils");

    private static final String  YEAR_4 = "yyyy";
    private static final String  MONTH_2 = "MM";
    private static final String  DAY_2 = "dd";
    private static final String NOT_ASIGNED = "n/a";
    private static final String AAAAMMDD_REG_EXP = "[0-9]{8}";
    private static final Pattern aaaa_mm_dd_pattern = Pattern.compile(AAAAMMDD_REG_EXP);
    /**
     * Group 1 captures the digits at the start and ".*$" accepts any tail, so "123-getxo" gives
     * "123".
     */
    private static final Pattern fk_pattern = Pattern.compile("^([0-9]+).*$");
    private static final int fk_pattern_group_id = 1;
    private static final String DEFAULT_SPLITER = "-";

    //CONCAT FUNCTIONS

    public static String concat(String str1, String str2, String splitter){
        // StringBuffer.append prints null as "null", so concat(null, "b") gives "null-b".
        // concat(5, "a") with the default splitter gives "5-a".
        return new StringBuffer()
                    .append(str1)
                    .append(splitter)
                    .append(str2).toString();
    }

    public static String concat(String str1, String str2){
        return concat(str1, str2, DEFAULT_SPLITER);
    }

    public static String concat(int intStr, String str, String splitter){
        return concat(Integer.toString(intStr), str, splitter);
    }

    public static String concat(int intStr, String str){
        return concat(Integer.toString(intStr), str);
    }

    //DATES FUNCTIONS

    public static String getAAAAMMDD(){
        return getAAAAMMDD("");
    }


    public static String getAAAAMMDD(String spliter) {
        return getAAAAMMDD(spliter, new Date());
    }

    /**
     * An empty splitter gives the pattern "yyyyMMdd", such as "20051212", while "/" gives
     * "yyyy/MM/dd".
     */
    public static String getAAAAMMDD(String spliter, Date myDate){
        SimpleDateFormat simple_date_format = getAAAAMMDDFormat(spliter);

        return simple_date_format.format(myDate);
    }

    /**
     * A new formatter is made per call, so no SimpleDateFormat instance, a class that is not
     * thread-safe, is shared between callers.
     */
    private static SimpleDateFormat getAAAAMMDDFormat(String spliter){
        return new SimpleDateFormat(
                        new StringBuffer().append(YEAR_4)
                            .append(spliter)
                            .append(MONTH_2)
                            .append(spliter)
                            .append(DAY_2)
                            .toString());
    }

    public static String getDDMMAAAA(){
        return getDDMMAAAA("");
    }


    public static String getDDMMAAAA(String spliter) {
        return getDDMMAAAA(spliter, new Date());
    }

    public static String getDDMMAAAA(String spliter, Date myDate){
        SimpleDateFormat simple_date_format = getDDMMAAAAFormat(spliter);

        return simple_date_format.format(myDate);
    }

    private static SimpleDateFormat getDDMMAAAAFormat(String spliter){
        return new SimpleDateFormat(
                        new StringBuffer().append(DAY_2)
                            .append(spliter)
                            .append(MONTH_2)
                            .append(spliter)
                            .append(YEAR_4)
                            .toString());
    }

    /**
     * Returns null for null input or input with no eight-digit run. Because is8LenNumber uses
     * find, eight digits anywhere pass the check, but the parsing below always reads positions 0
     * to 8. For "20051212" with "-", year 2005, month 12 and day 12 go to Utils.getDate, and the
     * Date is formatted as dd-MM-yyyy.
     */
    public static String aaaammdd2ddmmaaaa(String aaaammdd, String spliter){
        String res = null;

        if (aaaammdd != null && is8LenNumber(aaaammdd)){
            int aaaa = FormatUtils.getInt(aaaammdd, 0, 4);
            int mm = FormatUtils.getInt(aaaammdd, 4, 6);
            int dd = FormatUtils.getInt(aaaammdd, 6, 8);

            res = getDDMMAAAA(spliter, Utils.getDate(dd, mm, aaaa));

        }

        return res;
    }

    private static int getInt(String nb, int from, int to){

        return Integer.parseInt(nb.substring(from, to));
    }

    /**
     * tokenizer serves as a regex fragment in isTokenizerStr and as a set of delimiter characters
     * in StringTokenizer. For "10$12$2005" with "$" and "/", the tokens 10, 12 and 2005 go to
     * Utils.getDate as day, month and year, and the result is formatted yyyy/MM/dd.
     */
    public static String ddmmaaaa2aaaammdd(String ddmmaaaa, String tokenizer, String spliter){
        String res = null;

        if (ddmmaaaa != null && isTokenizerStr(ddmmaaaa, tokenizer)){
            StringTokenizer st = new StringTokenizer(ddmmaaaa, tokenizer);

            res = getAAAAMMDD(spliter, Utils.getDate(Integer.parseInt(st.nextToken()),   //dd
                                                        Integer.parseInt(st.nextToken()),   //mm
                                                        Integer.parseInt(st.nextToken()))); //aaaa

        }

        return res;
    }

    /**
     * time needs at least eight characters, or substring throws StringIndexOutOfBoundsException.
     * It is cut into four two-character groups joined by the given separators.
     */
    public static String addSeparatorsToTime(String time, String hours_min_spliter, String min_secs_spliter){
        StringBuffer r = new StringBuffer();

        r.append(time.substring(0, 2))
            .append(hours_min_spliter)
            .append(time.substring(2, 4))
            .append(min_secs_spliter)
            .append(time.substring(4, 6))
            .append(hours_min_spliter)
            .append(time.substring(6, 8));


        return r.toString();
    }

    /**
     * Keeps the first four characters, so "102030" becomes "1020".
     */
    public static String hhmmss2hhmm(String hhmmss){
        if (!isTime())
            return null;

        return hhmmss.substring(0, 4);
    }


    /**
     * Appends "00" as seconds, so "1020" becomes "102000".
     */
    public static String hhmm2hhmmss(String hhmm){
        if (!isTime())
            return null;

        return new StringBuffer().append(hhmm).append("00").toString();
    }

    public static String hhmmss2hhmmss(String hhmmss, String origin_spliter, String new_spliter){

        // origin_spliter goes into the regex unescaped, so a metacharacter separator must be
        // passed already escaped. With "", exactly six digits are required, anchored at both ends,
        // and no match returns null.
        Pattern p = Pattern.compile(new StringBuffer("^([0-9]{2})")
                                        .append(origin_spliter)
                                        .append("([0-9]{2})")
                                        .append(origin_spliter)
                                        .append("([0-9]{2})$")
                                        .toString());
        Matcher m = p.matcher(hhmmss);

        String res = null;
        if (m.find())
            res = new StringBuffer()
                    .append(m.group(1))
                    .append(new_spliter)
                    .append(m.group(2))
                    .append(new_spliter)
                    .append(m.group(3)).toString();

        return res;
    }

    public static String hhmm2hhmm(String hhmm, String origin_spliter, String new_spliter){
        // Only the start is anchored, so any tail after the four digits is ignored: "1020xx" with
        // "" and ":" gives "10:20".
        Pattern p = Pattern.compile(new StringBuffer("^([0-9]{2})")
                                        .append(origin_spliter)
                                        .append("([0-9]{2})")
                                        .toString());
        Matcher m = p.matcher(hhmm);

        String res = null;
        if (m.find())
            res = new StringBuffer()
                    .append(m.group(1))
                    .append(new_spliter)
                    .append(m.group(2)).toString();

        return res;
    }

    public static String hhmm2hhmm(String hhmm, String new_spliter){
        return hhmm2hhmm(hhmm, "", new_spliter);
    }

    public static String hhmmss2hhmmss(String hhmmss, String new_spliter){
        return hhmmss2hhmmss(hhmmss, "", new_spliter);
    }

    /**
     * "102030" with ":" becomes "1020", then "10:20".
     */
    public static String hhmmss2hhmm(String hhmmss, String new_spliter){
        return hhmm2hhmm(hhmmss2hhmm(hhmmss), "", new_spliter);
    }

    /**
     * "1020" with ":" becomes "102000", then "10:20:00".
     */
    public static String hhmm2hhmmss(String hhmm, String new_spliter){
        return hhmmss2hhmmss(hhmm2hhmmss(hhmm), "", new_spliter);
    }

    /**
     * str must not be null. Returns null when the string does not begin with a digit.
     */
    public static String getFkIdFromString(String str){
        Matcher matcher = fk_pattern.matcher(str);

        if (matcher.find()){
            return matcher.group(fk_pattern_group_id);
        }

        return null;
    }

    //VALIDATE FUNCTIONS

    public static String genericParsedStr(String str, String default_str){

        // Whitespace-only text counts as non-empty and is returned unchanged.
        return (str != null && str.length() > 0) ? str : default_str;
    }

    public static String genericParsedStr(String str){

        return genericParsedStr(str, NOT_ASIGNED);
    }

    private static boolean is8LenNumber(String nbStr){

        Matcher matcher = aaaa_mm_dd_pattern.matcher(nbStr);

        return matcher.find();
    }

     /**
      * "$" and "." are escaped because they are regex metacharacters. The check needs two digits,
      * two digits and four digits split by the tokenizer, found anywhere in the string.
      */
     private static boolean isTokenizerStr(String str, String tokenizer){

        if (tokenizer.equals("$") || tokenizer.equals(".")){
            tokenizer = new StringBuffer().append("\\").append(tokenizer).toString();
        }

        String exp = new StringBuffer("[0-9]{2}").append(tokenizer)
                                                    .append("[0-9]{2}")
                                                    .append(tokenizer)
                                                    .append("[0-9]{4}")
                                                    .toString();

        Pattern p = Pattern.compile(exp);
        Matcher m = p.matcher(str);

        return m.find();
    }

    private static boolean isTime() {
        // TODO: PENDIENTE
        return true;
    }

    /**
     * The null calls return null and print "fecha: null".
     */
    public static void main(String[] args){
        System.out.println("fecha: " + FormatUtils.ddmmaaaa2aaaammdd("10$12$2005", "$", "/"));
        
        System.out.println("fecha: " + FormatUtils.ddmmaaaa2aaaammdd(null, "/", "-"));

        System.out.println("fecha: " + FormatUtils.aaaammdd2ddmmaaaa("20051212", "-"));
        System.out.println("fecha: " + FormatUtils.aaaammdd2ddmmaaaa(null, "-"));

        System.out.println("fk_id: " + FormatUtils.getFkIdFromString("123-getxo"));

        System.out.println("Horas: " + FormatUtils.hhmmss2hhmm("102030", ":"));

    }
}
