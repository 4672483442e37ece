package ir.dalrotor.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.dalrotor.App;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads app texts in a given language, whatever the app's current one: the bank name of a card
 * prefix (string "s" + the first six digits) is sent in Persian.
 */
public final class JsonLoader {
    private JsonLoader() {
    }

    /**
     * The string with id resourceId in the language, or an empty string when the id is 0 (no such
     * resource).
     */
    public static String loadJson(Context context, int resourceId, String language) {
        if (resourceId == 0) {
            return "";
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration).getString(resourceId);
    }

    /**
     * Parses an asset file of the app (provinces.json, cities.json, day.json, month.json,
     * year.json).
     */
    private static JsonElement readAsset(Context context, String fileName) {
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Missing asset " + fileName, e);
        }
    }

    /**
     * A name in the app's language: a plain string stays as it is, an object {"fa": ..., "en": ...}
     * gives the entry of the current language.
     */
    private static String localName(JsonElement name, String language) {
        if (!name.isJsonObject()) {
            return name.getAsString();
        }
        JsonObject names = name.getAsJsonObject();
        return names.has(language) ? names.get(language).getAsString() : names.get("fa").getAsString();
    }

    private static String language() {
        return App.getInstance().getLocaleManager().getLanguage();
    }

    /**
     * Province key to its name in the app's language, from a file of {"key": {"fa": .., "en": ..}}.
     */
    public static HashMap<String, String> loadJsonMap(Context context, String fileName) {
        HashMap<String, String> provinces = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : readAsset(context, fileName).getAsJsonObject().entrySet()) {
            provinces.put(entry.getKey(), localName(entry.getValue(), language()));
        }
        return provinces;
    }

    public static HashMap<String, String> getProvinces(Context context, String fileName) {
        return loadJsonMap(context, fileName);
    }

    /**
     * Names of the cities of one province, from a file of {"provinceKey": [{"fa": .., "en": ..}]}.
     */
    public static List<String> getCities(Context context, String fileName, String provinceKey) {
        List<String> cities = new ArrayList<>();
        JsonElement list = readAsset(context, fileName).getAsJsonObject().get(provinceKey);
        if (list != null) {
            for (JsonElement city : list.getAsJsonArray()) {
                cities.add(localName(city, language()));
            }
        }
        return cities;
    }

    /**
     * The Persian name of the province shown as displayedName, or displayedName when none matches.
     */
    public static String getFarsiProvince(Context context, String fileName, String displayedName) {
        for (Map.Entry<String, JsonElement> entry : readAsset(context, fileName).getAsJsonObject().entrySet()) {
            if (localName(entry.getValue(), language()).equals(displayedName)) {
                return localName(entry.getValue(), "fa");
            }
        }
        return displayedName;
    }

    /**
     * The Persian name of the city shown as displayedName, or displayedName when none matches.
     */
    public static String getFarsiCity(Context context, String fileName, String displayedName) {
        for (Map.Entry<String, JsonElement> entry : readAsset(context, fileName).getAsJsonObject().entrySet()) {
            for (JsonElement city : entry.getValue().getAsJsonArray()) {
                if (localName(city, language()).equals(displayedName)) {
                    return localName(city, "fa");
                }
            }
        }
        return displayedName;
    }

    /**
     * The entries of a day, month or year list in the app's language.
     */
    public static List<String> getDate(Context context, String fileName) {
        List<String> entries = new ArrayList<>();
        for (JsonElement entry : readAsset(context, fileName).getAsJsonArray()) {
            entries.add(localName(entry, language()));
        }
        return entries;
    }
}
