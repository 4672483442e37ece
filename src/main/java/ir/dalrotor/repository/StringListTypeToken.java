/*
 * TypeToken subclass whose generic List type lets Gson deserialize JSON arrays into lists of
 * strings.
 */
package ir.dalrotor.repository;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
    StringListTypeToken() {
    }
}
