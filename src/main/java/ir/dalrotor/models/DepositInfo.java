/*
 * Holds the user's deposit address, with its tag, for each supported network, one field per
 * network key in the server's JSON; a network missing from the response leaves its getter
 * returning null.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

public class DepositInfo {
    private AddressAndTag BSC;
    @SerializedName("BTC")
    private AddressAndTag BTC;
    /**
     * The JSON key contains a hyphen, which a Java field name can't hold, so the key is named
     * explicitly.
     */
    @SerializedName("BTC-LEGACY")
    private AddressAndTag BTC_LEGACY;
    private AddressAndTag ETH;
    private AddressAndTag TRX;

    public AddressAndTag getBSC() {
        return this.BSC;
    }

    public AddressAndTag getBTC() {
        return this.BTC;
    }

    public AddressAndTag getBTC_LEGACY() {
        return this.BTC_LEGACY;
    }

    public AddressAndTag getETH() {
        return this.ETH;
    }

    public AddressAndTag getTRX() {
        return this.TRX;
    }

    public void setBSC(AddressAndTag addressAndTag) {
        this.BSC = addressAndTag;
    }

    public void setBTC(AddressAndTag addressAndTag) {
        this.BTC = addressAndTag;
    }

    public void setBTC_LEGACY(AddressAndTag addressAndTag) {
        this.BTC_LEGACY = addressAndTag;
    }

    public void setETH(AddressAndTag addressAndTag) {
        this.ETH = addressAndTag;
    }

    public void setTRX(AddressAndTag addressAndTag) {
        this.TRX = addressAndTag;
    }
}
