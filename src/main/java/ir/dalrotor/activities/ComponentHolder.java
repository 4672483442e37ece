/*
 * Keeps one process-wide PinBinding in a static field; getInstance returns null until setInstance
 * stores one.
 */
package ir.dalrotor.activities;

import ir.dalrotor.binding.PinBinding;

public final class ComponentHolder {
    public static final PinBinding getInstance() {
        return instance;
    }

    public static final void setInstance(PinBinding binding) {
        instance = binding;
    }

    private static PinBinding instance;

}
