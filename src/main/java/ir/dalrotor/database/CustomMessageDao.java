/*
 * Declares the storage operations for custom messages: a bulk write, a single-row write, two
 * filtered one-shot reads of unviewed rows, and an observable stream of all unviewed rows.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.CustomMesssage;

import java.util.List;

/**
 * DAO for the {@code CustomMesssage} table.
 */
public abstract class CustomMessageDao {


    public abstract void insertAll(List<CustomMesssage> messages);

    public abstract void insert(CustomMesssage message);

    public abstract List<CustomMesssage> getUnviewedNotices();

    public abstract List<CustomMesssage> getUnviewedPopups();

    public abstract LiveData<List<CustomMesssage>> observeUnviewed();

}
