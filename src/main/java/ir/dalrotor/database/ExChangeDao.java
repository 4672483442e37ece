/*
 * Declares how ExChange records are stored: lookups by coin, by network or both, and a replace-all
 * insert built from two abstract steps.
 */
package ir.dalrotor.database;

import ir.dalrotor.models.ExChange;

import java.util.List;

public abstract class ExChangeDao {

    /**
     * Deletes every stored ExChange before inserting, so afterwards only exChanges remain.
     */
    public void insertExChanges(List<ExChange> exChanges) {
        deleteAllExChanges();
        insertExChangeList(exChanges);
    }

    abstract void insertExChangeList(List<ExChange> exChanges);


    public abstract List<ExChange> getExChangeList();


    public abstract ExChange getExChange(String coin, String network);

    public abstract List<ExChange> getExChangesByCoin(String baseCoin);

    public abstract List<ExChange> getExChangesByNetwork(String network);

    public abstract List<ExChange> getAllExChanges();


    abstract void deleteAllExChanges();

}
