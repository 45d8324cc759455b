/*
 * Lists seven list-editing operations numbered 0 to 6. A Gson adapter moves them to and from JSON
 * as plain numbers; there is no other int-to-constant lookup here.
 */
package com.online.sconline.models.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum CarOperationType {
    Add(0),
    Remove(1),
    Reset(2),
    AddAll(3),
    RemoveAll(4),
    ShowActiveCar(5),
    Update(6);

    private final int value;

    private CarOperationType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static class Serializer
            implements JsonDeserializer<CarOperationType>,
            JsonSerializer<CarOperationType> {
        /**
         * Maps a number to the constant at that position, so 6 gives Update and 7 or more gives
         * null.
         */
        public CarOperationType deserialize(JsonElement json,
                                       Type type,
                                       JsonDeserializationContext ctx) throws JsonParseException {
            int ordinal = json.getAsInt();
            return ordinal < CarOperationType.values().length ? CarOperationType.values()[ordinal] : null;
        }

        public JsonElement serialize(CarOperationType src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Sends ordinal(), not value. Adding a constant in the middle shifts every later
            // number in the JSON even if the value arguments are updated.
            return new JsonPrimitive(src.ordinal());
        }
    }

}
