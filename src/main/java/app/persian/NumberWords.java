/*
 * Lookup tables of Persian number words, keyed by the value each word names and split by scale:
 * single digits, the teens and whole tens, whole hundreds, powers of a thousand that fit in a
 * long, and larger powers held under BigInteger keys. Callers reach them through the getters on
 * the singleton INSTANCE; the class itself does no conversion.
 */
package app.persian;

import java.math.BigInteger;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class NumberWords {
    public static final NumberWords INSTANCE = new NumberWords();
    /**
     * Keys 0 to 9, including a word for zero.
     */
    private static final Map<Long, String> ones = MapsKt.mapOf(TuplesKt.to(0L, "صفر"), TuplesKt.to(1L, "یک"), TuplesKt.to(2L, "دو"), TuplesKt.to(3L, "سه"), TuplesKt.to(4L, "چهار"), TuplesKt.to(5L, "پنج"), TuplesKt.to(6L, "شش"), TuplesKt.to(7L, "هفت"), TuplesKt.to(8L, "هشت"), TuplesKt.to(9L, "نه"));
    /**
     * Lists 10 through 19 one by one because each has its own word, then only whole tens from 20
     * to 90; a value such as 23 has no entry here and is covered only by the 20 entry plus the 3
     * entry from ones.
     */
    private static final Map<Long, String> tens = MapsKt.mapOf(TuplesKt.to(10L, "ده"), TuplesKt.to(11L, "یازده"), TuplesKt.to(12L, "دوازده"), TuplesKt.to(13L, "سیزده"), TuplesKt.to(14L, "چهارده"), TuplesKt.to(15L, "پانزده"), TuplesKt.to(16L, "شانزده"), TuplesKt.to(17L, "هفده"), TuplesKt.to(18L, "هجده"), TuplesKt.to(19L, "نوزده"), TuplesKt.to(20L, "بیست"), TuplesKt.to(30L, "سی"), TuplesKt.to(40L, "چهل"), TuplesKt.to(50L, "پنجاه"), TuplesKt.to(60L, "شصت"), TuplesKt.to(70L, "هفتاد"), TuplesKt.to(80L, "هشتاد"), TuplesKt.to(90L, "نود"));
    /**
     * Keyed by whole hundreds only, 100 to 900, each a single word, so 300 maps straight to its
     * own word rather than to three times 100.
     */
    private static final Map<Long, String> hundreds = MapsKt.mapOf(TuplesKt.to(100L, "یکصد"), TuplesKt.to(200L, "دویست"), TuplesKt.to(300L, "سیصد"), TuplesKt.to(400L, "چهارصد"), TuplesKt.to(500L, "پانصد"), TuplesKt.to(600L, "ششصد"), TuplesKt.to(700L, "هفتصد"), TuplesKt.to(800L, "هشتصد"), TuplesKt.to(900L, "نهصد"));
    /**
     * Scale words from 10^3 up to 10^18 in steps of three zeros; 10^18 is the largest such power
     * below Long.MAX_VALUE, about 9.22 times 10^18, so the next scale cannot be a long key.
     */
    private static final Map<Long, String> thousands = MapsKt.mapOf(TuplesKt.to(1000L, "هزار"), TuplesKt.to(1000000L, "میلیون"), TuplesKt.to(1000000000L, "میلیارد"), TuplesKt.to(1000000000000L, "تریلیون"), TuplesKt.to(1000000000000000L, "کوآدریلیون"), TuplesKt.to(1000000000000000000L, "کوینتیلیون"));
    private static final BigInteger base = new BigInteger("10");
    /**
     * Continues the scale from 10^21 to 10^63 in steps of three zeros, each key computed with
     * base.pow; these values exceed the long range and are therefore BigInteger keys.
     */
    private static final Map<BigInteger, String> bigNumberNames = MapsKt.mapOf(TuplesKt.to(base.pow(21), "سکستیلیون"), TuplesKt.to(base.pow(24), "سپتیلیون"), TuplesKt.to(base.pow(27), "اکتیلیون"), TuplesKt.to(base.pow(30), "نانیلیون"), TuplesKt.to(base.pow(33), "دسیلیون"), TuplesKt.to(base.pow(36), "آندسیلیون"), TuplesKt.to(base.pow(39), "دیودسیلیون"), TuplesKt.to(base.pow(42), "تریدسیلیون"), TuplesKt.to(base.pow(45), "کواتیوردسیلیون"), TuplesKt.to(base.pow(48), "کوینتدسیلیون"), TuplesKt.to(base.pow(51), "سکسدسیلیون"), TuplesKt.to(base.pow(54), "سپتدسیلیون"), TuplesKt.to(base.pow(57), "اُکتودسیلیون"), TuplesKt.to(base.pow(60), "نومدسیلیون"), TuplesKt.to(base.pow(63), "ویجینتیلیون"));

    private NumberWords() {
    }

    public final Map<BigInteger, String> getBigNumberNames() {
        return bigNumberNames;
    }

    public final BigInteger getBase() {
        return base;
    }

    public final Map<Long, String> getOnes() {
        return ones;
    }

    public final Map<Long, String> getThousands() {
        return thousands;
    }

    public final Map<Long, String> getHundreds() {
        return hundreds;
    }

    public final Map<Long, String> getTens() {
        return tens;
    }
}
