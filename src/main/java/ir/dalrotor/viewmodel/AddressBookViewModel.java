/*
 * Builds the address book view model: the constructor creates an AddressBookRepository, stores it
 * in the public repository field and asks it for the address books. searchQuery starts empty, and
 * nothing shown here changes it.
 */
package ir.dalrotor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import ir.dalrotor.repository.AddressBookRepository;

import kotlin.LazyKt;

public final class AddressBookViewModel extends AndroidViewModel {
    public AddressBookRepository repository;
    private String searchQuery = "";

    public AddressBookViewModel(Application app) {
        super(app);
        // The lazy address book source is created but never read.
        LazyKt.lazy(() -> AddressBookViewModel.this.getRepository().getAddressBooksByCurrency(AddressBookViewModel.this.getSearchQuery()));
        this.setRepository(new AddressBookRepository());
        // The value returned by getAddressBooks is not kept. Only the call's effect on the
        // repository remains.
        this.getRepository().getAddressBooks();
    }

    public final String getSearchQuery() {
        return this.searchQuery;
    }

    public final AddressBookRepository getRepository() {
        return this.repository;
    }

    public final void setRepository(AddressBookRepository repository) {
        this.repository = repository;
    }
}
