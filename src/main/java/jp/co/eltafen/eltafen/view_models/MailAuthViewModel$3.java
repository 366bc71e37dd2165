/*
 * Parses the authentication response into a User with GsonFactory's plain Gson, unlike the item
 * and partner parsers, which use getGson. authenticate maps its response through it. The stored
 * view model is never read.
 */
package jp.co.eltafen.eltafen.view_models;

import jp.co.eltafen.eltafen.models.User;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import rx.functions.Func1;

// Referenced classes of package jp.co.eltafen.eltafen.view_models:
//            MailAuthViewModel

class MailAuthViewModel$3
    implements Func1
{

    final MailAuthViewModel viewModel;

    public User parseUser(String s)
    {
        return GsonFactory.getPlainGson().fromJson(s, User.class);
    }

    public Object call(Object obj)
    {
        return parseUser((String)obj);
    }

    MailAuthViewModel$3(MailAuthViewModel mailauthviewmodel)
    {
        viewModel = mailauthviewmodel;
    }
}
