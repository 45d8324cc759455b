/*
 * Names three marker kinds with values 0 to 2. It offers two int-to-constant paths that treat
 * unknown numbers differently, plus a Gson adapter that writes the ordinal.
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

public enum CarMarkerType {
    Normal(0),
    CarTrack(1),
    UserTrack(2);
    private final int value;

    private CarMarkerType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String). Any number outside 0 to 2, such as 7, falls through
     * the switch and returns the default Normal, never null.
     */
    public static CarMarkerType valueOf(final int value){

        CarMarkerType carMarkerType = Normal;

        switch (value){
            case 0: carMarkerType = Normal;break;
            case 1: carMarkerType = CarTrack;break;
            case 2: carMarkerType = UserTrack;break;
        }

        return carMarkerType;
    }

    public static class Serializer
            implements JsonDeserializer<CarMarkerType>,
            JsonSerializer<CarMarkerType> {
        /**
         * Unlike valueOf(int), this returns null for numbers at or past the count: 3 gives null
         * here but Normal there.
         */
        public CarMarkerType deserialize(JsonElement json,
                                       Type type,
                                       JsonDeserializationContext ctx) throws JsonParseException {
            int ordinal = json.getAsInt();
            return ordinal < CarMarkerType.values().length ? CarMarkerType.values()[ordinal] : null;
        }

        public JsonElement serialize(CarMarkerType src,
                                     Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Writes ordinal(), which equals value only while declaration order matches the
            // numbers.
            return new JsonPrimitive(src.ordinal());
        }
    }

}
