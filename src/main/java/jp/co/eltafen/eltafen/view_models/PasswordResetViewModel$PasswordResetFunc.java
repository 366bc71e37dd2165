/*
 * Maps a successful password reset response to TRUE without reading it. A failed request never
 * reaches this map and arrives at the subscriber as an error.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Func1;

public class PasswordResetViewModel$PasswordResetFunc implements Func1 {

    final PasswordResetViewModel viewModel;

    public PasswordResetViewModel$PasswordResetFunc(PasswordResetViewModel passwordresetviewmodel) {
        viewModel = passwordresetviewmodel;
    }

    public Boolean mapResponse(String response) {
        return Boolean.TRUE;
    }

    @Override
    public Object call(Object obj) {
        return mapResponse((String) obj);
    }

}
