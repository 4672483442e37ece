package ir.dalrotor.database;

/**
 * DAO for the {@code States} table.
 */
public abstract class StateDao {
}
