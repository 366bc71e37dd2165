/*
 * Runs after the authenticate request ends, by completion or error, and clears the view model's
 * in-progress flag so another request can start.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action0;

// Referenced classes of package jp.co.eltafen.eltafen.view_models:
//            MailAuthViewModel

class MailAuthViewModel$2
    implements Action0
{

    final MailAuthViewModel viewModel;

    public void call()
    {
        viewModel.inProgress = false;
    }

    MailAuthViewModel$2(MailAuthViewModel mailauthviewmodel)
    {
        viewModel = mailauthviewmodel;
    }
}
