/*
 * Checks how Environment turns context keys into paths: a *Path value joined to rootPath and the
 * matching *Dir value, a folder from rootPath and a folder key with a default, the code source
 * folder when rootPath is absent or blank, and a file moved onto a path held in Environment's
 * properties.
 */
package routines;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EnvironmentTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void adaptContextPathResolvesThroughTheMatchingDirKey() {
		Properties context = new Properties();
		context.setProperty("rootPath", "/r");
		context.setProperty("inputDir", "in");

		// inputPath is expected to resolve to rootPath joined with inputDir, giving "/r/in";
		// outputPath has no outputDir, so its value comes back unchanged.
		assertEquals("/r/in", Environment.adaptContextPath("inputPath", "a.csv", context));
		assertEquals("b.csv", Environment.adaptContextPath("outputPath", "b.csv", context));
	}

	@Test
	public void getLocationPrefersANonBlankRootPathOverTheCodeSource() throws Exception {
		Properties context = new Properties();
		String codeSource = new File(Environment.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getAbsolutePath();
		// rootPath is missing here and blank on the next call, so both are expected to fall back
		// to the folder Environment was loaded from.
		assertEquals(codeSource, Environment.getLocation("rootPath", "logDir", "logs", context));
		context.setProperty("rootPath", " ");
		assertEquals(codeSource, Environment.getLocation("rootPath", "logDir", "logs", context));

		context.setProperty("rootPath", "/r");
		// With no logDir the default "logs" is used; once logDir is set, its value replaces it.
		assertEquals("/r/logs", Environment.getLocation("rootPath", "logDir", "logs", context));
		context.setProperty("logDir", "own");
		assertEquals("/r/own", Environment.getLocation("rootPath", "logDir", "logs", context));
	}

	@Test
	public void getLocationDecodesACodeSourceFolderWithASpace() throws Exception {
		File classes = folder.newFolder("a b");
		new File(classes, "routines").mkdir();
		Files.copy(Environment.class.getResourceAsStream("Environment.class"), new File(classes, "routines/Environment.class").toPath());
		// A null parent means the class is defined again from the copy in "a b", whose URL escapes
		// the space; getLocation is expected to return the folder path with a real space.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, null)) {
			Method getLocation = loader.loadClass(Environment.class.getName()).getMethod("getLocation", String.class, String.class, String.class, Properties.class);
			assertEquals(classes.getAbsolutePath(), getLocation.invoke(null, "rootPath", "logDir", "logs", new Properties()));
		}
	}

	@Test
	public void adaptFileLocationUsesTheNamedPath() {
		// Writes into the properties object that getProperties returns; adaptFileLocation is
		// expected to read outDir from it and keep only the file name.
		Environment.getProperties().put("outDir", "/out");
		assertEquals("/out" + File.separator + "a.csv", Environment.adaptFileLocation("in/a.csv", "outDir"));
	}
}
