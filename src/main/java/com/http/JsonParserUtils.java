/*
 * Pulls one nested object out of the data member of a JSON string and returns it re-serialized as
 * compact JSON text.
 */
package com.http;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class JsonParserUtils {
    public static String extractDataField(String resultString, String fieldName) {
        try {
            JsonParser parser = new JsonParser();
            // A missing data member, a non-object data or field value, or unparseable input all
            // end in the catch and give an empty string. A JSON-null data member or an absent
            // field also returns an empty string.
            JsonObject jsonResponse = parser.parse(resultString).getAsJsonObject();

            if (jsonResponse != null) {
                JsonElement dataElement = jsonResponse.get("data");
                if (!dataElement.isJsonNull()) {
                    JsonObject dataObject = dataElement.getAsJsonObject();
                    if (dataObject != null) {
                        JsonElement fieldElement = dataObject.getAsJsonObject(fieldName);
                        return fieldElement != null ? fieldElement.toString() : "";
                    }
                }
            }
        } catch (Exception e) {
            // malformed or unexpected JSON yields an empty result
        }
        return "";
    }
}
