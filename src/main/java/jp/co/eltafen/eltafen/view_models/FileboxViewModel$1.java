/*
 * Finally action for a receipt page request: clears the view model's loading flag, which lets the
 * next loadNextPage or loadReceipts call through.
 */
package jp.co.eltafen.eltafen.view_models;

import rx.functions.Action0;

class FileboxViewModel$1 implements Action0 {

    final FileboxViewModel viewModel;

    FileboxViewModel$1(FileboxViewModel fileboxViewModel) {
        viewModel = fileboxViewModel;
    }

    @Override
    public void call() {
        viewModel.loading = false;
    }
}
