// Stand-in for the PersianDate library (com.github.samanzamani:PersianDate, served only by
// JitPack): only the members the app calls. Pattern letters: Y year, m month, d day, H hour,
// i minute, s second; any other character is copied as it is.
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'm': out.append(String.format(Locale.ENGLISH, "%02d", date.getShMonth())); break;
                case 'd': out.append(String.format(Locale.ENGLISH, "%02d", date.getShDay())); break;
                case 'H': out.append(String.format(Locale.ENGLISH, "%02d", date.getHour())); break;
                case 'i': out.append(String.format(Locale.ENGLISH, "%02d", date.getMinute())); break;
                case 's': out.append(String.format(Locale.ENGLISH, "%02d", date.getSecond())); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
