/*
 * Starts the example job in a fresh JVM for each run, with the temporary folder as both working
 * folder and user home, and checks its console output and the log files it leaves behind. run
 * merges stderr into output.txt and fails on a non-zero exit code, using that output as the
 * failure message. The tests cover logs under rootPath and logDir with rolling on a second run,
 * settings files and environment values taking precedence over the context, and a console fallback
 * when the log folder can't be opened.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the example job in its own JVM, as a job starts, with the temporary folder as working folder. */
public class ExampleJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String loggingPath, String loggingFileName, String... args) throws Exception {
		File root = folder.getRoot();
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"-Duser.home=" + root, "-cp", System.getProperty("java.class.path"), ExampleJob.class.getName()));
		command.addAll(Arrays.asList(args));
		File output = new File(root, "output.txt");
		ProcessBuilder builder = new ProcessBuilder(command).directory(root).redirectErrorStream(true).redirectOutput(output);
		// Both variables are removed first so values from the environment running the tests can't
		// reach the job; they are added back only when an argument is non-null.
		builder.environment().remove("LOG4J_LOGGING_PATH");
		builder.environment().remove("LOG4J_LOGGING_FILE_NAME");
		if (loggingPath != null) builder.environment().put("LOG4J_LOGGING_PATH", loggingPath);
		if (loggingFileName != null) builder.environment().put("LOG4J_LOGGING_FILE_NAME", loggingFileName);
		int exitCode = builder.start().waitFor();
		String text = read(output);
		assertEquals(text, 0, exitCode);
		return text;
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void jobLogsUnderRootPathAndLogDirAndRollsEarlierFiles() throws Exception {
		File root = folder.getRoot();
		String[] args = { "rootPath=" + root, "logDir=logs", "inputDir=in", "inputPath=a.csv", "maxRows=5" };
		// The first run leaves example.log behind, so the second run is expected to roll it to
		// example.log.1, which then holds the first run's "Logging path:" line.
		run(null, null, args);
		String output = run(null, null, args);

		assertTrue(output, output.contains("maxRows field: 5"));
		assertTrue(output, output.contains("inputPath: " + root + "/in"));
		File logs = new File(root, "logs");
		assertTrue(read(new File(logs, "example.log")).contains("INFO  [routines.Environment"));
		assertTrue(read(new File(logs, "example.log.1")).contains("Logging path: " + logs));
		assertTrue(new File(logs, "example_error.log").exists());
		assertEquals(String.join(System.lineSeparator(), args) + System.lineSeparator(), read(new File(logs, "example_row.log")));
	}

	@Test
	public void settingsFilesAndEnvironmentOverrideTheContext() throws Exception {
		File root = folder.getRoot();
		File config = folder.newFolder("config");
		Files.write(new File(config, "application.properties").toPath(),
				"logging.path=elsewhere\nlogging.file.name=app.log\nlogging.error.file.name=app_error.log\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(config, "log4j.properties").toPath(), "log4j.threshold=WARN\n".getBytes(StandardCharsets.UTF_8));
		// The environment path is expected to win over both logDir and logging.path, with
		// $(user.home) expanding to the temporary root; the WARN threshold from log4j.properties
		// is expected to keep env.log empty.
		run("$(user.home)/envlogs", "env.log", "rootPath=" + root, "logDir=logs");

		File logs = new File(root, "envlogs");
		assertEquals("", read(new File(logs, "env.log")));
		assertTrue(new File(logs, "app_error.log").exists());
		assertFalse(new File(logs, "app.log").exists());
		assertFalse(new File(root, "elsewhere").exists());
		assertFalse(new File(root, "logs").exists());
	}

	@Test
	public void aLogFolderThatCannotBeOpenedStillLogsToTheConsole() throws Exception {
		// A plain file stands where the log folder should be, so example.log can't be created
		// under it.
		File blocked = folder.newFile("blocked");
		String output = run(blocked.getPath(), null, "rootPath=" + folder.getRoot());

		assertTrue(output, output.contains("]: Error: " + new File(blocked, "example.log")));
		assertTrue(output, output.contains("]: Logging path: "));
	}
}
