/*
 * Represents one wallet transaction from JSON, along with its suggested account item, tax code,
 * tags and transfer wallet. The entry side string decides which raw amount counts: getAmount picks
 * the spent or the received amount, and getFormattedAmount formats it. The suggested tags are
 * split by their own flags into a first partner tag, a first item tag and a list of default tags,
 * each through a Guava filter view.
 */
package jp.co.eltafen.eltafen.models;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import jp.co.eltafen.eltafen.utils.NumberUtils;

import org.joda.time.DateTime;

public class WalletTxn implements Serializable {

  @SerializedName("id")
  private int id;

  @SerializedName("walletable_id")
  private int walletableId;

  @SerializedName("walletable_name")
  private String walletableName;

  @SerializedName("entry_side_str")
  private String entrySideStr;

  @SerializedName("txn_date")
  private DateTime txnDate;

  /**
   * Both raw amounts are stored, but getAmount returns only the one that matches the entry side.
   */
  @SerializedName("get_spent_amount")
  private long getSpentAmount;

  @SerializedName("get_received_amount")
  private long getReceivedAmount;

  @SerializedName("description")
  private String description;

  @SerializedName("suggested_account_item_id")
  private int suggestedAccountItemId;

  @SerializedName("suggested_account_item")
  private String suggestedAccountItem;

  @SerializedName("suggested_tax_code")
  private int suggestedTaxCode;

  @SerializedName("suggested_tax")
  private String suggestedTax;

  @SerializedName("suggested_tags")
  private List<Tag> suggestedTags;

  @SerializedName("suggested_transfer_walletable_id")
  private int suggestedTransferWalletableId;

  @SerializedName("suggested_transfer_walletable_name")
  private String suggestedTransferWalletableName;

  @SerializedName("deal")
  private Deal deal;

  @SerializedName("transfer_wallets")
  private List<SmallTransferWallet> transferWallets;

  public int getId() {
    return id;
  }

  public int getWalletableId() {
    return walletableId;
  }

  public String getWalletableName() {
    return walletableName;
  }

  public String getEntrySideStr() {
    return entrySideStr;
  }

  public DateTime getTxnDate() {
    return txnDate;
  }

  public int getSuggestedAccountItemId() {
    return suggestedAccountItemId;
  }

  public String getSuggestedAccountItem() {
    return suggestedAccountItem;
  }

  public String getSuggestedTaxCodeText() {
    return String.valueOf(suggestedTaxCode);
  }

  public String getSuggestedTax() {
    return suggestedTax;
  }

  public int getSuggestedTransferWalletableId() {
    return suggestedTransferWalletableId;
  }

  public String getSuggestedTransferWalletableName() {
    return suggestedTransferWalletableName;
  }

  public Deal getDeal() {
    return deal;
  }

  public List<SmallTransferWallet> getTransferWallets() {
    return transferWallets;
  }

  /**
   * entrySideStr must be non-null here, and the comparison is exact and case-sensitive.
   */
  public boolean isExpense() {
    return entrySideStr.equals("expense");
  }

  public boolean isIncome() {
    return entrySideStr.equals("income");
  }

  /**
   * A suggestion counts only when both ids are positive; the 0 left by an absent key means there
   * is none.
   */
  public boolean hasSuggestedAccountAndTax() {
    return suggestedAccountItemId > 0 && suggestedTaxCode > 0;
  }

  public boolean hasSuggestedTransferWalletable() {
    return suggestedTransferWalletableId > 0;
  }

  public String getFormattedAmount() {
    return NumberUtils.getCurrencyFormat().format(getAmount());
  }

  /**
   * Example: side "expense" with spent 1500 and received 0 returns 1500, side "income" returns the
   * received amount, and any other side returns 0.
   */
  public long getAmount() {
    return isExpense() ? getSpentAmount : isIncome() ? getReceivedAmount : 0;
  }

  public Tag getPrimaryTag() {
    Tag res = null;
    if (suggestedTags != null) {
      // Collections2.filter returns a lazy view, so size() walks the whole list and the copy below
      // walks it again; the first partner tag in list order wins.
      Collection<Tag> partner = Collections2.filter(suggestedTags, new Predicate<Tag>() {
        @Override
        public boolean apply(Tag input) {
          return input.isPartner();
        }
      });
      if (partner.size() > 0) {
        res = Lists.newArrayList(partner.iterator()).get(0);
      }
    }
    return res;
  }

  /**
   * Works like getPrimaryTag but picks the first tag whose isItem is true, and returns null when
   * tags are absent or none match.
   */
  public Tag getSecondaryTag() {
    Tag res = null;
    if (suggestedTags != null) {
      Collection<Tag> partner = Collections2.filter(suggestedTags, new Predicate<Tag>() {
        @Override
        public boolean apply(Tag input) {
          return input.isItem();
        }
      });
      if (partner.size() > 0) {
        res = Lists.newArrayList(partner.iterator()).get(0);
      }
    }
    return res;
  }

  /**
   * Returns a fresh mutable list of the tags flagged as default, empty rather than null when no
   * tags were sent.
   */
  public List<Tag> getTags() {
    return suggestedTags == null ? Lists.<Tag>newArrayList()
        : Lists.newArrayList(Collections2.filter(suggestedTags, new Predicate<Tag>() {
          @Override
          public boolean apply(Tag input) {
            return input.isDefault();
          }
        }).iterator());
  }

  public int getAccountItemId() {
    return suggestedAccountItemId;
  }

  /**
   * Returns getId() of the primary tag, or null when there is no partner tag.
   */
  public String getPrimaryTagName() {
    Tag tag = getPrimaryTag();
    return tag == null ? null : tag.getId();
  }

  public String getSecondaryTagName() {
    Tag tag = getSecondaryTag();
    return tag == null ? null : tag.getId();
  }

  /**
   * Gives the same text as getSuggestedTaxCodeText, for example "0" when no tax code was sent.
   */
  public String getTaxCodeText() {
    return String.valueOf(suggestedTaxCode);
  }

  public String getDescription() {
    return description;
  }
}
