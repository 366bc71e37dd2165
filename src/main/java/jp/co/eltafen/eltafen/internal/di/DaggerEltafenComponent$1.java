/*
 * Declares an empty, package-private final class that has no members at all.
 */
package jp.co.eltafen.eltafen.internal.di;

final class DaggerEltafenComponent$1 {
}
