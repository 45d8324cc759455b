/*
 * Defines three result codes and a Gson adapter that writes and reads each one as a bare JSON
 * number.
 */
package com.online.sconline.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum ResultStatus {

    SUCCESS(0),
    FAILURE(1),
    UNAUTHORIZED(2);

    private final int value;

    private ResultStatus(final int value) { this.value = value; }

    public int getValue() {
        return this.value;
    }

    /**
     * Registered with Gson, this adapter replaces the default enum-by-name form with a number.
     */
    public static class Serializer
            implements JsonDeserializer<ResultStatus>,
            JsonSerializer<ResultStatus> {
        public ResultStatus deserialize(JsonElement json,
                                      Type type,
                                      JsonDeserializationContext ctx) throws JsonParseException {
            int ordinal = json.getAsInt();
            // Lookup is by position in values(), so 1 gives FAILURE and any number at or past the
            // count, such as 3, gives null.
            return ordinal < ResultStatus.values().length ? ResultStatus.values()[ordinal] : null;
        }

        public JsonElement serialize(ResultStatus src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Writes ordinal(), not value. The two agree only while declaration order matches the
            // numbers, so reordering the constants changes the JSON.
            return new JsonPrimitive(src.ordinal());
        }
    }
}
