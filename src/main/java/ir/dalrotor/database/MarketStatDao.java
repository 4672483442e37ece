package ir.dalrotor.database;

import androidx.lifecycle.LiveData;
import androidx.room.Transaction;

import ir.dalrotor.models.MarketStat;

import java.util.List;

public abstract class MarketStatDao {

    public abstract void insertAll(List<MarketStat> rows);

    public abstract List<MarketStat> getAll();

    public abstract LiveData<List<MarketStat>> observeAll();

    public abstract LiveData<List<MarketStat>> observeAllSorted();

    public abstract LiveData<List<MarketStat>> observeByRange(String from, String to);

    public abstract LiveData<List<MarketStat>> observeByType(String yaxis, String range);

    public abstract LiveData<List<MarketStat>> observeByPair(String src, String dst);

    public abstract MarketStat getBySymbol(String src, String dst, String name);

    public abstract List<MarketStat> getByNames(List<String> name);

    public abstract List<MarketStat> getLatest();

    public abstract LiveData<MarketStat> observeLatest();

    abstract void deleteByKey(String currency);

    /**
     * Deletes the rows for currency, then inserts rows. Both steps run in one
     * transaction, so a failed insert leaves the old rows in place.
     */
    @Transaction
    public void replaceAll(List<MarketStat> rows, String currency) {
        deleteByKey(currency);
        insertAll(rows);
    }
}
