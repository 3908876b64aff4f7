/*
 * Works out directories from where the code was loaded or from a root path in the job's context,
 * and uses them to set Logging's path and file names. getLocation takes a base directory from the
 * code source and adjusts it for a JAR in a lib folder or a path containing the classes directory.
 * A non-blank rootPath context value then overrides it, and a subdirectory is appended.
 * initLogging stores the location and file names in Logging's properties before calling
 * Logging.init, which reads them.
 */
package routines;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Properties;

public class Environment {
	
	//initialization
	public static boolean initialized = false;
	
	/**
	 * Matched as a literal substring with backslashes, so only Windows-style locations are cut at
	 * it.
	 */
	public final static String ENV_CLASSDIR = "code\\routines\\target\\classes";
	
	public final static String ENV_LOGS_DIR = "logs";
	
	public final static String ENV_ROOT_PATH_KEY = "rootPath";
	public final static String ENV_LOGS_DIR_KEY = "logDir";
	
	private static HashMap<String, String> properties = new HashMap<String, String>();
	
	public static HashMap<String, String> getProperties(){
		return properties;
	}
	
	public static String adaptContextPath(String key, String value, Properties context){
		String contextPathAdapted = value;
		// For a key like "dataPath", looks up "dataDir" in the context and, if present, resolves
		// it under the root. Otherwise value is returned unchanged.
		if(key.endsWith("Path")){
			int lastIndexOfBody = key.lastIndexOf("Path");
			if(lastIndexOfBody > -1){
				String keyBody = key.substring(0, lastIndexOfBody);
				String keyDir = keyBody + "Dir";
				
				if(keyDir != null && context.stringPropertyNames().contains(keyDir)){
					contextPathAdapted = Environment.getLocation(Environment.ENV_ROOT_PATH_KEY, keyDir, context.getProperty(keyDir), context);
				}
			}
		}
		
		return contextPathAdapted;
	}
	
	public static String getLocation(String rootPathKey, String subDirKey, String subDir, Properties context){
		String retLocation = "<unknown>";
		String dir = "";
		File f = new File(URI.create(Environment.class.getProtectionDomain().getCodeSource().getLocation().toString()).getPath());
		retLocation = f.getAbsolutePath();
		
		// Subdirectory precedence: the context value under subDirKey if non-blank, else subDir if
		// non-blank, else empty.
		dir = subDirKey != null && context.stringPropertyNames().contains(subDirKey) && context.getProperty(subDirKey) != null && !context.getProperty(subDirKey).trim().equals("")
				? context.getProperty(subDirKey)
						: subDir != null && !subDir.trim().equals("") ? subDir : "";
		
		if (f.isFile()) {
            /* The code source is a JAR file. */
            File parentFile = f.getParentFile();
            // For a JAR at /opt/job/bin/lib/r.jar, this climbs from lib two levels up to /opt/job.
            if (parentFile.getName().toLowerCase().equals("lib")) {
                parentFile = parentFile.getParentFile().getParentFile();
            }
            retLocation = parentFile.getAbsolutePath();
        }
		
		if(retLocation.indexOf(ENV_CLASSDIR)>-1){
			// Also drops the separator before the classes directory, so
			// "C:\proj\code\routines\target\classes" becomes "C:\proj", a separator, then dir.
			// Only this branch and the rootPath branch append dir.
			retLocation = retLocation.substring(0, retLocation.indexOf(ENV_CLASSDIR) - 1) + File.separator + dir;
		}
		
		if(rootPathKey != null && context.stringPropertyNames().contains(rootPathKey) && (context.getProperty(rootPathKey)!=null) && !(context.getProperty(rootPathKey).trim().equals(""))){
			retLocation = context.getProperty(rootPathKey) + "/" + dir;
		}
		
		return retLocation;
	}
	
	public static String adaptFileLocation(String file, String path_key){
		Path p = Paths.get(file);
		// If path_key has no entry, string concatenation yields a path starting with "null".
		String pathAdapted= Environment.getProperties().get(path_key) + File.separator + p.getFileName().toString();
		System.out.println("Path adatped: " + pathAdapted);
		return pathAdapted;
	}
	
	public static void initLogging(String projectName, String subDir, Properties context){
		String loggingPath = getLocation(ENV_ROOT_PATH_KEY, ENV_LOGS_DIR_KEY, subDir, context);
		
		Logging.getProperties().put(Logging.PROPERTY_KEY_LOGGING_PATH, loggingPath);
		Logging.getProperties().put(Logging.PROPERTY_KEY_LOGGING_FILE_NAME, projectName + ".log");
		Logging.getProperties().put(Logging.PROPERTY_KEY_LOGGING_ERROR_FILE_NAME, projectName + "_error.log");
		Logging.getProperties().put(Logging.PROPERTY_KEY_LOGGING_ROW_FILE_NAME, projectName + "_row.log");
		
		Logging.init();
		Logging.log(Environment.class, Logging.Type.INFO, "Logging path: " + loggingPath);
	}
}
