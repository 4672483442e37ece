/*
 * Holds the generic type ArrayList<Alert> so Gson can build a typed list.
 */
package ir.dalrotor.repository;

import com.google.gson.reflect.TypeToken;

import ir.dalrotor.models.Alert;

import java.util.ArrayList;

public final class AlertListType extends TypeToken<ArrayList<Alert>> {
    AlertListType() {}
}
