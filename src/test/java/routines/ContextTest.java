/*
 * Checks that attribute values reach a caller context registered with initCallerContext, both as a
 * converted typed field and as a property, and that refused values leave it untouched. It also
 * checks how file names and H2 database URLs are rebased onto a folder.
 */
package routines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class ContextTest {

	public static class JobContext extends Properties {
		private static final long serialVersionUID = 1L;
		public Integer maxRows;
		public String self;
		public Character separator;
	}

	@BeforeClass
	public static void setUp() throws IOException {
		LoggingTest.initLogging();
	}

	@Test
	public void setContextAttributeValueSetsTheTypedFieldAndTheProperty() {
		JobContext context = new JobContext();
		// maxRows is an Integer field, so "5" is expected to arrive as Integer 5 while the
		// property keeps the text.
		Context.initCallerContext(context, "self");
		Context.setContextAttributeValue("maxRows", "5");

		assertEquals(Integer.valueOf(5), context.maxRows);
		assertEquals("5", context.getProperty("maxRows"));
		Context.setContextAttributeValue("separator", "");
		// An empty value for a Character field is expected to become a space.
		assertEquals(Character.valueOf(' '), context.separator);
		assertTrue(Context.isContextAttribute(context, "maxRows"));
		assertFalse(Context.isContextAttribute(context, "onlyAProperty"));
	}

	@Test
	public void refusedValuesLeaveTheContextUnchanged() {
		JobContext context = new JobContext();
		Context.initCallerContext(context, "self");
		Context.setContextAttributeValue("unknown", "1");
		// Each of these is refused: a name with no field, the name passed to initCallerContext,
		// and text that isn't a number for an Integer field.
		Context.setContextAttributeValue("self", "x");
		Context.setContextAttributeValue("maxRows", "many");
		// After the caller is switched to a plain Object, the later "5" no longer reaches context,
		// so context.isEmpty() also shows that no property was stored.
		Context.initCallerContext(new Object(), "self");
		Context.setContextAttributeValue("maxRows", "5");

		assertNull(context.maxRows);
		assertNull(context.self);
		assertTrue(context.isEmpty());
	}

	@Test
	public void adaptsFilesAndDatabaseUrlsToAPath() {
		assertEquals("/data" + File.separator + "a.csv", Context.adaptContextFileToPath("in/a.csv", "/data"));
		// Only the last name of a file: URL is kept, so "./data/test" under "/srv" becomes
		// "/srv/test"; the next line shows that a trailing slash on the base isn't doubled.
		assertEquals("jdbc:h2:file:/srv/test", Context.adaptContextDBUrlToPath("jdbc:h2:file:./data/test", "/srv"));
		assertEquals("jdbc:h2:file:/srv/test", Context.adaptContextDBUrlToPath("jdbc:h2:file:test", "/srv/"));
		assertEquals("jdbc:h2:mem:test", Context.adaptContextDBUrlToPath("jdbc:h2:mem:test", "/srv"));
		// A mem: URL and a blank base path both leave the URL as given.
		assertEquals("jdbc:h2:file:./test", Context.adaptContextDBUrlToPath("jdbc:h2:file:./test", " "));
	}
}
