/*
 * Accumulates properties into one JsonObject through chained put calls, then hands that object out
 * through build or serialises it through toString with the Gson from GsonFactory.
 */
package jp.co.eltafen.eltafen.utils;

import com.google.gson.JsonObject;

import jp.co.eltafen.eltafen.tools.GsonFactory;

/**
 * シンプルにスっとJsonObjectを生成するためのクラス
 */
public class BuilderUtils$JsonObjectBuilder {

    public static BuilderUtils$JsonObjectBuilder create() {
        return new BuilderUtils$JsonObjectBuilder();
    }

    /**
     * build returns this same instance, so puts made after build still change an object already
     * handed out. Reusing a key replaces its earlier value.
     */
    private final JsonObject json = new JsonObject();

    private BuilderUtils$JsonObjectBuilder() {
    }

    public BuilderUtils$JsonObjectBuilder putString(String key, String value) {
        json.addProperty(key, value);
        return this;
    }

    public BuilderUtils$JsonObjectBuilder putInt(String key, int value) {
        json.addProperty(key, Integer.valueOf(value));
        return this;
    }

    public BuilderUtils$JsonObjectBuilder putBoolean(String key, boolean value) {
        json.addProperty(key, Boolean.valueOf(value));
        return this;
    }

    /**
     * JsonObjectを取得する。
     *
     * @return JsonObject
     */
    public JsonObject build() {
        return json;
    }

    @Override
    public String toString() {
        return GsonFactory.getGson().toJson(build());
    }
}
