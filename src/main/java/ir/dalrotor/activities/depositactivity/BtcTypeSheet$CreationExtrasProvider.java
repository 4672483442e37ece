/*
 * Supplies an a_2 value from d(): the optional extrasProducer's result is used when the producer
 * exists and returns non-null.
 */
package ir.dalrotor.activities.depositactivity;

import androidx.fragment.app.Fragment;

import f1.a_2;

import hk.k_2;
import hk.l;

public final class BtcTypeSheet$CreationExtrasProvider extends l<a_2> implements gk.a_2<a_2> {
    final Fragment fragment;
    final gk.a_2 extrasProducer;

    public BtcTypeSheet$CreationExtrasProvider(gk.a_2 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override // gk.a_2
    public final a_2 d() {
        a_2 extras;
        gk.a_2 producer = this.extrasProducer;
        if (producer != null) {
            extras = (a_2) producer.d();
            if (extras != null) {
                return extras;
            }
        }
        // Fallback for a missing producer or a null result: the value from the fragment's
        // p2().w(), checked as non-null before it is returned.
        extras = this.fragment.p2().w();
        k_2.g(extras, "requireActivity().defaultViewModelCreationExtras");
        return extras;
    }
}
