/*
 * Holds one bank account of the user as read from and sent to the server, with masked views of its
 * account number and IBAN for display and the unmasked IBAN through getFullShaba for requests.
 * Equality and hashing go by id alone, so two instances with the same id are interchangeable in
 * sets and maps whatever their other fields hold. The selected and deleting flags are client-side
 * state; deleting is transient, so Java serialization and, by default, Gson leave it out.
 */
package ir.dalrotor.models;

import java.util.Objects;

public class BankAccount {
    private String bank;
    private Boolean confirmed;
    private int id;
    public boolean isSelected;
    private String number;
    private String owner;
    private String shaba;
    private String status;
    private transient boolean isDeleting;

    public BankAccount() {
    }

    public BankAccount(int id, String number, String bank, String owner, Boolean confirmed, String status) {
        this.id = id;
        this.number = number;
        this.bank = bank;
        this.owner = owner;
        this.confirmed = confirmed;
        this.status = status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // BankAccount, even with the same id.
        if (obj != null && BankAccount.class == obj.getClass() && this.id == ((BankAccount) obj).id) {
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
        // Keeps the first six and the last two digits and masks the rest
        String number = this.number;
        String masked = number.substring(0, 6);
        // For a 16-digit number the loop adds 16 - 8 = 8 asterisks, so 1234567890123456 becomes
        // 123456********56.
        for (int i = 0; i < this.number.length() - 8; i++) {
            masked = masked + "*";
        }
        return masked + number.substring(number.length() - 2);
    }

    public String getOwner() {
        return this.owner;
    }

    public String getStatus() {
        return this.status;
    }

    public String getshaba() {
        // Keeps characters 0..7 and everything from index 22 on, so a 26-character IBAN shows its
        // first eight and last four characters, with the fourteen between replaced by exactly
        // eight asterisks; the masked text is shorter than the original.
        return this.shaba.substring(0, 8) + "********" + this.shaba.substring(22);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals.
        return Objects.hash(Integer.valueOf(this.id));
    }

    public boolean isDeleting() {
        return this.isDeleting;
    }

    public boolean isSelected() {
        return this.isSelected;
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

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The whole IBAN, unmasked, as the server takes it. */
    public String getFullShaba() {
        return this.shaba;
    }

    /** The bank's logo, from the bank code at characters 5..6 of the IBAN (as Payment.getIcon); 0 if unknown. */
    public int getIcon() {
        String iban = this.shaba == null ? "" : this.shaba.trim();
        Integer logo = iban.length() >= 7 ? ir.dalrotor.utils.BankLogoRegistry.logosByCode.get(iban.substring(5, 7)) : null;
        return logo != null ? logo : 0;
    }

    public void setshaba(String shaba) {
        this.shaba = shaba;
    }

    @Override
    public String toString() {
        // Prints the masked value from getshaba (null when unset), never the raw field.
        return String.format("%s: %s", new Object[]{getBank(), this.shaba == null ? null : getshaba()});
    }
}
