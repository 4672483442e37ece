/*
 * Holds twelve verification flags of a user profile, with a getter and setter for each. isFull
 * reports whether nine of them are all set. auto_kyc, mobileIdentity and selfie take no part in
 * that check.
 */
package ir.dalrotor.models;

public final class Verifications {
    /**
     * Every flag is a primitive boolean, so an unset flag reads as false and makes isFull return
     * false if it is one of the nine it checks.
     */
    private boolean address;
    private boolean auto_kyc;
    private boolean bankAccount;
    private boolean bankCard;
    private boolean city;
    private boolean email;
    private boolean identity;
    private boolean mobile;
    private boolean mobileIdentity;
    private boolean phone;
    private boolean phoneCode;
    private boolean selfie;

    public final boolean getAddress() {
        return this.address;
    }

    public final boolean getAuto_kyc() {
        return this.auto_kyc;
    }

    public final boolean getBankAccount() {
        return this.bankAccount;
    }

    public final boolean getBankCard() {
        return this.bankCard;
    }

    public final boolean getCity() {
        return this.city;
    }

    public final boolean getEmail() {
        return this.email;
    }

    public final boolean getIdentity() {
        return this.identity;
    }

    public final boolean getMobile() {
        return this.mobile;
    }

    public final boolean getMobileIdentity() {
        return this.mobileIdentity;
    }

    public final boolean getPhone() {
        return this.phone;
    }

    public final boolean getPhoneCode() {
        return this.phoneCode;
    }

    public final boolean getSelfie() {
        return this.selfie;
    }

    public final boolean isFull() {
        // True only when email, phone, mobile, identity, bankAccount, bankCard, address, city and
        // phoneCode are all true. A profile lacking only a selfie still counts as full, while one
        // lacking only phoneCode does not.
        return this.email && this.phone && this.mobile && this.identity && this.bankAccount && this.bankCard && this.address && this.city && this.phoneCode;
    }

    public final void setAddress(boolean address) {
        this.address = address;
    }

    public final void setAuto_kyc(boolean auto_kyc) {
        this.auto_kyc = auto_kyc;
    }

    public final void setBankAccount(boolean bankAccount) {
        this.bankAccount = bankAccount;
    }

    public final void setBankCard(boolean bankCard) {
        this.bankCard = bankCard;
    }

    public final void setCity(boolean city) {
        this.city = city;
    }

    public final void setEmail(boolean email) {
        this.email = email;
    }

    public final void setIdentity(boolean identity) {
        this.identity = identity;
    }

    public final void setMobile(boolean mobile) {
        this.mobile = mobile;
    }

    public final void setMobileIdentity(boolean mobileIdentity) {
        this.mobileIdentity = mobileIdentity;
    }

    public final void setPhone(boolean phone) {
        this.phone = phone;
    }

    public final void setPhoneCode(boolean phoneCode) {
        this.phoneCode = phoneCode;
    }

    public final void setSelfie(boolean selfie) {
        this.selfie = selfie;
    }
}
