/*
 * Derives display labels from a birth date string in year-month-day order, split on "-".
 * generationOf maps the year to a named generation range, and zodiacOf maps the month and day to a
 * sign with its date range. Both return an empty string when no branch matches. Both throw when a
 * part they need is missing or not numeric.
 */
package id.my.match.dataku.utility.astrology;

import android.util.Log;

public class ZodiacHelper {

    public ZodiacHelper() {
    }

    /**
     * Only the part before the first "-" is read. For example, "1990-05-12" gives 1990, which
     * falls in 1981-1994 and returns the Milenial label. Years below 1922 match no branch and
     * leave the empty string.
     */
    public static String generationOf(String birthDate){
        String birthDateYear = birthDate.split("-")[0];

        String generation = "";
        if (Integer.parseInt(birthDateYear) >= 1922 && Integer.parseInt(birthDateYear) <= 1945){
            generation = "Tradisionalis (1922-1945)";
        }
        else if (Integer.parseInt(birthDateYear) >= 1946 && Integer.parseInt(birthDateYear) <= 1964){
            generation = "Baby Boomers (1946-1964)";
        }
        else if (Integer.parseInt(birthDateYear) >= 1965 && Integer.parseInt(birthDateYear) <= 1980){
            generation = "Generasi X (1965-1980)";
        }
        else if (Integer.parseInt(birthDateYear) >= 1981 && Integer.parseInt(birthDateYear) <= 1994){
            generation = "Milenial (1981-1994)";
        }
        else if (Integer.parseInt(birthDateYear) >= 1995 && Integer.parseInt(birthDateYear) <= 2010){
            generation = "Generasi Z (1995-2010)";
        }
        else if (Integer.parseInt(birthDateYear) > 2010){
            generation = "Alpha (>2010)";
        }

        return generation;
    }

    /**
     * The month is compared as the two-digit text from the split, so "3" instead of "03" matches
     * no branch and returns the empty string. The day is parsed as a number, so "05" and "5" both
     * work.
     */
    public static String zodiacOf(String birthDate){
        String[] splitResult = birthDate.split("-");
        int day = Integer.parseInt(splitResult[2]);
        String month = splitResult[1];
        Log.d("ZODIAK ", month+"-"+day);

        String zodiac = "";
        // Each month splits at the first day of the later sign. For example, "1995-03-21" has day
        // 21, which is not below 21, so it returns Aries, while "1995-03-20" returns Pisces.
        if (month.equals("01")){
            if(day < 20) zodiac = "Capricorn (22 Desember - 19 Januari)";
            else zodiac = "Aquarius (20 Januari - 18 Februari)";
        }
        else if (month.equals("02")){
            if(day < 19) zodiac = "Aquarius (20 Januari - 18 Februari)";
            else zodiac = "Pisces (19 Februari - 20 Maret)";
        }
        else if (month.equals("03")){
            if(day < 21) zodiac = "Pisces (19 Februari - 20 Maret)";
            else zodiac = "Aries (21 Maret - 19 April)";
        }
        else if (month.equals("04")){
            if(day < 20) zodiac = "Aries (21 Maret - 19 April)";
            else zodiac = "Taurus (20 April - 20 Mei)";
        }
        else if (month.equals("05")){
            if(day < 21) zodiac = "Taurus (20 April - 20 Mei)";
            else zodiac = "Gemini (21 Mei - 20 Juni)";
        }
        else if (month.equals("06")){
            if(day < 21) zodiac = "Gemini (21 Mei - 20 Juni)";
            else zodiac = "Cancer (21 Juni - 22 Juli)";
        }
        else if (month.equals("07")){
            if(day < 23) zodiac = "Cancer (21 Juni - 22 Juli)";
            else zodiac = "Leo (23 Juli - 22 Agustus)";
        }
        else if (month.equals("08")){
            if(day < 23) zodiac = "Leo (23 Juli - 22 Agustus)";
            else zodiac = "Virgo (23 Agustus - 22 September)";
        }
        else if (month.equals("09")){
            if(day < 23) zodiac = "Virgo (23 Agustus - 22 September)";
            else zodiac = "Libra (23 September - 22 Oktober)";
        }
        else if (month.equals("10")){
            if(day < 23) zodiac = "Libra (23 September - 22 Oktober)";
            else zodiac = "Scorpio (23 Oktober - 21 November)";
        }
        else if (month.equals("11")){
            if(day < 22) zodiac = "Scorpio (23 Oktober - 21 November)";
            else zodiac = "Sagittarius (23 November - 21 Desember)";
        }
        else if (month.equals("12")){
            if(day < 22) zodiac = "Sagittarius (23 November - 21 Desember)";
            else zodiac = "Capricorn (22 Desember - 19 Januari)";
        }

        return zodiac;
    }
}
