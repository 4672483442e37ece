/*
 * Converts between a JSON string and a String-keyed CryptoAsset map, using one Gson instance in
 * both directions.
 */
package ir.dalrotor.models;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.Map;

import com.google.gson.Gson;

public final class MapTypeConverter {
    private final Gson gson = new Gson();

    public final Map<String, CryptoAsset> fromString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The token's Type carries the CryptoAsset value type, which a plain Map class would lose.
        Type type = new CryptoAssetMapType().getType();
        Object parsed = this.gson.fromJson(value, type);
        // Throws NullPointerException if Gson yields null, as it does for the JSON literal null.
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(value, mapType)");
        return (Map) parsed;
    }

    public final String toString(Map<String, CryptoAsset> map) {
        Intrinsics.checkNotNullParameter(map, "map");
        String s = this.gson.toJson(map);
        Intrinsics.checkNotNullExpressionValue(s, "gson.toJson(map)");
        return s;
    }
}
