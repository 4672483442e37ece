package ir.dalrotor.repository;

import g.i.e.y.TypeToken;

import java.util.List;

/**
 * Keeps the generic type List of String at runtime for Gson deserialization.
 */
public final class StringListTypeToken extends TypeToken<List<? extends String>> {
    StringListTypeToken() {
    }
}
