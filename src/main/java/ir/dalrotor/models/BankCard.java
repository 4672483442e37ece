/*
 * Holds one bank card of the user, with a masked card number for display and the raw number
 * through getRealNumber. As with the account model, equals and hashCode use only the id and
 * require the exact class; deleting is transient, and selected is package-visible client state.
 */
package ir.dalrotor.models;

import java.util.Objects;

public class BankCard {
    private String bank;
    private Boolean confirmed;
    private int id;
    private transient boolean isDeleting;
    private String number;
    private String owner;
    boolean selected;
    private String status;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BankCard.class == obj.getClass() && this.id == ((BankCard) obj).id) {
            return true;
        }
        return false;
    }

    public String getBank() {
        return this.bank;
    }

    public Boolean getConfirmed() {
        return this.confirmed;
    }

    public int getId() {
        return this.id;
    }

    public String getNumber() {
        // Expects the dashed 19-character form: 1111-2222-3333-4444 keeps 1111-22 and 4444 around
        // the fixed mask, giving 1111-22**-****-4444; a number shorter than 15 characters makes
        // substring throw.
        return this.number.substring(0, 7) + "**-****-" + this.number.substring(15);
    }

    public String getOwner() {
        return this.owner;
    }

    /**
     * Unmasked; getNumber is the display form.
     */
    public String getRealNumber() {
        return this.number;
    }

    public String getStatus() {
        return this.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(Integer.valueOf(this.id));
    }

    public boolean isDeleting() {
        return this.isDeleting;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setDeleting(boolean isDeleting) {
        this.isDeleting = isDeleting;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
