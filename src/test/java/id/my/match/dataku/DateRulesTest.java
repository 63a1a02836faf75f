package id.my.match.dataku;

import static org.junit.Assert.assertEquals;

import id.my.match.dataku.utility.astrology.DateFormatter;
import id.my.match.dataku.utility.astrology.ZodiacHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The date rules a lookup shows: the Indonesian date, the age, the zodiac and the generation.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    @Test
    public void birthDateIsWrittenInIndonesian() {
        assertEquals("7 Januari 2001", DateFormatter.formatBirthDate("2001-01-07"));
        assertEquals("31 Desember 1999", DateFormatter.formatBirthDate("1999-12-31"));
    }

    @Test
    public void ageCountsAYearOnlyFromTheBirthday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -30);
        assertEquals(30, DateFormatter.calculateAge(format.format(day.getTime())));
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(29, DateFormatter.calculateAge(format.format(day.getTime())));
    }

    @Test
    public void zodiacAndGenerationChangeOnTheirBoundaries() {
        assertEquals("Capricorn (22 Desember - 19 Januari)", ZodiacHelper.zodiacOf("1990-01-19"));
        assertEquals("Aquarius (20 Januari - 18 Februari)", ZodiacHelper.zodiacOf("1990-01-20"));
        assertEquals("Capricorn (22 Desember - 19 Januari)", ZodiacHelper.zodiacOf("1990-12-22"));
        assertEquals("Generasi X (1965-1980)", ZodiacHelper.generationOf("1980-12-31"));
        assertEquals("Milenial (1981-1994)", ZodiacHelper.generationOf("1981-01-01"));
        assertEquals("", ZodiacHelper.generationOf("1900-01-01"));
    }
}
