package ir.dalrotor.models;

import com.google.common.reflect.TypeToken;

import java.util.Map;

/**
 * Subclassing records the generic map type as the superclass, so getType() can read it.
 */
public final class MapTypeConverter$fromString$mapType$1 extends TypeToken<Map<String, ? extends CryptoAsset>> {
    MapTypeConverter$fromString$mapType$1() {
    }
}
