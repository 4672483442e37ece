/*
 * Abstract contract for two LiveData reads of AddressBook lists, implemented by AddressBookDaoImpl
 * against the addressbook table.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.AddressBook;

import java.util.List;

public abstract class AddressBookDao {

    abstract public LiveData<List<AddressBook>> getAddressBooks(String wallet_src, int user_id);

    abstract public LiveData<List<AddressBook>> getAddressBooksByUserId(int user_id);

}
