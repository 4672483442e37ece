/*
 * Declares insert, clear and LiveData read for ProfitsData rows; replaceAll clears the table, then
 * inserts the new list.
 */
package ir.dalrotor.database;

import androidx.lifecycle.LiveData;

import ir.dalrotor.models.ProfitsData;

import java.util.List;

public abstract class ProfitsDataDao {
    abstract void insertAll(List<ProfitsData> items);

    abstract void deleteAll();

    public abstract LiveData<List<ProfitsData>> getAllProfits();

    public void replaceAll(List<ProfitsData> items) {
        deleteAll();
        insertAll(items);
    }
}
