/*
 * Holds a screenshot's string properties in a map whose values may be null. Adding new keys and
 * changing existing ones are separate operations. Callers read the data back through a live
 * read-only view, which ScreenshotSaver serializes.
 */
package com.mirotec.pictureperfect.formatting;

import com.mirotec.pictureperfect.PicturePerfect;
import com.mirotec.pictureperfect.exceptions.DuplicateKeyException;
import com.mirotec.pictureperfect.exceptions.KeyNotFoundException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final HashMap<String, String> map = new HashMap<>();

    private MetaData() {

    }

    public MetaData(HashMap<String, String> map) {
        // Copies the entries, so later changes to the caller's map do not reach this object.
        this.map.putAll(map);
    }

    public static MetaData empty() {
        return new MetaData();
    }

    public static MetaData withDefaultConfiguration() {
        var data = new MetaData();
        data.map.put("Author", "unknown");
        // Stored with null values so that the keys exist and setProperty accepts them.
        data.map.put("Title", null);
        data.map.put("Description", null);
        return data;
    }

    public void addProperty(String key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        } else {
            var e = new DuplicateKeyException("Key " + key + " already exists!");
            PicturePerfect.LOGGER.error("Key already exists", e );
            throw e;
        }
    }

    /**
     * Only replaces keys already present, including ones holding null; an absent key is logged and
     * thrown.
     */
    public void setProperty(String property, String value) throws KeyNotFoundException {
        if (map.containsKey(property)) {
            map.put(property, value);
        } else {
            var e = new KeyNotFoundException("Tried to assign value " +
                    value +
                    " to key " +
                    property +
                    ", but the key does not exist" );
            PicturePerfect.LOGGER.error("Key does not exist", e );

            throw e;
        }
    }

    public void removeProperty(String key) {
        map.remove(key);
    }

    public String getProperty(String key) {
        // Returns null both for an absent key and for a key stored with a null value.
        return map.get(key);
    }

    public Map<String, String> asMap() {
        return Collections.unmodifiableMap(map);
    }

}
