/*
 * Helpers for the receipt screen. They check whether a receipt is editable or at its latest
 * version, and send delete and standard-deal requests through the injected api client.
 */
package jp.co.eltafen.eltafen.view_models;

import android.text.TextUtils;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.models.ReceiptRevision;
import jp.co.eltafen.eltafen.stores.CurrentUser;

import rx.Observable;

public class ReceiptViewModel {
  ApiClient apiClient;
  CurrentUser currentUser;

  public ReceiptViewModel() {
    Injector.getComponent().inject(this);
  }

  public boolean isEditable(Receipt receipt) {
    // True when the receipt has no current revision timestamp. Otherwise it is true only if the
    // current revision's user differs from the signed-in user. Short-circuiting means the revision
    // is read only in that second case.
    return !receipt.hasCurrentRevisionTimestamp() ||
      (!receipt.getCurrentRevision().getUserId().equals(currentUser.getUser().getId()));
  }

  /**
   * The receipt is at its latest version when its current revision is the last of its revisions
   * (the same user and description).
   */
  public boolean isLatestVersion(Receipt receipt) {
    // Requires at least one revision, since an empty list makes get(-1) throw.
    ReceiptRevision last = receipt.getRevisions().get(receipt.getRevisions().size() - 1);
    // TextUtils.equals treats two nulls as equal.
    return TextUtils.equals(last.getUserId(), receipt.getCurrentRevision().getUserId())
        && TextUtils.equals(last.getDescription(), receipt.getCurrentRevision().getDescription());
  }

  public Observable<String> deleteReceipt(Receipt receipt) {
    StringBuilder path = new StringBuilder();
    path.append("/api/p/receipts/");
    path.append(receipt.getId());
    path.append(".json");
    // Returns the raw response body without parsing it.
    return apiClient.requestWithAuth(3, path.toString(), null);
  }

  public Observable<Deal> fetchStandardDeal(String id) {
    // An id "7" gives the path "/api/p/deals/standard/7.json".
    String path = "/api/p/deals/standard/" + id + ".json";
    return apiClient
        .requestWithAuth(0, path, null)
        .map(new ReceiptViewModel$GettingDealFunc(this));
  }
}
