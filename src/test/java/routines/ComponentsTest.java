/*
 * Checks that runOnce and cleanOnce each answer true only on the first call for a component class,
 * that the two calls are counted apart, and that runOnce logs under the component's class name.
 */
package routines;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;

public class ComponentsTest {

	/**
	 * A separate class for each case, because the answers persist for the whole JVM and would
	 * otherwise carry over between tests.
	 */
	static class Load {}
	static class Clean {}
	static class Logged {}

	@BeforeClass
	public static void setUp() throws IOException {
		LoggingTest.initLogging();
	}

	@Test
	public void runOnceAndCleanOnceAnswerTrueOnlyOncePerComponent() {
		assertTrue(Components.runOnce(Load.class));
		assertFalse(Components.runOnce(Load.class));
		assertTrue(Components.cleanOnce(Load.class));
		assertFalse(Components.cleanOnce(Load.class));

		assertTrue(Components.cleanOnce(Clean.class));
		assertTrue(Components.runOnce(Clean.class));
		assertFalse(Components.runOnce(Clean.class));
	}

	@Test
	public void runOnceLogsUnderTheComponentsName() throws IOException {
		Components.runOnce(Logged.class);
		assertTrue(LoggingTest.read("test.log").contains("[" + Logged.class.getName() + " "));
	}
}
