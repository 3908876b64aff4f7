/*
 * Keeps one caller-supplied Properties object in static fields and writes string values into it by
 * reflection. Each value goes into the matching declared field, converted to that field's wrapper
 * type, and into the Properties map itself. initCallerContext must be called first; until then, or
 * when the object is null or not a Properties, setContextAttributeValue does nothing. The two
 * adapt methods are separate helpers that move a file path or a file-based JDBC URL onto another
 * directory, keeping only the last name.
 */
package routines;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Context {
	
	//initialization
	public static boolean initialized = false;
	public static boolean isInitialized(){
		return initialized;
	}
	public static void setInitialized(boolean done){
		initialized = done;
	}
	
	public static java.util.Properties callerContext = null; 
	public static boolean callerContextClassIsAssignable = false;
	public static String callerContextName = "";
	
	public static void initCallerContext(final Object callerContext, String callerContextName){
		Context.callerContext = null;
		// A null or non-Properties argument leaves callerContext null, which makes every later
		// setContextAttributeValue call a no-op.
		Context.callerContextClassIsAssignable = callerContext != null? Properties.class.isAssignableFrom(callerContext.getClass()) : false;
		Context.callerContextName = callerContextName;
		if(callerContextClassIsAssignable){
			Context.callerContext = (java.util.Properties)callerContext;
		}
	}
	
	public static void setContextAttributeValue(String fieldName, String value){
		// The field whose name equals callerContextName is never written.
		if(callerContext != null && callerContextClassIsAssignable && !fieldName.equals(callerContextName)){
			Context.setAttributeValue(callerContext, fieldName, value);
		}
	}
	
	private static void setAttributeValue(final Object object, String fieldName, String value) {
	    
		try {
			// getDeclaredFields sees only fields declared on the object's exact class, not
			// inherited ones. An unknown name is logged at TRACE and ignored.
			Field[] fields = object.getClass().getDeclaredFields();
			List<Field> fieldList = Arrays.asList(fields);
			Optional<Field> fieldOptional;
			fieldOptional = fieldList.stream().filter(f -> f.getName().equals(fieldName)).findFirst();

			if(!fieldOptional.isPresent()){
				Logging.log(Context.class, Logging.Type.TRACE, "Field " + fieldName + " does not exist in objects of type " + (object.getClass().getName()) + "!");
				return;
			}

			Field field = fieldOptional.get();
			field.setAccessible(true);

			// Only wrapper types are matched; any other field type, primitives included, is handed
			// the raw string. A parse failure throws NumberFormatException, which is an
			// IllegalArgumentException, so it is caught below and printed, and the Properties map
			// is not updated.
			if(Boolean.class.isAssignableFrom(field.getType())){
				field.set(object, Boolean.parseBoolean(value));
			}else if(Double.class.isAssignableFrom(field.getType())){
				field.set(object, Double.parseDouble(value));
			}else if(Float.class.isAssignableFrom(field.getType())){
				field.set(object, Float.parseFloat(value));
			}else if(Integer.class.isAssignableFrom(field.getType())){
				field.set(object, Integer.parseInt(value));
			}else if(Long.class.isAssignableFrom(field.getType())){
				field.set(object, Long.parseLong(value));
			}else if(Short.class.isAssignableFrom(field.getType())){
				field.set(object, Short.parseShort(value));
			}else if(Byte.class.isAssignableFrom(field.getType())){
				field.set(object, Byte.parseByte(value));
			}else if(Character.class.isAssignableFrom(field.getType())){
				// A null or empty value becomes a single space.
				field.set(object, value != null && !value.isEmpty()?value.charAt(0):' ');
			}else{
				field.set(object, value);
			}
			
			((Properties)object).put(fieldName, value);
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Answers from the declared fields of the context's class only; keys stored in the Properties
	 * map are not consulted.
	 */
	public static boolean isContextAttribute(Properties context, String fieldName){
		boolean containsAttribute = false;
		
		Field[] fields = context.getClass().getDeclaredFields();
		List<Field> fieldList = Arrays.asList(fields);
		Optional<Field> fieldOptional;
		fieldOptional = fieldList.stream().filter(f -> f.getName().equals(fieldName)).findFirst();
		
		if(fieldOptional.isPresent()){
			containsAttribute = true;
		}
		
		return containsAttribute;
	}
	
	/**
	 * Keeps only the last name element of file. For example, "in/data.csv" with path "/tmp" gives
	 * "/tmp", the platform separator, then "data.csv".
	 */
	public static String adaptContextFileToPath
	(String file, String path)
	{
		String adaptedFile = file;
		Path p = Paths.get(file);
		adaptedFile = path + File.separator + p.getFileName().toString();
		
		return adaptedFile;
	}
	
	public static String adaptContextDBUrlToPath 
	(String url, String path)
	{
		if(url == null || url.trim().equals("")){
			return url;
		}
		if(path == null || path.trim().equals("")){
			return url;
		}
		
		// Group 2 is the driver word and group 4 is everything after "file:". For example,
		// "jdbc:h2:file:./db/store" with path "/data" gives "jdbc:h2:file:/data/store". A URL that
		// does not match, or a blank url or path, is returned unchanged.
		Pattern urlPattern = Pattern.compile("(jdbc)\\:(\\w+)\\:(file)\\:(.*)");
		
		Matcher urlMatcher = urlPattern.matcher(url);
		if(!urlMatcher.matches()){
			return url;
		}
		
		String adaptedUrl = "jdbc:";
		if(urlMatcher.group(2).trim().equals(""))
			return url;
		
		adaptedUrl += urlMatcher.group(2) + ":file:";
		
		if(urlMatcher.group(4).trim().equals(""))
			return url;
		
		// Only '/' counts as a separator, so a name written with backslashes is kept whole.
		String fileName = urlMatcher.group(4).substring(urlMatcher.group(4).lastIndexOf('/') + 1);
		adaptedUrl += path + (path.endsWith("/")?"":"/") + fileName;
		
		return adaptedUrl;
	}
	
}
