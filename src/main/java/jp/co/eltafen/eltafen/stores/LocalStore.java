/*
 * Contract for checking whether a store holds an item or any item of a given class.
 */
package jp.co.eltafen.eltafen.stores;

public interface LocalStore {
    <T> boolean hasItem(T item);
    <T> boolean hasItemOfType(Class<T> tClass);
}
