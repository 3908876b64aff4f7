package routines;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

public class EnvironmentTest {

	@Test
	public void adaptContextPathResolvesThroughTheMatchingDirKey() {
		Properties context = new Properties();
		context.setProperty("rootPath", "/r");
		context.setProperty("inputDir", "in");

		assertEquals("/r/in", Environment.adaptContextPath("inputPath", "a.csv", context));
		assertEquals("b.csv", Environment.adaptContextPath("outputPath", "b.csv", context));
	}

	@Test
	public void getLocationPrefersANonBlankRootPathOverTheCodeSource() {
		Properties context = new Properties();
		String codeSource = new File(Environment.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getAbsolutePath();
		assertEquals(codeSource, Environment.getLocation("rootPath", "logDir", "logs", context));
		context.setProperty("rootPath", " ");
		assertEquals(codeSource, Environment.getLocation("rootPath", "logDir", "logs", context));

		context.setProperty("rootPath", "/r");
		assertEquals("/r/logs", Environment.getLocation("rootPath", "logDir", "logs", context));
		context.setProperty("logDir", "own");
		assertEquals("/r/own", Environment.getLocation("rootPath", "logDir", "logs", context));
	}

	@Test
	public void adaptFileLocationUsesTheNamedPath() {
		Environment.getProperties().put("outDir", "/out");
		assertEquals("/out" + File.separator + "a.csv", Environment.adaptFileLocation("in/a.csv", "outDir"));
	}
}
