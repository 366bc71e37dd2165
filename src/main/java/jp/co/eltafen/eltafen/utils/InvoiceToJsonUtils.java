/*
 * Turns an InvoiceForm and its item lists into a Gson JsonObject with a top-level "type" and a
 * "doc" object. The caller fills the nested Builder through its setters, then build() runs
 * buildDocument, which writes the scalar fields, adds deal, partner and submit-status objects when
 * the form has them, and adds a "doc_items_attributes" object. In that object each item sits under
 * its index as a string key. Existing items come first, then new ones; tax-at-source handling may
 * rewrite item objects in place and may append one extra line. invoiceForm, resources,
 * existingItems and newItems are read on every build, and deletedItems is read whenever there is
 * at least one item.
 */
package jp.co.eltafen.eltafen.utils;

import android.content.res.Resources;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.Address;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.models.InvoiceForm;
import jp.co.eltafen.eltafen.models.InvoiceItemForm;
import jp.co.eltafen.eltafen.models.InvoiceSubmitStatus;
import jp.co.eltafen.eltafen.models.Item;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Section;
import jp.co.eltafen.eltafen.models.Tag;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.models.User;

import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Immutable holder for the JSON produced by Builder.build(); it does no work itself.
 */
public class InvoiceToJsonUtils {
  private JsonObject jsonObject;

  public InvoiceToJsonUtils(JsonObject jsonObject) {
    this.jsonObject = jsonObject;
  }

  public JsonObject getJsonObject() {
    return jsonObject;
  }

  public static class Builder {
    /**
     * Replaced by the result of buildDocument() on each build(), so its initial empty object is
     * never returned.
     */
    private JsonObject result = new JsonObject();

    InvoiceForm invoiceForm;
    private List<InvoiceItemForm> existingItems;
    private List<InvoiceItemForm> newItems;
    private List<InvoiceItemForm> deletedItems;
    /**
     * When true, adjustTaxAtSource and addTaxAtSourceItem both do nothing, so tax-at-source items
     * are sent exactly as the caller left them.
     */
    private boolean skipTaxAtSource;
    Resources resources;
    /**
     * Overrides the "status_name" field only when non-null and non-empty.
     */
    private String statusName;
    /**
     * accountItem and tax are read only when appending the synthetic tax-at-source line; when
     * either is null, its fields are left out of that line.
     */
    AccountItem accountItem;
    Tax tax;

    public Builder() {}

    public Builder setInvoiceForm(InvoiceForm invoiceForm) {
      this.invoiceForm = invoiceForm;
      return this;
    }

    public Builder setExistingItems(List<InvoiceItemForm> existingItems) {
      this.existingItems = existingItems;
      return this;
    }

    public Builder setNewItems(List<InvoiceItemForm> newItems) {
      this.newItems = newItems;
      return this;
    }

    public Builder setDeletedItems(List<InvoiceItemForm> deletedItems) {
      this.deletedItems = deletedItems;
      return this;
    }

    public Builder setSkipTaxAtSource(boolean skipTaxAtSource) {
      this.skipTaxAtSource = skipTaxAtSource;
      return this;
    }

    public Builder setResources(Resources resources) {
      this.resources = resources;
      return this;
    }

    public Builder setStatusName(String statusName) {
      this.statusName = statusName;
      return this;
    }

    public Builder setAccountItem(AccountItem accountItem) {
      this.accountItem = accountItem;
      return this;
    }

    public Builder setTax(Tax tax) {
      this.tax = tax;
      return this;
    }

    /**
     * Each call rebuilds the whole document from the current fields. Because adjustTaxAtSource
     * edits the item objects themselves, a build can change the caller's item data.
     */
    public InvoiceToJsonUtils build() {
      result = buildDocument();
      return new InvoiceToJsonUtils(result);
    }

    private JsonObject buildDocument() {
      JsonObject jsonObject = new JsonObject();
      // The document type is written twice, as the outer "type" and as "doc_type" inside "doc".
      jsonObject.addProperty("type", invoiceForm.getDocType());

      JsonObject docJson = new JsonObject();
      docJson.addProperty("doc_type", invoiceForm.getDocType());
      docJson.addProperty("bank_info", invoiceForm.getBankInfo());
      docJson.addProperty("company_info", invoiceForm.getCompanyInfo());
      docJson.addProperty("notes", invoiceForm.getNotes());
      docJson.addProperty("id", invoiceForm.getId());
      docJson.addProperty("company_id", invoiceForm.getCompanyId());
      docJson.addProperty("doc_reference_id", invoiceForm.getDocReferenceId());
      // ISODateTimeFormat.date() gives yyyy-MM-dd. getIssueDate() must be non-null, unlike the
      // payment date, which has an unset case.
      docJson.addProperty("issue_date",
        invoiceForm.getIssueDate().toString(ISODateTimeFormat.date()));
      // An unset payment date is sent as an empty string rather than omitted.
      if (DateUtils.isUnset(invoiceForm.getPaymentDate())) {
        docJson.addProperty("payment_date", "");
      } else {
        docJson.addProperty("payment_date",
          invoiceForm.getPaymentDate().toString(ISODateTimeFormat.date()));
      }
      docJson.addProperty("status", invoiceForm.getStatus());
      // Without an explicit statusName, the status code string doubles as the display name.
      if (Strings.isNullOrEmpty(statusName)) {
        docJson.addProperty("status_name", invoiceForm.getStatusCodeStr());
      } else {
        docJson.addProperty("status_name", statusName);
      }
      docJson.addProperty("status_code_str", invoiceForm.getStatusCodeStr());
      docJson.addProperty("partner_id", invoiceForm.getPartnerId());
      docJson.addProperty("partner_name", invoiceForm.getPartnerName());
      docJson.addProperty("partner_info", invoiceForm.getPartnerInfo());
      // An empty title, or one equal to the invoice_default_title resource, is replaced by the
      // invoice_title_label resource. resources is read on both branches, so it must be set.
      if (Strings.isNullOrEmpty(invoiceForm.getDocTitle())
          || invoiceForm.getDocTitle().equals(resources.getString(R.string.invoice_default_title))) {
        docJson.addProperty("doc_title", resources.getString(R.string.invoice_title_label));
      } else {
        docJson.addProperty("doc_title", invoiceForm.getDocTitle());
      }
      docJson.addProperty("name", invoiceForm.getName());
      docJson.addProperty("amount", invoiceForm.getAmount());
      docJson.addProperty("vat", invoiceForm.getVat());
      docJson.addProperty("sub_total", invoiceForm.getSubTotal());
      docJson.addProperty("description", invoiceForm.getDescription());
      docJson.addProperty("deal_id", invoiceForm.getDealId());
      docJson.addProperty("invoice_layout", invoiceForm.getInvoiceLayout());
      docJson.addProperty("invoice_style", invoiceForm.getInvoiceStyle());
      docJson.addProperty("previous_doc_id", invoiceForm.getPreviousDocId());
      docJson.addProperty("next_doc_id", invoiceForm.getNextDocId());

      // The nested objects appear only when the form reports having them. The items object below
      // is always present, even when it is empty.
      if (invoiceForm.hasDeal()) {
        docJson.add("deal", buildDeal());
      }
      if (invoiceForm.hasPartner()) {
        docJson.add("partner", buildPartner());
      }
      if (invoiceForm.hasSubmitStatus()) {
        docJson.add("doc_submit_status", buildSubmitStatus());
      }
      docJson.add("doc_items_attributes", buildItems());

      jsonObject.add("doc", docJson);

      return jsonObject;
    }

    /**
     * Serialises the form's deal. Its issue date and creation time are read unconditionally, while
     * the due date, details and user are optional.
     */
    private JsonObject buildDeal() {
      Deal deal = invoiceForm.getDeal();

      JsonObject dealJson = new JsonObject();
      dealJson.addProperty("id", deal.getId());
      dealJson.addProperty("issue_date", deal.getIssueDate().toString(ISODateTimeFormat.date()));
      dealJson.addProperty("amount", deal.getAmount());
      dealJson.addProperty("due_amount", deal.getDueAmount());
      dealJson.addProperty("ref", deal.getRef());
      if (deal.getDueDate() != null) {
        dealJson.addProperty("due_date", deal.getDueDate().toString(ISODateTimeFormat.date()));
      }
      dealJson.addProperty("code", deal.getCode());
      dealJson.addProperty("deal_type", deal.getDealType());
      dealJson.addProperty("status", deal.getStatus());
      // created_at uses the date's own toString(), not the yyyy-MM-dd form used for the other
      // dates.
      dealJson.addProperty("created_at", deal.getCreatedAt().toString());
      dealJson.addProperty("partner_name", deal.getPartnerName());
      dealJson.addProperty("reconciled_amount", deal.getReconciledAmount());

      // Details are added only for a non-empty list, so an empty list and a null list produce the
      // same output.
      if (deal.getDetails() != null && !deal.getDetails().isEmpty()) {
        dealJson.add("details", buildDealDetails(deal.getDetails()));
      }
      if (deal.getUser() != null) {
        User user = deal.getUser();

        JsonObject userJson = new JsonObject();

        userJson.addProperty("email", user.getEmail());
        userJson.addProperty("display_name", user.getDisplayName());
        userJson.addProperty("first_name", user.getFirstName());
        userJson.addProperty("last_name", user.getLastName());
        userJson.addProperty("first_name_kana", user.getFirstNameKana());
        userJson.addProperty("last_name_kana", user.getLastNameKana());
        userJson.addProperty("external_cid", user.getExternalCid());
        userJson.addProperty("role", user.getRole());
        userJson.addProperty("mail_auth_f", user.getMailAuthF());

        dealJson.add("user", userJson);
      }

      return dealJson;
    }

    /**
     * Builds an object keyed "0", "1", … in list order instead of a JSON array. For example, two
     * lines give {"0": {...}, "1": {...}}.
     */
    private JsonObject buildDealDetails(List<DealLine> dealLines) {
      JsonObject detailsJson = new JsonObject();
      for (int i = 0, size = dealLines.size(); i < size; i++) {
        DealLine dealLine = dealLines.get(i);

        JsonObject dealLineJson = new JsonObject();
        dealLineJson.addProperty("id", dealLine.getId());
        dealLineJson.addProperty("description", dealLine.getDescription());
        dealLineJson.addProperty("amount", dealLine.getAmount());
        dealLineJson.addProperty("vat", dealLine.getVat());
        dealLineJson.addProperty("vat_system_calc", dealLine.getVatSystemCalc());
        // Every deal line must have a transaction date, since it is formatted without a null
        // check.
        dealLineJson.addProperty("txn_date",
          dealLine.getTxnDate().toString(ISODateTimeFormat.date()));
        dealLineJson.addProperty("entry_side", dealLine.getEntrySide());
        dealLineJson.addProperty("account_item_name", dealLine.getAccountItemName());
        if (dealLine.getAccountItem() != null) {
          AccountItem dealLineAccountItem = dealLine.getAccountItem();

          JsonObject dealLineAccountItemJson = new JsonObject();
          dealLineAccountItemJson.addProperty("id", dealLineAccountItem.getId());
          dealLineAccountItemJson.addProperty("name", dealLineAccountItem.getName());

          dealLineJson.add("account_item", dealLineAccountItemJson);
        }
        dealLineJson.addProperty("tax_code", dealLine.getTaxCode());
        dealLineJson.addProperty("tax_name", dealLine.getTaxName());
        dealLineJson.addProperty("tax_entry_method", dealLine.getTaxEntryMethod());
        if (dealLine.getItem() != null) {
          Item dealLineItem = dealLine.getItem();

          JsonObject dealLineItemJson = new JsonObject();
          dealLineItemJson.addProperty("id", dealLineItem.getId());
          dealLineItemJson.addProperty("name", dealLineItem.getName());
          dealLineItemJson.addProperty("category_name", dealLineItem.getCategoryName());

          dealLineJson.add("item", dealLineItemJson);
        }
        if (dealLine.getSection() != null) {
          Section dealLineSection = dealLine.getSection();

            JsonObject dealLineSectionJson = new JsonObject();
            dealLineSectionJson.addProperty("id", dealLineSection.getId());
            dealLineSectionJson.addProperty("name", dealLineSection.getName());
            dealLineSectionJson.addProperty("category_name", dealLineSection.getCategoryName());

            dealLineJson.add("section", dealLineSectionJson);
        }
        // Tags become an array of id/name/category objects and are omitted when absent or empty.
        if (dealLine.getTags() != null && !dealLine.getTags().isEmpty()) {
          JsonArray tagsJson = new JsonArray();
          for (Tag dealLineTag : dealLine.getTags()) {
            JsonObject dealLineTagJson = new JsonObject();
            dealLineTagJson.addProperty("id", dealLineTag.getId());
            dealLineTagJson.addProperty("name", dealLineTag.getName());
            dealLineTagJson.addProperty("category_name", dealLineTag.getCategoryName());

            tagsJson.add(dealLineTagJson);
          }
          dealLineJson.add("tags", tagsJson);
        }
        detailsJson.add(String.valueOf(i), dealLineJson);
      }
      return detailsJson;
    }

    /**
     * The partner's name goes out as "partner_name". The structured address is nested only when
     * present, alongside the flat "partner_address" string.
     */
    private JsonObject buildPartner() {
      JsonObject partnerJson = new JsonObject();

      Partner partner = invoiceForm.getPartner();
      partnerJson.addProperty("id", partner.getId());
      partnerJson.addProperty("partner_name", partner.getName());
      partnerJson.addProperty("partner_address", partner.getPartnerAddress());

      if (partner.getAddress() != null) {
        Address partnerAddress = partner.getAddress();

        JsonObject partnerAddressJson = new JsonObject();
        partnerAddressJson.addProperty("id", partnerAddress.getId());
        partnerAddressJson.addProperty("zipcode", partnerAddress.getZipcode());
        partnerAddressJson.addProperty("short_address", partnerAddress.getShortAddress());
        partnerAddressJson.addProperty("prefecture_name", partnerAddress.getPrefectureName());
        partnerAddressJson.addProperty("street_name1", partnerAddress.getStreetName1());
        partnerAddressJson.addProperty("street_name2", partnerAddress.getStreetName2());

        partnerJson.add("address", partnerAddressJson);
      }

      return partnerJson;
    }

    /**
     * Copies the per-type submission states (invoice, quotation, delivery note) into one object.
     */
    private JsonObject buildSubmitStatus() {
      JsonObject submitStatusJson = new JsonObject();

      InvoiceSubmitStatus invoiceSubmitStatus = invoiceForm.getSubmitStatus();
      submitStatusJson.addProperty("id", invoiceSubmitStatus.getId());
      submitStatusJson.addProperty("doc_id", invoiceSubmitStatus.getDocId());
      submitStatusJson.addProperty("invoice", invoiceSubmitStatus.getInvoiceStatus());
      submitStatusJson.addProperty("quotation", invoiceSubmitStatus.getQuotationStatus());
      submitStatusJson.addProperty("delivery_note",
        invoiceSubmitStatus.getDeliveryNoteStatus());

      return submitStatusJson;
    }

    /**
     * Builds the items object from existingItems followed by newItems, using each position both as
     * the "order" value and as the key. For example, two existing items and one new one give keys
     * "0" and "1", which carry id and line_item_id, and key "2", which carries neither.
     */
    private JsonObject buildItems() {
      JsonObject itemsJsonObject = new JsonObject();

      List<InvoiceItemForm> allItems = Lists.newArrayList();
      allItems.addAll(existingItems);
      allItems.addAll(newItems);
      for (int i = 0, size = allItems.size(); i < size; i++) {
        InvoiceItemForm invoiceItem = allItems.get(i);

        JsonObject invoiceItemJson = new JsonObject();
        // Must run before the fields below are read, because it may overwrite qty, price, amount
        // and VAT on the item. It may also add "_destroy".
        adjustTaxAtSource(invoiceItem, invoiceItemJson);
        invoiceItemJson.addProperty("order", i);
        invoiceItemJson.addProperty("qty", invoiceItem.getQty());
        invoiceItemJson.addProperty("unit_price", invoiceItem.getUnitPrice());
        invoiceItemJson.addProperty("amount", invoiceItem.getAmount());
        invoiceItemJson.addProperty("vat", invoiceItem.getVat());
        invoiceItemJson.addProperty("vat_system_calc", invoiceItem.getVatSystemCalc());
        // Membership is tested with List.contains, that is by equals(), and only these items carry
        // their server ids.
        if (existingItems.contains(invoiceItem)) {
          invoiceItemJson.addProperty("id", invoiceItem.getId());
          invoiceItemJson.addProperty("line_item_id", invoiceItem.getLineItemId());
        }
        invoiceItemJson.addProperty("description", invoiceItem.getDescription());
        invoiceItemJson.addProperty("unit", invoiceItem.getUnit());
        invoiceItemJson.addProperty("account_item_id", invoiceItem.getAccountItemId());
        invoiceItemJson.addProperty("item_id", invoiceItem.getItemId());
        // "account_item" starts as the name string and is replaced with an object further down
        // when an account-item detail exists, because JsonObject.add overwrites an existing key.
        invoiceItemJson.addProperty("account_item", invoiceItem.getAccountItemName());
        invoiceItemJson.addProperty("account_item_name", invoiceItem.getAccountItemName());
        invoiceItemJson.addProperty("item_name", invoiceItem.getItemName());
        invoiceItemJson.addProperty("tax", invoiceItem.getTax());
        invoiceItemJson.addProperty("tax_name", invoiceItem.getTaxName());
        invoiceItemJson.addProperty("tax_entry_method", invoiceItem.getTaxEntryMethod());
        invoiceItemJson.addProperty("is_tax_at_source", invoiceItem.isTaxAtSource());

        if (invoiceItem.getAccountItemDetail() != null) {
          AccountItem invoiceItemAccountItem = invoiceItem.getAccountItemDetail();

          JsonObject invoiceItemAccountItemJson = new JsonObject();
          invoiceItemAccountItemJson.addProperty("id", invoiceItemAccountItem.getId());
          invoiceItemAccountItemJson.addProperty("group_name",
            invoiceItemAccountItem.getGroupName());

          if (invoiceItemAccountItem.getTag() != null) {
            Tag tag = invoiceItemAccountItem.getTag();

            JsonObject tagJson = new JsonObject();
            tagJson.addProperty("name", tag.getName());

            invoiceItemAccountItemJson.add("tag", tagJson);
          }

          invoiceItemJson.add("account_item", invoiceItemAccountItemJson);
        }
        if (invoiceItem.getSection() != null) {
          invoiceItemJson.addProperty("section_name", invoiceItem.getSection().getName());
        }
        if (invoiceItem.getTags() != null && !invoiceItem.getTags().isEmpty()) {
          JsonArray tagIdsJson = new JsonArray();
          for (Tag invoiceItemTag : invoiceItem.getTags()) {
            // Only tag ids go into the array. Names and codes are sent as the two shortcut strings
            // below.
            tagIdsJson.add(new JsonPrimitive(invoiceItemTag.getId()));
          }

          invoiceItemJson.add("default_tags_id", tagIdsJson);
          invoiceItemJson.addProperty("default_tags_shortcut", invoiceItem.getTagNames());
          invoiceItemJson.addProperty("default_tags_shortcut_num", invoiceItem.getTagCodes());
        }
        // Deleted items are flagged only when they also appear in existingItems or newItems, since
        // only those lists are iterated. An item found only in deletedItems is never sent.
        if (deletedItems.contains(invoiceItem)) {
          invoiceItemJson.addProperty("_destroy", "true");
        }
        itemsJsonObject.add(String.valueOf(i), invoiceItemJson);
      }

      // Runs after the loop, so an appended line takes the next free index, allItems.size().
      addTaxAtSourceItem(itemsJsonObject, allItems);

      return itemsJsonObject;
    }

    /**
     * Acts only on tax-at-source items when skipping is off. With the form flag enabled, the item
     * is rewritten in place to a single unit priced at minus the absolute discount with zero VAT;
     * a discount of 1000 or -1000 both give unit_price and amount -1000. With the flag off, the
     * item is marked "_destroy" instead.
     */
    private void adjustTaxAtSource(InvoiceItemForm invoiceItem, JsonObject itemJson) {
      if (!skipTaxAtSource && invoiceItem.isTaxAtSource()) {
        // if feature on don't need add destroy params
        if (invoiceForm.isFlagEnabled()) {
          invoiceItem.setQty(1.0);
          invoiceItem.setUnitPrice(-Math.abs(invoiceForm.getDiscount()));
          invoiceItem.setAmount(-Math.abs(invoiceForm.getDiscount()));
          invoiceItem.setVat(0);
          invoiceItem.setVatSystemCalc(0);
        } else {
          itemJson.addProperty("_destroy", "true");
        }
      }
    }

    // Appends a tax-at-source line when none of the items is one
    private void addTaxAtSourceItem(JsonObject itemsJson, List<InvoiceItemForm> allItems) {
      // Uses the same flag and skip test as adjustTaxAtSource, so the extra line is added only in
      // the mode where existing tax-at-source items are kept.
      if (!skipTaxAtSource && invoiceForm.isFlagEnabled()) {
        // contains(true) emits one Boolean after scanning the mapped items. With no scheduler
        // involved, RxJava 1 runs this synchronously, so itemsJson is complete before buildItems
        // returns. An empty item list emits false, so the line is added under key "0".
        Observable.from(allItems)
          .map(new Func1<InvoiceItemForm, Boolean>() {
            @Override public Boolean call(InvoiceItemForm invoiceItem) {
              return invoiceItem.isTaxAtSource();
            }
          }).contains(true)
          .subscribe(new Action1<Boolean>() {
            @Override public void call(Boolean isTaxAtSource) {
              if (!isTaxAtSource) {
                // The size of the combined list is the first unused key and order value after the
                // loop's keys 0 to size-1.
                int index = allItems.size();
                String key = String.valueOf(index);

                JsonObject taxAtSourceJson = new JsonObject();
                taxAtSourceJson.addProperty("order", index);
                taxAtSourceJson.addProperty("is_tax_at_source", true);
                taxAtSourceJson.addProperty("tax_entry_method", invoiceForm.getDecimalPlaces());

                taxAtSourceJson.addProperty("description", resources.getString(R.string.tax_at_source));
                // The amounts match what adjustTaxAtSource writes onto an existing tax-at-source
                // item: qty 1, minus the absolute discount, and zero VAT.
                taxAtSourceJson.addProperty("unit_price", -Math.abs(invoiceForm.getDiscount()));
                taxAtSourceJson.addProperty("qty", 1);
                taxAtSourceJson.addProperty("amount", -Math.abs(invoiceForm.getDiscount()));
                taxAtSourceJson.addProperty("vat", 0);
                taxAtSourceJson.addProperty("vat_system_calc", 0);
                if (accountItem != null) {
                  taxAtSourceJson.addProperty("account_item_id", accountItem.getId());
                  taxAtSourceJson.addProperty("account_item", accountItem.getName());
                  taxAtSourceJson.addProperty("account_item_name", accountItem.getName());
                }
                if (tax != null) {
                  taxAtSourceJson.addProperty("tax", tax.getTaxId());
                  taxAtSourceJson.addProperty("tax_name", tax.getName());
                }
                itemsJson.add(key, taxAtSourceJson);
              }
            }
          });
      }
    }
  }
}
