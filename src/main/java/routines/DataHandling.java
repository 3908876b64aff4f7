/*
 * Static conversion helpers: three string passes that replace fixed character sequences, a small
 * code lookup, numeric rounding, a seconds-to-year estimate and week-date conversions. Every week
 * method sets its Calendar to Monday as first day and at least four days in the first week, which
 * is the ISO 8601 rule, so week numbers and week-based years agree across methods. Each Calendar
 * uses the JVM's default time zone and locale.
 */
package routines;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class  DataHandling{

	// encodings = ISO-8859-1, utf8
	private static final String oe =  "ö";
	private static final String OE =  "Ö";
	private static final String ol =  "ø";
	private static final String ae =  "ä";
	private static final String AE =  "Ä";
	private static final String aa =  "á";
	private static final String ue =  "ü";
	private static final String UE =  "Ü";
	private static final String ss =  "ß";
	private static final String ee =  "é";
	private static final String cc =  "ć";
	
	private static final String cdot =  "·";
	
	public static int StringToInt(String myString) {
		return Integer.parseInt(myString);
	}
	
	/**
	 * Only 9, 13 and 33 are mapped; every other value gives 0. A null input throws
	 * NullPointerException when it is unboxed for the comparison.
	 */
	public static int accountmap(Integer input) {
		Integer total = 0;
	    
		if (input == 9) {total = 1002;}
	    if (input == 13) {total = 1004;}
	    if (input == 33) {total = 1015;}
	    return total;	
	    
	}
	// repairs UTF-8 text that was decoded as a single-byte charset
	public static String  ToVocal(String oldVocal) {
		// encoding = ISO-8859-1, utf8
		
		//ö	
		oldVocal = oldVocal.replace("Ã¶", oe);
		oldVocal = oldVocal.replace("Ã¸", ol);
		oldVocal = oldVocal.replace("Ã¼", ue);
		oldVocal = oldVocal.replace("Ãœ", UE);
		oldVocal = oldVocal.replace("ÃŸ", ss);
		oldVocal = oldVocal.replace("Ã¤", ae);
		oldVocal = oldVocal.replace("Ã„", AE);
		oldVocal = oldVocal.replace("Ã¡", aa);
		oldVocal = oldVocal.replace("Ã©", ee);
		oldVocal = oldVocal.replace("cÂ´", cc);
		oldVocal = oldVocal.replace("Ã–", OE);
		// String.replace is literal, so the "." here matches only a period, not any character.
		oldVocal = oldVocal.replace("Ã.", cdot);
		return oldVocal;
     }
	 
	
	public static String  ToUtf(String oldVocal) {
		// In Java source "\\x" is a backslash followed by x, so these match escape text written
		// out in the string, not raw bytes.
		oldVocal = oldVocal.replace("\\xc3\\xa4", ae);
		oldVocal = oldVocal.replace("\\xc3\\xb6", oe);
	    oldVocal = oldVocal.replace("\\xc3\\x9f", ss);
		oldVocal = oldVocal.replace("\\xc3\\xbc", ue);
		oldVocal = oldVocal.replace("\\xc3\\x84", AE);
		oldVocal = oldVocal.replace("\\xc3\\x9c", UE);
		oldVocal = oldVocal.replace("\\xc3\\x96", OE);

		return oldVocal;
     }
	 
	 /**
	  * Only the seven constants listed are transliterated; others such as ol or cc pass through
	  * unchanged.
	  */
	 public static String  ToNormal(String oldVocal) {
		 oldVocal = oldVocal.replace(ae, "ae");
		 oldVocal = oldVocal.replace(oe, "oe");
		 oldVocal = oldVocal.replace(ss, "ss");
		 oldVocal = oldVocal.replace(ue, "ue");
		 oldVocal = oldVocal.replace(AE, "AE");
		 oldVocal = oldVocal.replace(UE, "UE");
		 oldVocal = oldVocal.replace(OE, "OE");
		 return oldVocal;
	 }
	 
	 /**
	  * Treats the input as seconds since 1970 with 365-day years. For example, 1000000000 / 60 =
	  * 16666666 (long division truncates); then /60, /24 and /365 give about 31.71, and adding
	  * 1970 floors to 2001.
	  */
	 public static double TenDigToYear(long tendigdate) {
			double date = (double) (tendigdate / 60);
			date = date / 60;
			date = date / 24;
			date = date / 365;
			date = date + 1970;
			date = Math.floor(date);
			return date;
		}
	 
	 public static int DoubleToInt(double num){
		 
		 // Math.round(double) returns a long, so values outside the int range wrap when cast.
		 return (int)Math.round(num);
	 }
	 
	 public static int FloatToInt(Float num){
		 
		 // A null argument throws NullPointerException on unboxing, and NaN rounds to 0.
		 return Math.round(num);
	 }
	 
	 /**
	  * Returns the Sunday that closes the given week, which is its last day because weeks start on
	  * Monday. The pattern has a trailing space, so the result ends with one.
	  */
	 public static String weekNrToDate(int week,  int year) {
		 //input: Year+Week | output: Date (year-month-dayofmonth)
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
		 Calendar cal = Calendar.getInstance();
		 cal.setFirstDayOfWeek(Calendar.MONDAY);
		 cal.setMinimalDaysInFirstWeek(4);
		 cal.set(Calendar.YEAR, year);
		 cal.set(Calendar.WEEK_OF_YEAR, week);
		 cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY );
		
		 
		 return sdf.format(cal.getTime());
	   }
	 
	 public static int dateToWeekNr(Date date) {
		 //input: Date (year-month-dayofmonth)| output: Weeknr 
		 Calendar cal = Calendar.getInstance();
		 cal.setFirstDayOfWeek(Calendar.MONDAY);
		 cal.setMinimalDaysInFirstWeek(4);
		 cal.setTime(date);
		 int weekNr = cal.get(Calendar.WEEK_OF_YEAR);
		 
		 
		 return weekNr;
	   }
	 
	 /**
	  * Converts the calendar year to the year the week belongs to. Friday 1 January 2021 is in
	  * week 53 and month 0, so 2020 is returned. Monday 30 December 2019 is in week 1 and month
	  * 11, so 2020 is returned.
	  */
	 public static int dateToYear(Date date) {
		 //input: Date (year-month-dayofmonth)| output: year of the week
		 Calendar cal = Calendar.getInstance();
		 cal.setTimeInMillis(date.getTime());

		 cal.setFirstDayOfWeek(Calendar.MONDAY);
		 cal.setMinimalDaysInFirstWeek(4);
		 cal.setTime(date);
		 int yearNr = cal.get(Calendar.YEAR);
		 int month = cal.get(Calendar.MONTH);
		 int week =  cal.get(Calendar.WEEK_OF_YEAR);
		 if(week >= 52 && month == 0){
			 yearNr--;
		 }
		 if(week <= 2 && month == 11){
			 yearNr++;
		 }
		 
		 return yearNr;
	   }
	 
	 	public static int dateToDayOfWeek(Date date) {
			//input: Date (year-month-dayofmonth)| output: day of week
			
			Calendar cal = Calendar.getInstance();
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			cal.setMinimalDaysInFirstWeek(4);
			cal.setTime(date);
			// DAY_OF_WEEK keeps Calendar's fixed numbering, SUNDAY = 1 through SATURDAY = 7,
			// whatever first day is set above.
			int dayNr = cal.get(Calendar.DAY_OF_WEEK);
			return dayNr;
		}

}
