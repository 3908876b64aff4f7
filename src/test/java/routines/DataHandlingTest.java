/*
 * Checks the text repairs, the number conversions and the week and date helpers against fixed
 * expected values.
 */
package routines;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DataHandlingTest {

	/**
	 * Parses at midnight in the default time zone.
	 */
	private static Date date(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(text);
	}

	@Test
	public void repairsText() {
		// Mis-encoded text is expected to come back with umlauts and ß intact, while ToNormal
		// spells umlauts and ß with plain letters and leaves é unchanged.
		assertEquals("Köln, Gößnitz", DataHandling.ToVocal("KÃ¶ln, GÃ¶ÃŸnitz"));
		assertEquals("Müller Ärger Öl", DataHandling.ToVocal("MÃ¼ller Ã„rger Ã–l"));
		assertEquals("Straße", DataHandling.ToUtf("Stra\\xc3\\x9fe"));
		assertEquals("Muessig AErger OEl é", DataHandling.ToNormal("Müßig Ärger Öl é"));
	}

	@Test
	public void convertsNumbers() {
		assertEquals(42, DataHandling.StringToInt("42"));
		assertEquals(-7, Components.StringToInt("-7"));
		assertEquals(1002, DataHandling.accountmap(9));
		assertEquals(1004, DataHandling.accountmap(13));
		assertEquals(1015, DataHandling.accountmap(33));
		// A value with no mapping is expected to give 0.
		assertEquals(0, DataHandling.accountmap(10));
		assertEquals(2001.0, DataHandling.TenDigToYear(1000000000L), 0.0);
		// Halves round upward, so 2.5 gives 3 and -2.5 gives -2.
		assertEquals(3, DataHandling.DoubleToInt(2.5));
		assertEquals(-2, DataHandling.DoubleToInt(-2.5));
		assertEquals(3, DataHandling.FloatToInt(2.5f));
	}

	@Test(expected = NumberFormatException.class)
	public void stringToIntRefusesText() {
		DataHandling.StringToInt("4x");
	}

	@Test
	public void convertsWeeksAndDates() throws ParseException {
		// The expected text ends in a space.
		assertEquals("2021-01-10 ", DataHandling.weekNrToDate(1, 2021));
		// The week and year are week-based, so 2021-01-01 belongs to week 53 of 2020, and
		// 2019-12-30 to week 1 of 2020.
		assertEquals(53, DataHandling.dateToWeekNr(date("2021-01-01")));
		assertEquals(2020, DataHandling.dateToYear(date("2021-01-01")));
		assertEquals(1, DataHandling.dateToWeekNr(date("2019-12-30")));
		assertEquals(2020, DataHandling.dateToYear(date("2019-12-30")));
		assertEquals(2021, DataHandling.dateToYear(date("2021-06-15")));
		assertEquals(Calendar.SUNDAY, DataHandling.dateToDayOfWeek(date("2021-01-10")));
	}
}
