package net.obtaria.tools;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Utils {
    private static Logger logger = Logger.getLogger("net.obtaria.tools.Utils");

    /**
     * Metodo que convierte una cadena que contiene un entero a dicho entero.
     *
     * @param s
     *            Parametro que se quiere convertir a entero.
     * @return Un entero con el valor de la cadena o -1 si la cadena es nula o no convertible a un valor numerico entero.
     */
    public static final int getIntParam(final String s) {
        return getIntParam(s, -1);
    }

    /**
     * Metodo que convierte una cadena que contiene el valor de un entero al valor entero.
     *
     * @param s
     *            Parametro que contiene el valor en cadena.
     * @param valorNulo
     *            Valor que se quiere devolver en caso de problemas con el string de entrada.
     * @return El entero con el valor de la cadena o valorNulo si la cadena es nula o no convertible.
     *
     */
    public static final int getIntParam(final String s, int valorNulo) {
        int param = valorNulo;
        try {
            param = Integer.parseInt(s.trim());
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * Metodo que convierte una cadena que contiene un double.
     *
     * @param s
     *            Parametro que se quiere convertir a double.
     * @return Un double con el valor de la cadena o -1 si la cadena es nula o no convertible a un valor numerico.
     */
    public static final double getDoubleParam(final String s) {
        return getDoubleParam(s, -1);
    }

    /**
     * Metodo que convierte una cadena que contiene el valor de un double al valor double.
     *
     * @param s
     *            Parametro que contiene el valor en cadena.
     * @param valorNulo
     *            Valor que se quiere devolver en caso de problemas con el string de entrada.
     * @return El double con el valor de la cadena o valorNulo si la cadena es nula o no convertible.
     *
     */
    public static final double getDoubleParam(final String s, double valorNulo) {
        double param = valorNulo;
        try {
            param = Double.parseDouble(s.trim());
        } catch (Exception e) {
        }
        return param;
    }

    /**
     * Esta funcion genera una fecha desde 3 enteros.
     *
     * @param day
     *            El dia.
     * @param month
     *            El mes.
     * @param year
     *            El año.
     * @return La fecha a partir de las 3 enteros.
     */
    public final static Date getDate(int day, int month, int year) {
        GregorianCalendar gc = new GregorianCalendar();

        gc.clear();
        gc.set(year, month - 1, day);
        return gc.getTime();
    }

    /**
     * Method that execute the specified method into the specified object wrapping the checked exceptions of instrospection.
     * @see Method invoke
     * @param method method name to execute
     * @return returns the object returned from invocation or null if there are any exception.
     */
    public static final Object executeMethodWrapingExceptions(Object object, String method) {
        return executeMethodWrapingExceptions(object, method, null, null);
    }

    /**
     * Method that execute the specified method into the specified object wrapping the checked exceptions of instrospection.
     * @see Method invoke
     * @param method method name to execute
     * @param parameterTypes
     *            the list of parameters including generics, only the types not the objects. Sometimes, even for a method that takes no arguments, it can be
     *            useful to specify this as Class[0], which allows obj.getClass().getMethod(...) to locate methods which were declared without arguments but with
     *            generic type parameters. (The compiler automatically derives a zero length array for a method declared with no arguments; interestingly this
     *            is distinct from one declared with a single generic type parameter.}
     * @param params
     *            the list of parameters including generics. IMPORTANT NOTE: if its neccesary sending the method parameters list, this parameter can not be
     *            null, it will be a empty list (ej: new Class[0])
     *
     * @return returns the object returned from invocation or null if there are any exception.
     */
    public static final Object executeMethodWrapingExceptions(Object object, String method, Class[] parameterTypes, Object[] params) {
        try {
            return executeMethod(object, method, parameterTypes, params);
        } catch (SecurityException e) {
            logger.log(Level.SEVERE, "Excepcion invocando metodo " + method + " del objeto: " + object.toString() + " " + e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            logger.log(Level.SEVERE, "Excepcion invocando metodo " + method + " del objeto: " + object.toString() + " " + e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            logger.log(Level.SEVERE, "Excepcion invocando metodo " + method + " del objeto: " + object.toString() + " " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            logger.log(Level.SEVERE, "Excepcion invocando metodo " + method + " del objeto: " + object.toString() + " " + e.getMessage(), e);
        } catch (InvocationTargetException e) {
            logger.log(Level.SEVERE, "Excepcion invocando metodo " + method + " del objeto: " + object.toString() + " " + e.getMessage(), e);
        }
        return null;
    }

    /**
     * Method that execute the specified method into the specified class.
     *
     * @param method
     *            method name to execute
     * @return returns the object returned from invocation
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static final Object executeMethod(Object object, String method) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        return executeMethod(object, method, null, null);
    }

    /**
     * Method that execute the specified method into the specified class.
     *
     * @param method
     *            method name to execute
     * @param parameterTypes
     *            the list of parameters including generics. IMPORTANT NOTE: if its neccesary sending the method parameters list, this parameter can not be
     *            null, it will be a empty list (ej: new Class[0])
     * @return returns the object returned from invocation
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public static final Object executeMethod(Object object, String method, Class[] parameterTypes, Object[] params) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
        Class clase = object.getClass();

        Method m = clase.getMethod(method, parameterTypes);

        return m.invoke(object, params);
    }
}
