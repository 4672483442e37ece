/*
 * Builds the navigation action that goes from the phone-address screen to the phone-confirm screen
 * and carries five address and phone strings. The Companion factory null-checks each value and
 * hands all five to a private NavDirections object. That object writes each value into the
 * argument bundle under a key equal to its parameter name and gives the graph action id. Its
 * equals, hashCode and toString cover all five fields, so two actions match only when every string
 * matches. The factory and the constructor both enforce that no value is null, and the later
 * methods rely on this.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import market.nobitex.testnet.R;

public final class AuthPhoneAdderssFragmentDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The five values are checked in parameter order, so the failure names the first null one
         * it meets.
         */
        public final NavDirections actionPhoneAdderssFragmentToPhoneConfirmFragment(String PROVINCE, String CITY, String ADDRESS, String POSTALCODE, String PHONE) {
            Intrinsics.checkNotNullParameter(PROVINCE, "PROVINCE");
            Intrinsics.checkNotNullParameter(CITY, "CITY");
            Intrinsics.checkNotNullParameter(ADDRESS, "ADDRESS");
            Intrinsics.checkNotNullParameter(POSTALCODE, "POSTALCODE");
            Intrinsics.checkNotNullParameter(PHONE, "PHONE");
            return new ActionPhoneAdderssFragmentToPhoneConfirmFragment(PROVINCE, CITY, ADDRESS, POSTALCODE, PHONE);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionPhoneAdderssFragmentToPhoneConfirmFragment implements NavDirections {
        /**
         * All five fields are final and non-null once constructed, which lets equals and hashCode
         * call methods on them without guards.
         */
        private final String ADDRESS;
        private final String CITY;
        private final String POSTALCODE;
        private final String PROVINCE;
        private final String PHONE;

        public ActionPhoneAdderssFragmentToPhoneConfirmFragment(String PROVINCE, String CITY, String ADDRESS, String POSTALCODE, String PHONE) {
            Intrinsics.checkNotNullParameter(PROVINCE, "PROVINCE");
            Intrinsics.checkNotNullParameter(CITY, "CITY");
            Intrinsics.checkNotNullParameter(ADDRESS, "ADDRESS");
            Intrinsics.checkNotNullParameter(POSTALCODE, "POSTALCODE");
            Intrinsics.checkNotNullParameter(PHONE, "PHONE");
            this.PROVINCE = PROVINCE;
            this.CITY = CITY;
            this.ADDRESS = ADDRESS;
            this.POSTALCODE = POSTALCODE;
            this.PHONE = PHONE;
        }

        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Each key matches its parameter name exactly. The destination must read PROVINCE,
            // CITY, ADDRESS, POSTALCODE and PHONE, all as strings.
            bundle.putString("PROVINCE", PROVINCE);
            bundle.putString("CITY", CITY);
            bundle.putString("ADDRESS", ADDRESS);
            bundle.putString("POSTALCODE", POSTALCODE);
            bundle.putString("PHONE", PHONE);
            return bundle;
        }

        @Override
        public int getActionId() {
            return R.id.action_phoneAdderssFragment_to_phoneConfirmFragment;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionPhoneAdderssFragmentToPhoneConfirmFragment)) {
                return false;
            }
            ActionPhoneAdderssFragmentToPhoneConfirmFragment other = (ActionPhoneAdderssFragmentToPhoneConfirmFragment) obj;
            // Fields are compared in order and the first mismatch returns false. For example,
            // actions that differ only in PHONE pass four checks and fail the last one.
            if (!Intrinsics.areEqual(PROVINCE, other.PROVINCE)) {
                return false;
            }
            if (!Intrinsics.areEqual(CITY, other.CITY)) {
                return false;
            }
            if (!Intrinsics.areEqual(ADDRESS, other.ADDRESS)) {
                return false;
            }
            if (!Intrinsics.areEqual(POSTALCODE, other.POSTALCODE)) {
                return false;
            }
            if (!Intrinsics.areEqual(PHONE, other.PHONE)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the five hashes with the multiply-by-31 chain in the order PROVINCE, CITY,
            // ADDRESS, POSTALCODE, PHONE. If every hash were 1, the steps would give 32, 993,
            // 30784 and then 954305. Larger values wrap around silently in int arithmetic, which
            // does no harm to hashing.
            return (((PROVINCE.hashCode() * 31 + CITY.hashCode()) * 31 + ADDRESS.hashCode()) * 31 + POSTALCODE.hashCode()) * 31 + PHONE.hashCode();
        }

        @Override
        public String toString() {
            // Lists the fields in constructor order, which differs from the order in which they
            // are declared above.
            return "ActionPhoneAdderssFragmentToPhoneConfirmFragment(PROVINCE=" + PROVINCE + ", CITY=" + CITY + ", ADDRESS=" + ADDRESS
                    + ", POSTALCODE=" + POSTALCODE + ", PHONE=" + PHONE + ")";
        }
    }
}
