/*
 * Holds two shared Gson instances, built once when GsonHolder is first loaded. The configured one
 * writes Joda DateTime as text, parses it back, and routes InvoiceTemplate through a custom
 * deserializer. The plain one keeps Gson's defaults. Callers reach them through the two static
 * getters.
 */
package jp.co.eltafen.eltafen.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import jp.co.eltafen.eltafen.models.InvoiceTemplate;

import org.joda.time.DateTime;

public class GsonFactory {
    public static Gson getGson() {
        return GsonHolder.gson;
    }
    public static Gson getPlainGson() { return GsonHolder.plainGson; }

    /** Custom DateTime <-> JSON ISO 8601 string (de)serializer for Gson library */
    private static class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime json, Type typeOfT, JsonSerializationContext context) {
            // DateTime.toString gives ISO 8601 text with its offset, which the DateTime
            // constructor in deserialize parses back.
            return new JsonPrimitive(json.toString());
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return new DateTime(json.getAsString());
        }
    }

    private static class CompanyInfoDeserializer implements JsonDeserializer<InvoiceTemplate> {
        @Override
        public InvoiceTemplate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // When json.isJsonNull() holds, null is returned and no template is built.
            if (json.isJsonNull()) {
                return null;
            } else {
                // Deserializing as the empty subclass keeps Gson from picking this same adapter
                // again, which would recurse without end. The result is still an InvoiceTemplate.
                return (InvoiceTemplate) context.deserialize(json, JsonInvoiceTemplate.class);
            }
        }
    }

    /**
     * Has no members of its own and only serves as a distinct type for that delegation.
     */
    private static class JsonInvoiceTemplate extends InvoiceTemplate { }

    public static class GsonHolder {
        public static final Gson gson = new GsonBuilder()
                .registerTypeAdapter(DateTime.class, new DateTimeTypeConverter())
                .registerTypeAdapter(InvoiceTemplate.class, new CompanyInfoDeserializer())
                .create();

        public static final Gson plainGson = new Gson();
    }
}
