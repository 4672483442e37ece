/*
 * Subclass of Guava's TypeToken that keeps a String-to-CryptoAsset map type readable at runtime.
 */
package ir.dalrotor.models;

import com.google.common.reflect.TypeToken;

import java.util.Map;

public final class CryptoAssetMapType extends TypeToken<Map<String, ? extends CryptoAsset>> {
    CryptoAssetMapType() {
    }
}
