/*
 * Base for models that expose a string id and name, giving them a display string through toString.
 */
package jp.co.eltafen.eltafen.models;

public abstract class NameAndItemIDable {
    public abstract String getId();
    public abstract String getName();

    @Override
    public String toString() {
        // Yields the name only when both name and id are non-null and an empty string otherwise,
        // so a half-filled model prints as blank rather than "null".
        return (this.getName() == null || this.getId() == null) ? "" : this.getName();
    }
}
