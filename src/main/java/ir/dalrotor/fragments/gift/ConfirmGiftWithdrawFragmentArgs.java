/*
 * Holds the two navigation arguments of the gift-withdraw confirmation screen, a withdraw id and a
 * cost string, as an immutable value. fromBundle hands the Bundle to the Companion, which checks
 * both keys and builds the instance. The keys it reads are the same ones
 * GiftCardReceiverInfoNavDirections writes, so renaming either side breaks the other. equals,
 * hashCode and toString all use both fields.
 */
package ir.dalrotor.fragments.gift;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmGiftWithdrawFragmentArgs implements NavArgs {
    /**
     * Single shared Companion, built through the marker constructor because the no-argument one is
     * private.
     */
    public static final Companion Companion = new Companion(null);

    private final int giftWithdrawId;

    private final String cost;

    public ConfirmGiftWithdrawFragmentArgs(int giftWithdrawId, String cost) {
        // Rejecting a null cost here lets hashCode call cost.hashCode without a null check.
        Intrinsics.checkNotNullParameter(cost, "cost");
        this.giftWithdrawId = giftWithdrawId;
        this.cost = cost;
    }

    public final int getGiftWithdrawId() {
        return this.giftWithdrawId;
    }

    public final String getCost() {
        return this.cost;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ConfirmGiftWithdrawFragmentArgs))
            return false;
        ConfirmGiftWithdrawFragmentArgs confirmGiftWithdrawFragmentArgs = (ConfirmGiftWithdrawFragmentArgs) other;
        if (this.giftWithdrawId != confirmGiftWithdrawFragmentArgs.giftWithdrawId)
            return false;
        return Intrinsics.areEqual(this.cost, confirmGiftWithdrawFragmentArgs.cost);
    }

    public int hashCode() {
        // E.g. id 5 with cost "100" gives 5 * 31 + 48625 = 48780; int arithmetic wraps on
        // overflow.
        return this.giftWithdrawId * 31 + this.cost.hashCode();
    }

    public String toString() {
        return "ConfirmGiftWithdrawFragmentArgs(giftWithdrawId=" + this.giftWithdrawId + ", cost=" + this.cost
                + ')';
    }

    public static final ConfirmGiftWithdrawFragmentArgs fromBundle(Bundle bundle) {
        return Companion.createFromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ConfirmGiftWithdrawFragmentArgs createFromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read so the Bundle unparcels with this app's
            // classes.
            bundle.setClassLoader(ConfirmGiftWithdrawFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("giftWithdrawId")) {
                throw new IllegalArgumentException(
                        "Required argument \"giftWithdrawId\" is missing and does not have an android:defaultValue");
            }
            // Only reached when the key exists, yet Bundle.getInt still yields 0 if the stored
            // value is not an int.
            int giftWithdrawId = bundle.getInt("giftWithdrawId");
            if (!bundle.containsKey("cost")) {
                throw new IllegalArgumentException(
                        "Required argument \"cost\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("cost");
            // A present key mapped to null is rejected apart from a missing key, keeping cost
            // non-null.
            if (string != null)
                return new ConfirmGiftWithdrawFragmentArgs(giftWithdrawId, string);
            throw new IllegalArgumentException("Argument \"cost\" is marked as non-null but was passed a null value.");
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
