/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.eltafen.eltafen.fragments;

class HomeFragmentPermissionsDispatcher$1 {
}
