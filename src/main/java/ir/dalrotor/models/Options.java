package ir.dalrotor.models;

/**
 * Holds the per-user settings the server returns: trading fees as text, whether fees are set
 * manually, the social login and two-factor flags, and the list of enabled features.
 */
public final class Options {
    /**
     * The fees stay strings as received; nothing here parses them.
     */
    private String fee;
    private String feeUsdt;
    /**
     * Exposed through isManualFee and setManualFee, so the setter drops the field's is prefix.
     */
    private boolean isManualFee;
    private boolean socialLoginEnabled;
    private boolean tfa;
    private java.util.List<String> features;

    /** The features granted to this user (oco, convert, ticketing, Portfolio: as its feature requests name them), or null. */
    public final java.util.List<String> getFeatures() {
        return this.features;
    }

    public final String getFee() {
        return this.fee;
    }

    public final String getFeeUsdt() {
        return this.feeUsdt;
    }

    public final boolean getSocialLoginEnabled() {
        return this.socialLoginEnabled;
    }

    public final boolean getTfa() {
        return this.tfa;
    }

    public final boolean isManualFee() {
        return this.isManualFee;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    public final void setFeeUsdt(String feeUsdt) {
        this.feeUsdt = feeUsdt;
    }

    public final void setManualFee(boolean isManualFee) {
        this.isManualFee = isManualFee;
    }

    public final void setSocialLoginEnabled(boolean socialLoginEnabled) {
        this.socialLoginEnabled = socialLoginEnabled;
    }

    public final void setTfa(boolean tfa) {
        this.tfa = tfa;
    }
}
