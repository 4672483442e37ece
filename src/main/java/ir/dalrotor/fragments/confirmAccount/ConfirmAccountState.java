/*
 * Chooses whether ConfirmAccountFragment's message names an account or a card; as an enum it is
 * Serializable and can go into the arguments Bundle.
 */
package ir.dalrotor.fragments.confirmAccount;

public enum ConfirmAccountState {
    AddAccount, AddCardNumber;
}
