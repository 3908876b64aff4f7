/*
 * Sets up log4j 1.x and offers static logging calls on top of it. The first getLogger or log call
 * runs init. It merges system properties, config/application.properties and two environment
 * variables into shared Properties sets, attaches a console appender and two rolling file
 * appenders to the root logger, and then applies config/log4j.properties. createLogger builds
 * named loggers that each carry one DFileAppender, keeps them in a map, and dlog writes to them by
 * name. The log overloads choose the Logger method by Type, with the logger's level raised only
 * for that call.
 */
package routines;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.RollingFileAppender;

public class Logging {
	/**
	 * The direction keys used by the filters map in DFileAppender; getValue returns the same text
	 * as the constant's name.
	 */
	public enum Mode {
		in("in"),
		out("out"),
		inout("inout");
		
		private String direction;
		
		Mode(String _direction) {
			this.direction = _direction;
		}		
	
		public String getValue() {
			return this.direction;
		}
	};
	
	/**
	 * Chooses which Logger method log calls; the numbers rise with severity, from TRACE 0 to FATAL
	 * 5.
	 */
	public enum Type {
		TRACE(0),
		DEBUG(1),
		INFO(2),
		WARN(3),
		ERROR(4),
		FATAL(5);
		
	    private final int value;
	
	    public int getValue() {
	        return value;
	    }
	
	    Type(int value) {
	        this.value = value;
	    }
	};
	
	/**
	 * The two separators are built once, during class initialization, so a later change to this
	 * value does not change them.
	 */
	public static int SEPARATOR_LENGTH = 80;
	/**
	 * A new char[80] holds eighty '\0' characters, so replacing each one gives a line of 80
	 * dashes; the dots line is built the same way.
	 */
	public static final String SEPARATOR_DASHES = new String(new char[Logging.SEPARATOR_LENGTH]).replace("\0", "-");
	public static final String SEPARATOR_DOTS   = new String(new char[Logging.SEPARATOR_LENGTH]).replace("\0", ".");
	
	private static final String ENV_LOGGING_PATH ="LOG4J_LOGGING_PATH";
    private static final String ENV_LOGGING_FILE_NAME ="LOG4J_LOGGING_FILE_NAME";
	
    private static final String APPENDER_NAME_CONSOLE = "com.tos.org.logging.appender.console";
    private static final String APPENDER_NAME_ROLLING_FILE = "com.tos.org.logging.appender.rolling.file";
    private static final String APPENDER_NAME_ROLLING_FILE_ERROR = "com.tos.org.logging.appender.rolling.file.error";

    public static final String PROPERTY_KEY_LOGGING_PATH = "logging.path";
    /**
     * The directory used when logging.path is absent or blank.
     */
    public static final String PROPERTY_VALUE_LOGGING_PATH =   System.getenv("APPDATA") + "\\ExampleCorp\\ExampleApp\\logs";
    public static final String PROPERTY_KEY_LOGGING_FILE_NAME = "logging.file.name";
    public static final String PROPERTY_KEY_LOGGING_ERROR_FILE_NAME = "logging.error.file.name";
    public static final String PROPERTY_KEY_LOGGING_ROW_FILE_NAME = "logging.row.file.name";
    public static final String PROPERTY_VALUE_LOGGING_FILE_NAME ="Process.log";
    public static final String PROPERTY_VALUE_LOGGING_ERROR_FILE_NAME = "ProcessError.log";
    public static final String PROPERTY_VALUE_LOGGING_ROW_FILE_NAME = "ProcessRow.log";

    public static final String PROPERTY_KEY_USER_HOME ="user.home";
    
    public static final String CONFIG_LOG4J = "config/log4j.properties";
    public static final String CONFIG_APPLICATION = "config/application.properties";
    
	/**
	 * Reports errors raised inside this class; setLogger can replace it.
	 */
	static Logger logger = Logger.getLogger(Logging.class.getName());

	public static void setLogger(Logger logger) {
		Logging.logger = logger;
	}
	
	/**
	 * Every getLogger overload calls init first, so log4j is configured on the first request for a
	 * logger.
	 */
	public static Logger getLogger() {
		init();
		return logger;
	}

	public static Logger getLogger(Class<?> clazz) {
		init();
		return Logger.getLogger(clazz.getName());
	}
  
	public static Logger getLogger(String label) {
		init();
		return Logger.getLogger(label);
	}

	private static Properties properties = null;

	/**
	 * The merged property set that the path and file-name getters read, created empty on first
	 * access. The root appenders read it only once, during init.
	 */
	public static Properties getProperties() {
		if (properties == null) properties = new Properties();
		return properties;
	}

	public static void setProperties(Properties properties) {
		Logging.properties = properties;
	}

	private static Properties programProperties = null;

	public static Properties getProgramProperties() {
		if (programProperties == null) programProperties = new Properties();
		return programProperties;
	}

	public static void setProgramProperties(Properties properties) {
		Logging.programProperties = properties;
	}

	private static Properties systemProperties = null;
	
	/**
	 * On the first call this copies System.getProperties(), so System properties changed after
	 * that are not seen here.
	 */
	public static Properties getSystemProperties() {
		if (systemProperties == null) {
			systemProperties = new Properties();
			systemProperties.putAll(System.getProperties());
		}
		return systemProperties;
	}

	public static void setSystemProperties(Properties systemProperties) {
		Logging.systemProperties = systemProperties;
	}
	
	private static RollingFileAppender fileAppender;
	
	/**
	 * Stays null until initRootLoggerContext has built the main file appender.
	 */
	public static FileAppender getFileAppender() {		
		return fileAppender;
	}

	public static void setFileAppender(RollingFileAppender fileAppender) {
		Logging.fileAppender = fileAppender;
	}
	
	private static RollingFileAppender errorFileAppender;
	
	public static FileAppender getErrorFileAppender() {		
		return errorFileAppender;
	}
	
	public static void setErrorFileAppender(RollingFileAppender errorFileAppender) {
		Logging.errorFileAppender = errorFileAppender;
	}

	private static ConsoleAppender consoleAppender = null;
	
	/**
	 * If initRootLoggerContext has not run, this creates a console appender with the file layout
	 * and attaches it to no logger.
	 */
	public static ConsoleAppender getConsoleAppender() {
		if (consoleAppender == null) {
			consoleAppender = new ConsoleAppender(layoutFile); 
		}
		return consoleAppender;
	}
	
	public static void setConsoleAppender(ConsoleAppender consoleAppender) {
		Logging.consoleAppender = consoleAppender;
	}
	
	/**
	 * Maps each name to its logger. createLogger fills it and dlog reads it; creating a name a
	 * second time replaces that entry.
	 */
	private static HashMap<String,Logger> loggers = new HashMap<String,Logger>();
	
	public static HashMap<String,Logger> getLoggers() {
		return loggers;
	}

	private static Logger rootLogger = Logger.getRootLogger();
	
	/**
	 * Builds %-80c in the three layouts, so logger names are left-aligned and padded to 80
	 * characters. It is read only when those layouts are built.
	 */
	private static int layoutClassWidth = 80;

	public static PatternLayout layoutFile = new PatternLayout("%d{ISO8601} %-5p [%-"+layoutClassWidth+"c]: %m%n");
	/**
	 * Same fields as layoutFile, but separated by semicolons so each line splits into columns.
	 */
	public static PatternLayout layoutErrorFile = new PatternLayout("%d{ISO8601};%-5p;[%-"+layoutClassWidth+"c];%m%n");
	private static PatternLayout layoutConsole  = new PatternLayout("%-7p [%-"+layoutClassWidth+"c]: %m%n"); 
	
	/**
	 * Returns the default directory unless logging.path is set to a non-blank value. In that case
	 * it expands $(user.home) and creates the directory if it is missing; mkdir makes only the
	 * last directory level. Example: "$(user.home)/logs" with user.home "/home/u" gives
	 * "/home/u/logs".
	 */
	public static String getLoggingPath() {
		String retLoggingPath = Logging.PROPERTY_VALUE_LOGGING_PATH;
		if (getProperties().containsKey(Logging.PROPERTY_KEY_LOGGING_PATH) && !getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_PATH).trim().equals("")) {
		    retLoggingPath = getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_PATH);		    
		    retLoggingPath = replaceUserHome(retLoggingPath);
		    File myLoggingPathFile = new File(retLoggingPath);
		    if (!myLoggingPathFile.exists()) {
		    	myLoggingPathFile.mkdir();
		    }
		}
		return retLoggingPath;
	}
	
	/**
	 * Uses the same path rules as getLoggingPath, then appends the row file name. Unlike the other
	 * names, a blank row file name is kept as given: "" gives "<path>/".
	 */
	public static String getLoggingRowFile() {
		String retLoggingPath = Logging.PROPERTY_VALUE_LOGGING_PATH;
		if (getProperties().containsKey(Logging.PROPERTY_KEY_LOGGING_PATH) && !getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_PATH).trim().equals("")) {
		    retLoggingPath = getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_PATH);		    
		    retLoggingPath = replaceUserHome(retLoggingPath);
		    File myLoggingPathFile = new File(retLoggingPath);
		    if (!myLoggingPathFile.exists()) {
		    	myLoggingPathFile.mkdir();
		    }
		}
		String rowFileName = Logging.PROPERTY_VALUE_LOGGING_ROW_FILE_NAME;
		if (getProperties().containsKey(Logging.PROPERTY_KEY_LOGGING_ROW_FILE_NAME)) {
			rowFileName = getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_ROW_FILE_NAME);
		}
		return retLoggingPath + "/" + rowFileName;
	}

	/**
	 * A value of only whitespace counts as unset and falls back to Process.log; the error file
	 * name follows the same rule.
	 */
	public static String getLoggingFileName() {
		String retLoggingFileName = Logging.PROPERTY_VALUE_LOGGING_FILE_NAME;
		if (getProperties().containsKey(Logging.PROPERTY_KEY_LOGGING_FILE_NAME) && !getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_FILE_NAME).trim().equals("")) {
		    retLoggingFileName = getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_FILE_NAME);		    
		}
		return retLoggingFileName;
	}
	
	public static String getLoggingErrorFileName() {
		String retLoggingErrorFileName = Logging.PROPERTY_VALUE_LOGGING_ERROR_FILE_NAME;
		if (getProperties().containsKey(Logging.PROPERTY_KEY_LOGGING_ERROR_FILE_NAME) && !getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_ERROR_FILE_NAME).trim().equals("")) {
		    retLoggingErrorFileName = getProperties().getProperty(Logging.PROPERTY_KEY_LOGGING_ERROR_FILE_NAME);		    
		}
		return retLoggingErrorFileName;
	}
	
	/***********************************************************************************************************************
    * Init: set the initialized flag for loading the properties only one time and avoid multiple loading of logging
    * properties
    ***********************************************************************************************************************/
	private static boolean initialized = false;

	public static boolean isInitialized() {
		return initialized;
	}

	/**
	 * Resetting this to false lets init run again, which builds new root appenders and attaches
	 * them as well.
	 */
	public static void setInitialized(boolean done) {
		Logging.initialized = done;
	}
	
	/**
	 * The order matters. System properties go in first and the application file and environment
	 * variables override them. The root appenders then read the resulting path and names, and
	 * log4j.properties is applied after those appenders are attached.
	 */
	public static void init() {
		if (initialized) return;
		initSystemContext();
		initProgramContext();
		initRootLoggerContext();
		initLog4JContext();
		initialized = true;
	}
	
	public static void initLog4JContext() {
		// The instance-initializer ArrayList builds the target list in one expression. It declares
		// serialVersionUID because ArrayList is Serializable. The log4j file's values also go into
		// getProperties().
		Properties log4jProperties = new Properties();
        load(Logging.CONFIG_LOG4J, new ArrayList<Properties>() {
			private static final long serialVersionUID = 1L;

		{
			add(log4jProperties);
        	add(getProperties());
        }});

        PropertyConfigurator.configure(log4jProperties);
	}

	public static void initProgramContext() {
		// The application file is merged into all three property sets. The two environment
		// variables below then override logging.path and logging.file.name in each set.
		load(Logging.CONFIG_APPLICATION, new ArrayList<Properties>() {
			private static final long serialVersionUID = 1L;

		{
			add(getProgramProperties());
        	add(getProperties());
        	add(getSystemProperties());
        }});
		
		String myLoggingPath = System.getenv(Logging.ENV_LOGGING_PATH);
		if (myLoggingPath != null && !myLoggingPath.trim().equals("")) {
			getSystemProperties().put(Logging.PROPERTY_KEY_LOGGING_PATH, myLoggingPath);
			getProgramProperties().put(Logging.PROPERTY_KEY_LOGGING_PATH, myLoggingPath);
			getProperties().put(Logging.PROPERTY_KEY_LOGGING_PATH, myLoggingPath);
			// throws if the path string is not a valid path
			Paths.get(myLoggingPath);
		}
		String myLoggingFileName = System.getenv(Logging.ENV_LOGGING_FILE_NAME);
		if (myLoggingFileName != null && !myLoggingFileName.trim().equals("")) {
			getSystemProperties().put(Logging.PROPERTY_KEY_LOGGING_FILE_NAME, myLoggingFileName);
			getProgramProperties().put(Logging.PROPERTY_KEY_LOGGING_FILE_NAME, myLoggingFileName);
			getProperties().put(Logging.PROPERTY_KEY_LOGGING_FILE_NAME, myLoggingFileName);
		}
	}
	
	public static void initSystemContext() {
		// System properties are copied first so that application-file values merged later replace
		// them.
		getProperties().putAll(getSystemProperties());
	}

	/**
	 * Console threshold is TRACE, the main file INFO and the error file WARN. Each file appender
	 * is rolled over at once, so every run starts a fresh file and the previous runs stay as
	 * backups (10 of 100MB, or 50 of 10MB). If an IOException occurs, the appenders added before
	 * it stay attached.
	 */
	public static void initRootLoggerContext() {
		// The console comes first, so it still logs, and shows the error, when a file cannot be opened.
		consoleAppender = new ConsoleAppender(layoutConsole);
		consoleAppender.setName(Logging.APPENDER_NAME_CONSOLE);
		consoleAppender.setThreshold(Level.TRACE);
		rootLogger.addAppender(consoleAppender);
		try {
			String myLoggingPath = Logging.getLoggingPath();
			String myLoggingFileName = Logging.getLoggingFileName();
			
			setFileAppender(new RollingFileAppender(layoutFile, myLoggingPath + "/" + myLoggingFileName, true));		
			getFileAppender().setName(APPENDER_NAME_ROLLING_FILE);
			getFileAppender().setAppend(false);

			((RollingFileAppender)getFileAppender()).setMaxBackupIndex(10);	
			((RollingFileAppender)getFileAppender()).setMaxFileSize("100MB");
			((RollingFileAppender)getFileAppender()).rollOver();
			
			getFileAppender().setThreshold(Level.INFO);
			rootLogger.addAppender(getFileAppender());
			
			setErrorFileAppender(new RollingFileAppender(layoutErrorFile, myLoggingPath + "/" + Logging.getLoggingErrorFileName(), true));		
			getErrorFileAppender().setName(APPENDER_NAME_ROLLING_FILE_ERROR);
			getErrorFileAppender().setAppend(false);
			
			((RollingFileAppender)getErrorFileAppender()).setMaxBackupIndex(50);
			((RollingFileAppender)getErrorFileAppender()).setMaxFileSize("10MB");
			((RollingFileAppender)getErrorFileAppender()).rollOver();
			getErrorFileAppender().setThreshold(Level.WARN);
			
			rootLogger.addAppender(getErrorFileAppender());

		} catch (IOException e) {
			logger.error("Error: " + e.getMessage(), e );
		}
	}
	
	
	/**
	 * Non-static inner class, so each instance needs an enclosing Logging object; createLogger
	 * uses INSTANCE for that. dlog reads debug and writes firstMessage.
	 */
	public class DFileAppender extends RollingFileAppender {
		public boolean debug = false;
		
		public boolean isDebug() {
			return debug;
		}

		public void setDebug(boolean debug) {
			this.debug = debug;
		}

		private Mode mode = Mode.inout;
		
		public Mode getMode() {
			return mode;
		}

		public void setMode(Mode mode) {
			this.mode = mode;
		}
		
		/**
		 * createLogger fills this map with Mode.in and Mode.out, each holding the filter array
		 * exactly as the caller passed it, null included.
		 */
		private HashMap<Mode,String[]> filters = new HashMap<Mode, String[]>();
		
		public HashMap<Mode, String[]> getFilters() {
			return filters;
		}

		public void setFilters(HashMap<Mode, String[]> filters) {
			this.filters = filters;
		}

		public boolean firstMessage = true;

		public boolean isFirstMessage() {
			return firstMessage;
		}

		public void setFirstMessage(boolean firstMessage) {
			this.firstMessage = firstMessage;
		}
	}
	
	/**
	 * Serves as the enclosing instance for DFileAppender objects.
	 */
	private static Logging INSTANCE = new Logging();
	
	/**
	 * Logs an error and returns if the name or the layout is null or blank; fileName is used
	 * without a check. The appender is named after loggerName so that dlog can find it with
	 * getAppender(loggerName). Example: name "rows" with path "/logs" creates the logger
	 * routines.Logging.rows writing to "/logs/<fileName>".
	 */
	public static void createLogger(String loggerName, String patternLayout, String fileName, String[] inputFilter, String[] outputFilter, boolean debug) {
		if (loggerName == null || loggerName.trim().equals("")) {
			logger.error("Name for the dynamic logger definition id null or empty!");
			return;
		}
		if (patternLayout == null || patternLayout.trim().equals("")) {
			logger.error("Layout for the dynamic logger definition id null or empty!");
			return;
		}
		// Each dynamic appender gets its own logger below this class's logger, so a message sent
		// through a name reaches only that name's files and, through additivity, the root appenders.
		// getLogger runs init first, so the configured logging path is read.
		Logger logger = Logging.getLogger(Logging.class.getName() + "." + loggerName);
		String myLoggingPath = Logging.getLoggingPath();
		
		DFileAppender dynamicAppender = INSTANCE.new DFileAppender();
		dynamicAppender.setLayout(new PatternLayout(patternLayout));
		// Uses the same directory rules as the root appenders, including the $(user.home)
		// expansion done in getLoggingPath.
		dynamicAppender.setFile(myLoggingPath + "/" + fileName);
		dynamicAppender.setName(loggerName);
		dynamicAppender.setAppend(false);
		dynamicAppender.setMaxBackupIndex(10);	
		dynamicAppender.setMaxFileSize("100MB");
		dynamicAppender.rollOver();
		dynamicAppender.setThreshold(Level.INFO);
		dynamicAppender.filters.put(Mode.in, inputFilter);
		dynamicAppender.filters.put(Mode.out, outputFilter);
		dynamicAppender.debug = debug;
		
		logger.addAppender(dynamicAppender);
		// The map entry is what dlog looks up; a logger that is not in the map cannot be written
		// through dlog.
		Logging.getLoggers().put(loggerName, logger); 
	}
	
	/**
	 * Replaces each literal "$(user.home)" with the user.home value from the merged properties. If
	 * that value is missing or blank, the input is returned unchanged.
	 */
	public static String replaceUserHome(String property) {
		String retProperty = property;
		
		String myUserHome = getProperties().getProperty(PROPERTY_KEY_USER_HOME);
		if (myUserHome != null && !myUserHome.trim().equals("")) {
		    retProperty = property.replace("$(" + PROPERTY_KEY_USER_HOME + ")", myUserHome);
		}
		
		return retProperty;
	}
	
	/**
	 * Reads resourceFile from the context class loader, then from the same relative path under the
	 * working directory. The file's values are merged after the resource's, so the file wins on
	 * any shared key. Null targets are skipped. An IOException is logged, and because the merge
	 * loop comes after both reads, no target is changed in that case.
	 */
	static void load(String resourceFile, ArrayList<Properties> propertiesList) {
		try {
			Properties myResourceProperties = new Properties();
			InputStream myResourcePropertiesInputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceFile);
			if (myResourcePropertiesInputStream != null) {
				myResourceProperties.load(myResourcePropertiesInputStream);
				myResourcePropertiesInputStream.close();
			}
			
			Properties myConfigProperties = new Properties();
			File myConfigPropertyFile = new File(resourceFile);
			if (myConfigPropertyFile.exists()) {
				InputStream myConfigPropertiesInputStream = new FileInputStream(myConfigPropertyFile);
				if (myConfigPropertiesInputStream != null) {
					myConfigProperties.load(myConfigPropertiesInputStream);
					myConfigPropertiesInputStream.close();
				}
			}
			for (Properties properties : propertiesList) {
				if (properties != null) {
					properties.putAll(myResourceProperties);
					properties.putAll(myConfigProperties);
				}
			}

		} catch (IOException e) {
			logger.error("Error: " + e.getMessage(), e);
		}
	}

	/**
	 * Logs an error and returns for a blank name, an unknown name, or a blank message.
	 * firstMessage is cleared before the debug check, so a message skipped because debug is off
	 * still clears it. Otherwise the message is logged at INFO.
	 */
	public static void dlog(String loggerName, String message) {
		if (loggerName == null || loggerName.trim().equals("")) {
			logger.error("The name of the logger is null or empty!");
			return;
		} else if (getLoggers().get(loggerName) == null) {
			logger.error("The logger " + loggerName + " is not in the logger list!");
			return;
		}
		if (message == null || message.trim().equals("")){
			logger.error("The message that has to be logged by the dynamic appender is null!");
			return;
		}

		Logger dlogger = Logging.getLoggers().get(loggerName);
		// The cast works only for loggers built by createLogger, whose appender carries the same
		// name as the logger.
		DFileAppender appender = (DFileAppender)dlogger.getAppender(loggerName);
		appender.firstMessage = false;
		
		if (!appender.debug) {
			return;
		}
		dlogger.info(message);
	}
	
	/**
	 * Returns silently if clazz, level or message is null, then logs under the class's full name.
	 */
	public static void log(Class<?> clazz, Level level, Type type, String message) {
		if (clazz == null || level == null || message == null) {
			return;
		}
		log (clazz.getName(), level, type, message);
	}
	
	/**
	 * Passes Level.ALL, so the logger's own level never blocks the message; appender thresholds
	 * still apply.
	 */
	public static void log(Class<?> clazz, Type type, String message) {
		if (clazz == null || message == null) {
			return;
		}
		log (clazz.getName(), Level.ALL, type, message);
	}
	
	public static void log(Class<?> clazz, Type type, String message, Exception exception) {
		if (clazz == null || message == null) {
			return;
		}
		log (clazz.getName(), Level.ALL, type, message, exception);
	}

	/**
	 * Same as the five-argument form with no exception attached.
	 */
	public static void log(String label, Level level, Type type, String message) {
		log (label, level, type, message, null);
	}

	/***********************************************************************************************************************
    * log: log with request to a logger name, loglevel and message 
    ***********************************************************************************************************************/
	public static void log(String label, Level level, Type type, String message, Exception exception) {

		// type is not checked for null; a null type throws a NullPointerException at type.equals.
		// exception may be null.
		if (label == null || level == null || message == null) {
			return;
		}
		
		// getLogger(label) runs init on first use, so logging through this method also configures
		// log4j.
		Logger logger = getLogger(label);
		
		Level myLevel = logger.getLevel();
		
		// The level set here lasts only for this call; the old value is restored below. A null old
		// level means the logger goes back to inheriting its level. Example: Type.DEBUG with
		// Level.ALL passes the logger's check and reaches the TRACE console, but not the INFO or
		// WARN files.
		logger.setLevel(level);
		
	    if (type.equals(Type.TRACE)) {
	    	if (exception == null) {
	    		logger.trace(message);
	    	} else {
	    		logger.trace(message, exception);
	    	}
		} else if (type.equals(Type.DEBUG)) {
			if (exception == null) {
				logger.debug(message);
			} else {
				logger.debug(message, exception);
			}
		} else if (type.equals(Type.INFO)) {
			if (exception == null) {
				logger.info(message);
			} else {
				logger.info(message, exception);
			}
		} else if (type.equals(Type.WARN)) {
			if (exception == null) {
				logger.warn(message);
			} else {
				logger.warn(message, exception);
			}
		} else if (type.equals(Type.ERROR)) {
			if (exception == null) {
				logger.error(message);
			} else {
				logger.error(message, exception);
			}
		} else if (type.equals(Type.FATAL)) {
			if (exception == null) {
				logger.fatal(message);
			} else {
				logger.fatal(message, exception);
			}
		} else {
			if (exception == null) {
				logger.info(message);
			} else {
				logger.info(message, exception);
			}
		}
	    logger.setLevel(myLevel);
	}
}
