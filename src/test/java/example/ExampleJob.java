/*
 * Runs as a sample job: turns key=value arguments into a context, starts logging, copies every
 * argument into the context's fields, resolves the input path, writes the raw arguments once to a
 * row log and prints what it found. Logging is started before any other routine runs, and the
 * caller context is registered before its attributes are set.
 */
package example;

import java.io.File;
import java.util.Properties;

import routines.Components;
import routines.Context;
import routines.Environment;
import routines.Logging;

/**
 * Plays the calling job: builds its context from key=value arguments and calls the routines.
 * Example: rootPath=/tmp/job logDir=logs inputDir=in inputPath=a.csv maxRows=5
 */
public class ExampleJob {

	/** The job's context, as a calling job defines it. */
	public static class JobContext extends Properties {
		private static final long serialVersionUID = 1L;
		/**
		 * These typed fields are left alone by setProperty and are filled only by
		 * Context.setContextAttributeValue in the loop below; until then they stay null.
		 */
		public String rootPath;
		public String logDir;
		public String inputDir;
		public String inputPath;
		public Integer maxRows;
	}

	public static void main(String[] args) {
		JobContext context = new JobContext();
		for (String arg : args) {
			// The limit of 2 keeps any later '=' in the value, so "a=b=c" gives key a and value
			// "b=c"; an argument with no '=' gets an empty value.
			String[] keyValue = arg.split("=", 2);
			context.setProperty(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
		}

		Environment.initLogging("example", Environment.ENV_LOGS_DIR, context);
		Context.initCallerContext(context, "context");
		for (String key : context.stringPropertyNames()) {
			Context.setContextAttributeValue(key, context.getProperty(key));
		}

		String inputPath = Environment.adaptContextPath("inputPath", context.inputPath, context);
		Logging.log(ExampleJob.class, Logging.Type.INFO, "inputPath resolved to " + inputPath);

		if (Components.runOnce(ExampleJob.class)) {
			// Only the file name of the row file is passed; ExampleJobTest expects the rows in
			// example_row.log inside the log folder.
			Logging.createLogger("rows", "%m%n", new File(Logging.getLoggingRowFile()).getName(), null, null, true);
			for (String arg : args) {
				Logging.dlog("rows", arg);
			}
		}

		System.out.println("maxRows field: " + context.maxRows);
		System.out.println("inputPath: " + inputPath);
		System.out.println("log folder: " + Logging.getLoggingPath());
		System.out.println("log files: " + Logging.getLoggingFileName() + ", " + Logging.getLoggingErrorFileName());
		System.out.println("row file: " + Logging.getLoggingRowFile());
	}
}
