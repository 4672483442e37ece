/*
 * Holds two lookup tables from string keys to drawable resource ids for bank logos, filled once by
 * the static initializer when the class is first loaded. One table is keyed by "s" plus a
 * six-digit card number prefix, the other by a two-digit code string. Both maps are public, static
 * and mutable, and the Companion getters hand out the very same map objects, so a put or remove by
 * any caller changes what every other caller sees. A missing key yields null from Map.get, so
 * callers need their own fallback.
 */
package ir.dalrotor.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import market.nobitex.testnet.R;

public final class BankLogoRegistry {
    /**
     * Static fields and blocks initialize in textual order, so this field and the two maps must
     * stay above the static block: the block reaches the maps through this object, and a map
     * declared below it would be replaced by a fresh empty map after the block had filled the old
     * one.
     */
    public static final Companion Companion = new Companion();
    // Bank logo drawables keyed by "s" + card number prefix
    public static Map<String, Integer> logosByCardPrefix = new LinkedHashMap<>();
    // Bank logo drawables keyed by bank code
    public static Map<String, Integer> logosByCode = new LinkedHashMap<>();

    static {
        // Each id is boxed once into a local so the prefixes below that share a logo reuse the
        // same Integer; which logo a prefix gets follows the drawable on the right-hand side.
        Integer loghocaravan = Integer.valueOf(R.drawable.ic_ayandeh);
        Integer eghtesadin = Integer.valueOf(R.drawable.ic_eghtesad_novin);
        Integer loghoansar = Integer.valueOf(R.drawable.ic_ansar);
        Integer loghoayandeh = Integer.valueOf(R.drawable.ic_iran_zamin);
        Integer loghoparsian = Integer.valueOf(R.drawable.ic_parsian);
        Integer loghopasargad = Integer.valueOf(R.drawable.pasargad_color_);
        Integer loghotejarat = Integer.valueOf(R.drawable.tejarat_color_);
        Integer loghokhtose = Integer.valueOf(R.drawable.ic_tose_taavon);
        Integer loghotosesaderat = Integer.valueOf(R.drawable.ic_tose_saderat);
        Integer loghoday = Integer.valueOf(R.drawable.ic_dey);
        // The getters return the static map fields themselves, so every put made through this
        // alias lands directly in logosByCardPrefix or logosByCode.
        Companion companion2 = Companion;
        // A key must match this exact form: a bare "636214" or a full card number finds nothing.
        // LinkedHashMap keeps this insertion order when the table is iterated.
        companion2.getLogosByCardPrefix().put("s636214", loghocaravan);
        companion2.getLogosByCardPrefix().put("s627412", eghtesadin);
        companion2.getLogosByCardPrefix().put("s627381", loghoansar);
        companion2.getLogosByCardPrefix().put("s505785", loghoayandeh);
        companion2.getLogosByCardPrefix().put("s639194", loghoparsian);
        // This line and its two neighbours all store loghoparsian, so three different prefixes
        // resolve to the same drawable.
        companion2.getLogosByCardPrefix().put("s622106", loghoparsian);
        companion2.getLogosByCardPrefix().put("s627884", loghoparsian);
        companion2.getLogosByCardPrefix().put("s639347", loghopasargad);
        companion2.getLogosByCardPrefix().put("s502229", loghopasargad);
        companion2.getLogosByCardPrefix().put("s627353", loghotejarat);
        companion2.getLogosByCardPrefix().put("s585983", loghotejarat);
        companion2.getLogosByCardPrefix().put("s502908", loghokhtose);
        companion2.getLogosByCardPrefix().put("s207177", loghotosesaderat);
        companion2.getLogosByCardPrefix().put("s627648", loghotosesaderat);
        companion2.getLogosByCardPrefix().put("s502938", loghoday);
        // From here on the ids are boxed inline rather than through locals; the stored value is
        // the same either way.
        companion2.getLogosByCardPrefix().put("s589463", Integer.valueOf(R.drawable.ic_refah));
        companion2.getLogosByCardPrefix().put("s621986", Integer.valueOf(R.drawable.ic_saman));
        companion2.getLogosByCardPrefix().put("s589210", Integer.valueOf(R.drawable.sepah_color_));
        companion2.getLogosByCardPrefix().put("s639607", Integer.valueOf(R.drawable.ic_sarmayeh));
        companion2.getLogosByCardPrefix().put("s639346", Integer.valueOf(R.drawable.ic_sina));
        companion2.getLogosByCardPrefix().put("s502806", Integer.valueOf(R.drawable.ic_shahr));
        companion2.getLogosByCardPrefix().put("s504706", Integer.valueOf(R.drawable.ic_shahr));
        companion2.getLogosByCardPrefix().put("s603769", Integer.valueOf(R.drawable.ic_saderat));
        companion2.getLogosByCardPrefix().put("s627961", Integer.valueOf(R.drawable.ic_sanat_madan));
        companion2.getLogosByCardPrefix().put("s606373", Integer.valueOf(R.drawable.ic_gharzolhasane_mehr));
        companion2.getLogosByCardPrefix().put("s639599", Integer.valueOf(R.drawable.ic_gavamin));
        companion2.getLogosByCardPrefix().put("s502910", Integer.valueOf(R.drawable.ic_karafarin));
        companion2.getLogosByCardPrefix().put("s627488", Integer.valueOf(R.drawable.ic_karafarin));
        companion2.getLogosByCardPrefix().put("s639217", Integer.valueOf(R.drawable.keshavarzi_color_));
        companion2.getLogosByCardPrefix().put("s603770", Integer.valueOf(R.drawable.keshavarzi_color_));
        companion2.getLogosByCardPrefix().put("s636795", Integer.valueOf(R.drawable.ic_markazi));
        companion2.getLogosByCardPrefix().put("s628023", Integer.valueOf(R.drawable.ic_maskan));
        companion2.getLogosByCardPrefix().put("s610433", Integer.valueOf(R.drawable.ic_mellat));
        // No key repeats in this table, so no put overwrites an earlier one; a duplicate key added
        // later would replace the first drawable while keeping that key's original place in the
        // iteration order.
        companion2.getLogosByCardPrefix().put("s991975", Integer.valueOf(R.drawable.ic_mellat));
        companion2.getLogosByCardPrefix().put("s603799", Integer.valueOf(R.drawable.melli_color_));
        companion2.getLogosByCardPrefix().put("s639370", Integer.valueOf(R.drawable.ic_etebari_mehr));
        companion2.getLogosByCardPrefix().put("s627760", Integer.valueOf(R.drawable.ic_postbank));
        companion2.getLogosByCardPrefix().put("s628157", Integer.valueOf(R.drawable.ic_etebari_tose));
        companion2.getLogosByCardPrefix().put("s505801", Integer.valueOf(R.drawable.ic_kosar));
        companion2.getLogosByCardPrefix().put("s606256", Integer.valueOf(R.drawable.ic_mellal));
        companion2.getLogosByCardPrefix().put("s507677", Integer.valueOf(R.drawable.ic_noor));
        companion2.getLogosByCardPrefix().put("s505809", Integer.valueOf(R.drawable.ic_khavarmiyaneh));
        companion2.getLogosByCardPrefix().put("s585947", Integer.valueOf(R.drawable.ic_khavarmiyaneh));
        companion2.getLogosByCardPrefix().put("s581672", Integer.valueOf(R.drawable.ic_iran_vanazuela));
        companion2.getLogosByCardPrefix().put("s636949", Integer.valueOf(R.drawable.ic_hekmat));
        companion2.getLogosByCardPrefix().put("s505416", Integer.valueOf(R.drawable.ic_gardeshghari));
        companion2.getLogosByCardPrefix().put("s504172", Integer.valueOf(R.drawable.ic_resalat));
        // Code keys are compared as text, so "10" matches but "010" does not. The 36 codes are not
        // contiguous: 10 to 22 and 51 to 66 run without gaps, then only 69, 70, 73, 75, 78, 80 and
        // 95 follow; any other code returns null.
        companion2.getLogosByCode().put("10", Integer.valueOf(R.drawable.ic_markazi));
        companion2.getLogosByCode().put("11", Integer.valueOf(R.drawable.ic_sanat_madan));
        companion2.getLogosByCode().put("12", Integer.valueOf(R.drawable.ic_mellat));
        companion2.getLogosByCode().put("13", Integer.valueOf(R.drawable.ic_refah));
        companion2.getLogosByCode().put("14", Integer.valueOf(R.drawable.ic_maskan));
        companion2.getLogosByCode().put("15", Integer.valueOf(R.drawable.sepah_color_));
        companion2.getLogosByCode().put("16", Integer.valueOf(R.drawable.keshavarzi_color_));
        companion2.getLogosByCode().put("17", Integer.valueOf(R.drawable.melli_color_));
        companion2.getLogosByCode().put("18", Integer.valueOf(R.drawable.tejarat_color_));
        companion2.getLogosByCode().put("19", Integer.valueOf(R.drawable.ic_saderat));
        companion2.getLogosByCode().put("20", Integer.valueOf(R.drawable.ic_tose_saderat));
        companion2.getLogosByCode().put("21", Integer.valueOf(R.drawable.ic_postbank));
        companion2.getLogosByCode().put("22", Integer.valueOf(R.drawable.ic_tose_taavon));
        // Most drawables here also appear in the prefix table, so a logo can be reached by a card
        // prefix or by a code; nothing in the code links the two tables, so they are kept in step
        // by hand.
        companion2.getLogosByCode().put("51", Integer.valueOf(R.drawable.ic_etebari_tose));
        companion2.getLogosByCode().put("52", Integer.valueOf(R.drawable.ic_gavamin));
        companion2.getLogosByCode().put("53", Integer.valueOf(R.drawable.ic_karafarin));
        companion2.getLogosByCode().put("54", Integer.valueOf(R.drawable.ic_parsian));
        companion2.getLogosByCode().put("55", Integer.valueOf(R.drawable.ic_eghtesad_novin));
        companion2.getLogosByCode().put("56", Integer.valueOf(R.drawable.ic_saman));
        companion2.getLogosByCode().put("57", Integer.valueOf(R.drawable.pasargad_color_));
        companion2.getLogosByCode().put("58", Integer.valueOf(R.drawable.ic_sarmayeh));
        companion2.getLogosByCode().put("59", Integer.valueOf(R.drawable.ic_sina));
        companion2.getLogosByCode().put("60", Integer.valueOf(R.drawable.ic_gharzolhasane_mehr));
        companion2.getLogosByCode().put("61", Integer.valueOf(R.drawable.ic_shahr));
        companion2.getLogosByCode().put("62", Integer.valueOf(R.drawable.ic_ayandeh));
        companion2.getLogosByCode().put("63", Integer.valueOf(R.drawable.ic_ansar));
        companion2.getLogosByCode().put("64", Integer.valueOf(R.drawable.ic_gardeshghari));
        companion2.getLogosByCode().put("65", Integer.valueOf(R.drawable.ic_hekmat));
        companion2.getLogosByCode().put("66", Integer.valueOf(R.drawable.ic_dey));
        companion2.getLogosByCode().put("69", Integer.valueOf(R.drawable.ic_iran_zamin));
        companion2.getLogosByCode().put("70", Integer.valueOf(R.drawable.ic_resalat));
        companion2.getLogosByCode().put("73", Integer.valueOf(R.drawable.ic_kosar));
        companion2.getLogosByCode().put("75", Integer.valueOf(R.drawable.ic_mellal));
        companion2.getLogosByCode().put("78", Integer.valueOf(R.drawable.ic_khavarmiyaneh));
        companion2.getLogosByCode().put("80", Integer.valueOf(R.drawable.ic_noor));
        companion2.getLogosByCode().put("95", Integer.valueOf(R.drawable.ic_iran_vanazuela));
    }


    /**
     * Holds only accessors; its private constructor leaves BankLogoRegistry.Companion as the
     * single instance.
     */
    public static final class Companion {
        private Companion() {

        }

        /**
         * Returns the live static map, not a copy, so a caller can both read and alter the shared
         * prefix table.
         */
        public final Map<String, Integer> getLogosByCardPrefix() {
            return BankLogoRegistry.logosByCardPrefix;
        }

        /**
         * Same as above for the code table.
         */
        public final Map<String, Integer> getLogosByCode() {
            return BankLogoRegistry.logosByCode;
        }
    }
}
