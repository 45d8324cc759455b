/*
 * Enum of manual operations with one constant, GOBACK, holding value 0, plus a Gson serializer
 * pair that turns it into a JSON number and back. Both directions use the ordinal, not getValue,
 * and for GOBACK both are 0.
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

public enum ManualOperationType {

    GOBACK(0);

    private final int value;

    ManualOperationType(int value) {

        this.value = value;
    }

    public int getValue() {

        return value;
    }

    public static class Serializer implements JsonDeserializer<ManualOperationType>, JsonSerializer<ManualOperationType> {
        @Override
        public ManualOperationType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // The JSON must hold a number. Index 0 gives GOBACK and 1 or more gives null, while a
            // negative index falls outside this check and makes the array read throw.
            int index = json.getAsInt();
            if(index<ManualOperationType.values().length)return ManualOperationType.values()[index];
            return null;
        }

        @Override
        public JsonElement serialize(ManualOperationType src, Type typeOfSrc, JsonSerializationContext context) {

            // src must not be null, because ordinal is called on it directly.
            return new JsonPrimitive(src.ordinal());
        }
    }

}
