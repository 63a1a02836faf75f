package id.my.match.dataku.utility.astrology;

import java.util.Calendar;

/**
 * Turns a yyyy-MM-dd date into Indonesian text and an age.
 */
public class DateFormatter {
    private static final String[] MONTHS = {"Januari", "Februari", "Maret", "April", "Mei", "Juni",
            "Juli", "Agustus", "September", "Oktober", "November", "Desember"};

    // For example, 1990-08-17 gives "17 Agustus 1990".
    public static String formatBirthDate(String date) {
        String[] parts = date.split("-");
        return Integer.parseInt(parts[2]) + " " + MONTHS[Integer.parseInt(parts[1]) - 1] + " " + parts[0];
    }

    // Whole years from the date to today: the year counts once its birthday has come.
    public static int calculateAge(String date) {
        String[] parts = date.split("-");
        int month = Integer.parseInt(parts[1]) - 1;
        int day = Integer.parseInt(parts[2]);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - Integer.parseInt(parts[0]);
        if (today.get(Calendar.MONTH) < month || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return age;
    }
}
