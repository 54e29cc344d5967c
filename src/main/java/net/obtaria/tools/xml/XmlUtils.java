/*
 * Builds XML text in StringBuffers from Java objects by reflection: selected no-argument methods
 * are invoked and each result becomes a child element named after the method. Lists are rendered
 * as one element per item, named by the item's simple class name, with the item's own fields
 * nested inside through mutual recursion between buildXmlFromBean and buildXmlFromList. Most
 * methods change the buffer they are given and return it, so calls can be chained. wrapXmlRequest
 * finishes a document by prepending the XML declaration and a result root element.
 */
package net.obtaria.tools.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obtaria.tools.Utils;

/**
 * Esta clase es una utilidad para generar respuestas xml desde objetos en java
 *
 */
public class XmlUtils {
  
  //////////////////////////////////////////////////////////////////////
  // ATRIBUTOS ESTATICOS
  //////////////////////////////////////////////////////////////////////
  
  // Logger
  private static Logger logger = Logger.getLogger( XmlUtils.class.getName() );
  
  /**
   * The declaration is split in two so that wrapXmlRequest can put the chosen encoding between the
   * halves.
   */
  public static final String CABECERA_XML_PRE = "<?xml version='1.0' encoding='";
  public static final String CABECERA_XML_POST = "'?>";
  
  public static final String DEFAULT_ENCODING = "UTF-8";
  
  public static final String RESULT = "result";
  public static final String OPTION = "option";
  public static final String VALUE = "value";
  public static final String NAME = "name";
  public static final String ESTADO = "estado";
  
  public static final String RESULT_TAG = "<result>";
  public static final String OPTION_TAG = "<option>";
  public static final String VALUE_TAG = "<value>";
  public static final String NAME_TAG = "<name>";
  public static final String ESTADO_TAG = "<estado>";
  
  public static final String RESULT_END_TAG = "</result>";
  public static final String OPTION_END_TAG = "</option>";
  public static final String VALUE_END_TAG = "</value>";
  public static final String NAME_END_TAG = "</name>";
  public static final String ESTADO_END_TAG = "</estado>";
  
  public static final String EQUAL_SIMBOL = "=";
  public static final String COMILLA_SIMPLE = "'";
  public static final String SPACE_SIMBOL = " ";
  public static final String FIRST_BRACKET = "<";
  public static final String FIRST_END_BRACKET = "</";
  public static final String LAST_BRACKET = ">";
  public static final String LAST_END_BRACKET = "/>";
  
  public static final String OK_COD = "OK";
  public static final String NOT_OK_COD = "NOT_OK";
  
  // Dado que una propiedad puede contener un tag xml, patrón
  // para identificar si una cadena es un tag XML
  private static final String BRACKETED_TAG_REG = FIRST_BRACKET + " *([a-zA-Z0-9]+)";

  //////////////////////////////////////////////////////////////////////
  // METODOS PUBLICOS
  //////////////////////////////////////////////////////////////////////
  
  public static StringBuffer buildXmlFromBean( Object obj, String prefix ) {
    // Starts a fresh buffer and delegates to the three-argument version.
    return buildXmlFromBean( new StringBuffer(), obj, prefix );
  }
  
  /**
   * Every public method of obj, inherited ones included, whose name starts with prefix
   * (case-sensitive) is invoked, except getClass. The tag is the lowercased name with
   * prefix.length() characters cut off, so prefix "get" and getName returning "Ana" gives
   * <name>Ana</name>. Tag order follows getMethods, which the platform does not fix.
   */
  public static StringBuffer buildXmlFromBean( StringBuffer xml, Object obj, String prefix ) {
    Class objClass = obj.getClass();
    Method[] methods = objClass.getMethods();
    Method method;
    String methodName;
    String value;
    
    for( int i = 0; i < methods.length; i++ ) {
      method = methods[i];
      methodName = method.getName();
      
      // Si el metodo comienza con el prefijo, lo invocamos para obtener el valor
      if( methodName.startsWith( prefix ) && ( !methodName.equals( "getClass" ) ) ) {
        try {
          // Passing null means no arguments, so a matching method that needs parameters throws and
          // is only logged. A null return fails on toString and likewise writes no tag.
          value = method.invoke( obj, null ).toString();
          appendTag( xml, removePrefix( methodName.toLowerCase(), prefix ), value );
        } catch( Exception e ) {
          // Capturamos cualquier excepcion posible
          logger.severe( new StringBuffer( "[buildXmlFromBean] Error: invocando en <" )
                                          .append( objClass.getName() ).append( "> el metodo <" )
                                          .append( methodName ).append( ">" ).toString() );
        }
      }
    }
    
    return xml;
  }
  
  /**
   * Each fields entry is a method name; its tag is the text after a leading "get" with case kept,
   * so "getPrice" gives <Price>, and a name without "get" is used whole. Each lists entry names a
   * method returning a List whose items are appended right after the fields with no tag for the
   * list itself. The same fields and lists arrays are passed down to every nested item.
   */
  public static StringBuffer buildXmlFromBean( Object object, String[] fields, String[] lists ) {
    StringBuffer xml = new StringBuffer();
    
    // Patron para quitar el prefijo "get" del nombre del metodo
    String patSplit = "^get(.*)$";
    // The pattern is anchored at both ends, so only a leading "get" is stripped.
    Pattern pat = Pattern.compile( patSplit );
    Matcher mat =null;
    String elem = null;
    
    // Se crea el elemento
    if ( fields != null )
      for ( int i = 0; i < fields.length; i++ ){
        mat = pat.matcher( fields[i] );
        if ( mat.find() )
          elem = mat.group( 1 );
        else
          elem = fields[i];
        try {
          // A getter that returns null writes no tag.
          Object value = Utils.executeMethod( object,  fields[i]);
          if ( value != null )
            appendTag( xml, elem, value.toString() );
        } catch ( SecurityException e ) {
          logger.severe( e.getMessage() );
        } catch ( IllegalArgumentException e ) {
          logger.severe( e.getMessage() );
        } catch ( NoSuchMethodException e ) {
          // A missing method is logged only at finest level and skipped, so one fields array can
          // serve items of different classes.
          logger.finest( "No se he encontrado el metodo "+fields[i] +
                             " en el objeto " + object.getClass().getName() + " \n " +e.getMessage() );
        } catch ( IllegalAccessException e ) {
          logger.severe( e.getMessage() );
        } catch ( InvocationTargetException e ) {
          logger.severe( e.getMessage() );
        }
      }
    if ( lists != null )
      for ( int i = 0; i < lists.length; i++ ){
        try {
          // The returned list is rendered into this same buffer, recursing through
          // buildXmlFromList with the same arrays.
          List list = (List)Utils.executeMethod( object, lists[i] );
          if ( list != null )
            buildXmlFromList( xml, 
                              list,
                              fields, 
                              lists,
                              false,
                              null );
        } catch ( SecurityException e ) {
          logger.severe( e.getMessage() );
        } catch ( IllegalArgumentException e ) {
          logger.severe( e.getMessage() );
        } catch ( NoSuchMethodException e ) {
          logger.finest( "No se he encontrado el metodo "+lists[i] +
                             " en el objeto " + object.getClass().getName() + " \n " +e.getMessage() );
        } catch ( IllegalAccessException e ) {
          logger.severe( e.getMessage() );
        } catch ( InvocationTargetException e ) {
          logger.severe( e.getMessage() );
        }
      }
    return xml;
  }
  
  /**
   * Each item is wrapped in an element named by its simple class name, and its content comes from
   * buildXmlFromBean. When addClose is true, the result is also wrapped by wrapXmlRequest with the
   * given encoding; otherwise the buffer is returned as is.
   */
  public static StringBuffer buildXmlFromList( StringBuffer xml, 
                                               List objects, 
                                               String[] fields, 
                                               String[] lists,
                                               boolean addClose,
                                               String encoding ){
    Object next = null;
    String clazz = null;
    String clazzSplited = null;
    for ( int i = 0; i < objects.size(); i++ ){
      next = objects.get( i );
      clazz = next.getClass().getName();
      // Takes the text after the last dot, so "a.b.Item" gives "Item". A name without a dot gives
      // lastIndexOf -1, plus one is 0, and the whole name is kept.
      clazzSplited = clazz.substring( clazz.lastIndexOf( "." )+1, clazz.length() );
      appendTag( xml, 
                 clazzSplited,
                 buildXmlFromBean( next, fields, lists ).toString() );
    }
    // Runs on every call, nested ones included, so deep structures log each partial buffer at info
    // level.
    logger.info( "FINAL: " + xml );
    if ( addClose )
      return wrapXmlRequest( xml, encoding );
    else
      return xml;
  }
  
  /**
   * Metodo que genera una respuesta xml con estado OK
   */
  public static StringBuffer buildXmlOKResponse( String objeto ) {
    return buildXmlResponse( OK_COD, objeto );
  }
  
  /**
   * Metodo que genera una respuesta xml con estado NOT_OK
   */
  public static StringBuffer buildXmlNotOKResponse( String objeto ) {
    return buildXmlResponse( NOT_OK_COD, objeto );
  }
  
  /**
   * objeto is passed to wrapXmlRequest as its encoding argument, so a call with "UTF-8" yields
   * <?xml version='1.0' encoding='UTF-8'?><result><estado>OK</estado></result>.
   */
  public static StringBuffer buildXmlResponse( String tag, String objeto ) {
    StringBuffer str = new StringBuffer();
    str.append( ESTADO_TAG );
    str.append( tag );
    str.append( ESTADO_END_TAG );
    return wrapXmlRequest( str, objeto );
  }
  
  /**
   * Metodo que wrappea un contenido con las etiquetas result ....
   */
  public static StringBuffer wrapXmlRequest( StringBuffer str, String encoding ) {
    // The result tag is inserted at 0 before the declaration, which is then also inserted at 0 and
    // so lands ahead of it.
    str.insert( 0, RESULT_TAG );
    str.insert( 0, new StringBuffer( CABECERA_XML_PRE ).append( encoding ).append( CABECERA_XML_POST ).toString() );
    str.append( RESULT_END_TAG );
    return str;
  }
  
  /**
   * Añade un tag
   */
  public static StringBuffer appendTag( StringBuffer str, String tag, String content ) {
    // Content is appended as given with no escaping, which lets nested XML produced by recursive
    // calls stay markup.
    str.append( FIRST_BRACKET );
    str.append( tag );
    str.append( LAST_BRACKET );
    
    str.append( content );
    
    str.append( FIRST_END_BRACKET );
    str.append( tag );
    str.append( LAST_BRACKET );
    return str;
  }
  
  public static StringBuffer wrapWithTag( StringBuffer str, String tag ) {
    // Three inserts at index 0 are done in reverse order so the buffer starts with "<", the tag,
    // then ">".
    str.insert( 0, LAST_BRACKET );
    str.insert( 0, tag );
    str.insert( 0, FIRST_BRACKET );
    
    str.append( FIRST_END_BRACKET );
    str.append( tag );
    str.append( LAST_BRACKET );
    return str;
  }
  
  /**
   * Este metodo, identifica si un string es un tag xml, si lo es
   * lo wrappea con el tag correspondiente.
   */
  public static StringBuffer wrapWithBracketedTag( StringBuffer str, String tag ) {
    // The regex finds "<", optional spaces and an alphanumeric name anywhere in tag. For "<tag
    // id='12'>" the name is "tag", so the whole opening text is prepended and "</tag>" is
    // appended. With no match the buffer is returned unchanged.
    Pattern pat = Pattern.compile( BRACKETED_TAG_REG );
    Matcher mat = null;
    String elem = null;
    
    mat = pat.matcher( tag );
    if ( mat.find() ) {
      elem = mat.group( 1 );
      str.insert( 0, tag );
      str.append( FIRST_END_BRACKET );
      str.append( elem );
      str.append( LAST_BRACKET );
    }
    return str;
  }
  
  /**
   * Añade un atributo a un tag determinado
   */
  public static StringBuffer addAttribute( StringBuffer str, String tag, String name, String value ) {
    // Inserts the attribute just after the first occurrence of the tag text. For "<br>hola</br>"
    // with "br", indexOf is 1 and the insert point is 3, giving "<br id='17'>hola</br>".
    return str.insert( str.indexOf( tag )+tag.length(),
                       new StringBuffer().append( SPACE_SIMBOL )
                                         .append( name )
                                         .append( EQUAL_SIMBOL )
                                         .append( COMILLA_SIMPLE )
                                         .append( value )
                                         .append( COMILLA_SIMPLE ).toString() );
  }

  /**
   * Extrae el prefijo de un metodo
   */
  protected static String removePrefix( String str, String prefix ) {
    // Cuts prefix.length() characters without checking what they are, so callers must pass a name
    // that begins with the prefix.
    return str.substring( prefix.length(), str.length() );
  }
  
  /**
   * The second call gets the buffer already changed by the first, so the wrap adds to the
   * attributed text.
   */
  public static void main( String[] args ) {
    StringBuffer str = new StringBuffer( "<br>hola</br>" );
    System.out.println( addAttribute( str, "br", "id", "17" ) );
    System.out.println( wrapWithBracketedTag( str, "<tag id='12'>" ) );
  }
}
