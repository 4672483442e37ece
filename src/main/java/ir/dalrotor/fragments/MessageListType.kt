/*
 * Keeps the generic list type so Gson can rebuild notice lists.
 */
package ir.dalrotor.fragments

import com.google.gson.reflect.TypeToken
import ir.dalrotor.models.CustomMesssage

internal class MessageListType : TypeToken<ArrayList<CustomMesssage?>?>() {}
