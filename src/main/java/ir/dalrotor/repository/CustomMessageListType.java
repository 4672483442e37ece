/*
 * Gson type token describing an ArrayList of CustomMesssage, used to deserialize message lists.
 */
package ir.dalrotor.repository;

import com.google.gson.reflect.TypeToken;

import ir.dalrotor.models.CustomMesssage;

import java.util.ArrayList;

public final class CustomMessageListType
extends TypeToken<ArrayList<CustomMesssage>> {
    CustomMessageListType() {
    }
}
