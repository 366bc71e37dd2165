package jp.co.eltafen.eltafen.internal.constants;

/**
 * Request codes of the screens started for a result.
 */
public final class RequestCodes {

    /**
     * LoginFragment: the Google account picker.
     */
    private static final int PICK_ACCOUNT = 100;

    /**
     * LoginFragment$3: the consent screen shown when getting the Google token needs the user.
     */
    private static final int RECOVER_AUTH = 101;

    private RequestCodes() {
    }

    /**
     * True for the two requests of the Google sign-in, whose results carry the chosen account.
     */
    public static boolean isSpecialRequestCode(int requestCode) {
        return requestCode == PICK_ACCOUNT || requestCode == RECOVER_AUTH;
    }
}
