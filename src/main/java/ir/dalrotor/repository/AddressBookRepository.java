/*
 * Gives observable address-book lists for the signed-in user, read through the address-book DAO of
 * the app database. The constructor takes the DAO and the user profile from the App singleton
 * once. Every later query therefore filters by the id of the user who was signed in when this
 * object was built, and each query parses that id as an int.
 */
package ir.dalrotor.repository;

import androidx.lifecycle.LiveData;

import ir.dalrotor.App;
import ir.dalrotor.database.AddressBookDao;
import ir.dalrotor.models.AddressBook;
import ir.dalrotor.models.User;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressBookRepository {
    private User user;
    public AddressBookDao dao;

    public AddressBookRepository() {
        AddressBookDao address = App.get().getDatabase().addressBookDao();
        Intrinsics.checkNotNullExpressionValue(address, "get().database.addressDao()");
        setDao(address);
        User profile = App.get().getSessionManager().getUserProfile();
        Intrinsics.checkNotNullExpressionValue(profile, "get().sessionManager.userProfile");
        user = profile;
    }


    public final LiveData<List<AddressBook>> getAddressBooks() {
        AddressBookDao dao = getDao();
        String id = user.getId();
        Intrinsics.checkNotNullExpressionValue(id, "user.id");
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer, so a non-numeric id fails here, not inside the DAO.
        return dao.getAddressBooksByUserId(Integer.parseInt(id));
    }

    /**
     * Uses the same user filter as getAddressBooks, narrowed to one currency. A null currency
     * fails the check below before the DAO is reached.
     */
    public final LiveData<List<AddressBook>> getAddressBooksByCurrency(String currency) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        AddressBookDao dao = getDao();
        String id = user.getId();
        Intrinsics.checkNotNullExpressionValue(id, "user.id");
        return dao.getAddressBooks(currency, Integer.parseInt(id));
    }

    /**
     * The dao field is public and can be set to null from outside. In that case this throws
     * instead of returning null.
     */
    public final AddressBookDao getDao() {
        AddressBookDao dao = this.dao;
        if (dao != null) {
            return dao;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dao");
            throw null;
        }
    }

    public final void setDao(AddressBookDao dao) {
        Intrinsics.checkNotNullParameter(dao, "<set-?>");
        this.dao = dao;
    }
}
