package ir.dalrotor.repository;

import g.i.e.y.TypeToken;

import ir.dalrotor.models.Alert;

import java.util.ArrayList;

/**
 * Keeps the generic type ArrayList<Alert> for parsing the alert list in fetchAlerts.
 */
public final class AlertListType extends TypeToken<ArrayList<Alert>> {
    AlertListType() {}
}
