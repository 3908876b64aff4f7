/*
 * Sets up logging once for all routine tests under a temporary rootPath and checks where messages
 * land. test.log is expected to take INFO and above, test_error.log WARN and above, and a level
 * argument to filter one call without changing the logger. Dynamic loggers made with createLogger
 * write through dlog only when created with debug on, and bad definitions or calls are reported in
 * test_error.log. ComponentsTest and ContextTest call initLogging and read the same files.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoggingTest {

	private static File logs;

	/** Sets up the job's logging once per test run, under a temporary root folder. */
	static void initLogging() throws IOException {
		// Once logs is set, later calls return at once, so Environment.initLogging runs only once
		// per JVM even when several test classes call this.
		if (logs != null) return;
		Properties context = new Properties();
		// The temporary folder becomes rootPath, so the logs folder is created under it; logs is
		// then read back from Logging.getLoggingPath.
		context.setProperty(Environment.ENV_ROOT_PATH_KEY, Files.createTempDirectory("routines").toString());
		Environment.initLogging("test", Environment.ENV_LOGS_DIR, context);
		logs = new File(Logging.getLoggingPath());
	}

	static String read(String fileName) throws IOException {
		return new String(Files.readAllBytes(new File(logs, fileName).toPath()), StandardCharsets.UTF_8);
	}

	@BeforeClass
	public static void setUp() throws IOException {
		initLogging();
	}

	@Test
	public void logReachesTheFilesByTheirThresholds() throws IOException {
		Logging.log(LoggingTest.class, Logging.Type.DEBUG, "debug message");
		Logging.log(LoggingTest.class, Logging.Type.INFO, "info message");
		// Level.ALL lets the WARN call through for a logger chosen by label rather than by class.
		Logging.log("some.label", Level.ALL, Logging.Type.WARN, "warn message");
		Logging.log(LoggingTest.class, Logging.Type.ERROR, "error message", new IllegalStateException("the cause"));
		Logging.getLogger(LoggingTest.class).info("getLogger message");

		String log = read("test.log");
		assertFalse(log.contains("debug message"));
		assertTrue(log.contains("info message"));
		assertTrue(log.contains("warn message"));
		assertTrue(log.contains("java.lang.IllegalStateException: the cause"));
		assertTrue(log.contains("getLogger message"));
		String errors = read("test_error.log");
		assertFalse(errors.contains("info message"));
		assertTrue(errors.contains("warn message"));
		assertTrue(errors.contains("error message"));
	}

	@Test
	public void levelArgumentFiltersTheCallAndTheLoggersLevelIsRestored() throws IOException {
		Logger quiet = Logger.getLogger("quiet");
		quiet.setLevel(Level.INFO);
		// ERROR drops this WARN but lets the FATAL through, and quiet is expected to keep its own
		// INFO level afterwards.
		Logging.log("quiet", Level.ERROR, Logging.Type.WARN, "filtered warning");
		Logging.log("quiet", Level.ERROR, Logging.Type.FATAL, "passed fatal");

		assertEquals(Level.INFO, quiet.getLevel());
		String errors = read("test_error.log");
		assertFalse(errors.contains("filtered warning"));
		assertTrue(errors.contains("passed fatal"));
	}

	@Test
	public void dlogWritesRowsOnlyWhenDebugIsOn() throws IOException {
		// The row file is expected to be the job name "test" plus "_row.log" in the log folder.
		assertEquals(logs.getPath() + "/test_row.log", Logging.getLoggingRowFile());
		Logging.createLogger("rowsOn", "%m%n", "on_rows.log", null, null, true);
		Logging.createLogger("rowsOff", "%m%n", "off_rows.log", null, null, false);
		Logging.dlog("rowsOff", "row while off");
		Logging.dlog("rowsOn", "row while on");

		String rows = read("on_rows.log");
		assertTrue(rows.contains("row while on"));
		assertFalse(rows.contains("row while off"));
		// read fails if the file is missing, so the off logger's file is also expected to exist,
		// just without rows.
		assertFalse(read("off_rows.log").contains("row while"));
	}

	@Test
	public void invalidDynamicLoggerCallsAreLoggedAsErrors() throws IOException {
		Logging.createLogger(" ", "%m%n", "x.log", null, null, true);
		Logging.createLogger("noLayout", "", "x.log", null, null, true);
		Logging.createLogger("rowsEmpty", "%m%n", "empty_rows.log", null, null, true);
		// A blank message is reported as null, and an unknown logger name as not in the list;
		// neither error is expected in the row file itself.
		Logging.dlog("rowsEmpty", " ");
		Logging.dlog("unknown", "row");

		assertFalse(Logging.getLoggers().containsKey("noLayout"));
		String errors = read("test_error.log");
		assertTrue(errors.contains("Name for the dynamic logger definition id null or empty!"));
		assertTrue(errors.contains("Layout for the dynamic logger definition id null or empty!"));
		assertTrue(errors.contains("The message that has to be logged by the dynamic appender is null!"));
		assertTrue(errors.contains("The logger unknown is not in the logger list!"));
		assertFalse(read("empty_rows.log").contains("is not in the logger list"));
	}
}
