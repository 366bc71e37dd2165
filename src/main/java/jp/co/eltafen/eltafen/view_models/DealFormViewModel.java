/*
 * Holds the state of a form for creating or editing one deal and turns it into request bodies for
 * the deal API. loadSelectables fetches partners, taxes, account categories and walletables from
 * the cache, and the find helpers search only those, so they return null until it has emitted.
 * loadDeal copies an existing deal's first line into the form fields, and most setters push
 * changes to subjects that views subscribe to. buildDealJson or buildUpdateJson then serialize
 * either the form fields or a list of DealLineParam, and createDeal or updateDeal send that body
 * and parse the reply.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.AccountCategory;
import jp.co.eltafen.eltafen.models.AccountItem;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealFormSelectables;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.models.DealLineParam;
import jp.co.eltafen.eltafen.models.Partner;
import jp.co.eltafen.eltafen.models.Receipt;
import jp.co.eltafen.eltafen.models.Tax;
import jp.co.eltafen.eltafen.models.Walletable;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class DealFormViewModel {

	/**
	 * Package-visible so the members injector can assign this and apiCache; both are set inside
	 * the constructor.
	 */
	ApiClient apiClient;
	
	ApiCache apiCache;
	
	/**
	 * The deal being edited; null while creating, which makes updateDeal emit nothing and the id
	 * and title getters return defaults.
	 */
	private Deal deal;
	
	/**
	 * Set only when the observable from loadSelectables emits; until then every list getter
	 * returns an empty list.
	 */
	DealFormSelectables selectables;
	
	private AccountItem accountItem;
	
	/**
	 * Kept as text. setAmountText stores it without emitting, while setAmount converts a long and
	 * also pushes it to amountSubject; either way the text is sent unchanged whenever form fields
	 * are serialized.
	 */
	private String amount = "", description = "";
	
	private DateTime issueDate = DateTime.now();
	
	/**
	 * Seeded with the initial date so a new subscriber receives the current date at once.
	 */
	private BehaviorSubject<DateTime> issueDateSubject = BehaviorSubject.create(issueDate);

	private Walletable walletable;
	
	private Partner partner;

	/**
	 * Either expense or income; it selects which account categories, walletables and taxes are
	 * offered.
	 */
	String type = "expense";

	private List<Receipt> receipts = Lists.newArrayList();

	/**
	 * A publish subject, so a subscriber only sees types set after it subscribes, unlike the
	 * behavior subjects that replay their latest value.
	 */
	private PublishSubject<String> typeSubject = PublishSubject.create();

	private BehaviorSubject<Boolean> validSubject = BehaviorSubject.create(false);
	
	private BehaviorSubject<String> amountSubject = BehaviorSubject.create("0");
	
	private PublishSubject<AccountItem> accountItemSubject = PublishSubject.create();
	
	private BehaviorSubject<Partner> partnerSubject = BehaviorSubject.create();
	
	private boolean loading = false, saving = false, editing = false,
			deleting = false, ready;
	
	/**
	 * Each flag setter stores its value and pushes it here; starting at false lets a late
	 * subscriber still get the current state.
	 */
	private BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.create(false),
			savingSubject = BehaviorSubject.create(false), editingSubject = BehaviorSubject
			.create(false), deletingSubject = BehaviorSubject.create(false);
	
	/**
	 * Lines removed in the editor; buildUpdateJson appends them with delete flags, but only when
	 * it is sending a non-empty line list.
	 */
	private List<DealLineParam> removedLines = Lists.newArrayList();
	
	public static class DealWrapper implements Serializable {

		@SerializedName("deal")
		private Deal deal;

		public Deal getDeal() {
			return deal;
		}
	}
	
	public static class CreateDealFunc implements Func1<String, DealWrapper> {
		
		final DealFormViewModel viewModel;
		
		public CreateDealFunc(DealFormViewModel viewModel) {
			this.viewModel = viewModel;
		}

		@Override
		public DealWrapper call(String jsonResponse) {
			return parseWrapper(jsonResponse);
		}
		
		public DealWrapper parseWrapper(String json) {
			Gson gson = GsonFactory.getGson();
			return gson.fromJson(json, DealWrapper.class);
		}
	}
	
	/**
	 * Unwraps the Deal from the response; Gson leaves it null when the body has no deal key.
	 */
	public static class UpdateDealFunc implements Func1<String, Deal> {

		final DealFormViewModel viewModel;

		public UpdateDealFunc(DealFormViewModel viewModel) {
			this.viewModel = viewModel;
		}

		@Override
		public Deal call(String jsonResponse) {
			return parseDeal(jsonResponse);
		}

		public Deal parseDeal(String json) {
			Gson gson = GsonFactory.getGson();
			DealWrapper wrapper = gson.fromJson(json, DealWrapper.class);
			Deal deal = wrapper.getDeal();
			return deal;
		}
	}
	
	public DealFormViewModel() {
		Injector.getComponent().inject(this);
	}
	
	public Deal getDeal() {
		return deal;
	}
	
	/**
	 * A null deal leaves the form unchanged. The type is set before the account item lookup
	 * because findAccountItemById only searches categories whose balance equals the current type,
	 * and the selectables must already be loaded or both lookups yield null. The deal needs at
	 * least one line.
	 */
	public void loadDeal(Deal deal) {
		if (null != deal) {
			this.deal = deal;
			setType(this.deal.getType());
			setIssueDate(this.deal.getIssueDate());
			
			DealLine line = this.deal.getDealLines().get(0);
			
			AccountItem accountItem = findAccountItemById(line.getAccountItemName());
			Partner partner = findPartnerById(this.deal.getPartnerName());
			
			setAccountItem(accountItem);
			// For an income deal whose first line has entry side debit and amount 500, the form
			// shows -500; a credit line of the same deal shows 500.
			long amount = line.getAmount();
			// Lines on the side opposite to the deal's type are shown negated
			if (this.deal.isIncome() && line.getEntrySide().equals("debit") || this.deal.isExpense() && line.getEntrySide().equals("credit")) {
				amount = -amount;
			}
			setAmountText(Long.toString(amount));
			setDescription(line.getDescription());
			setPartner(partner);
			// The list the deal returns becomes the list that addReceipt and clearReceipts act on.
			setReceipts(this.deal.getReceipts());

		}
	}
	
	public String getDealTitle() {
		return deal == null ? "" : deal.getTitle();
	}
	
	public int getDealType() {
		return deal == null ? 0 : deal.getDealType();
	}
	
	public String getDealId() {
		return deal == null ? "" : Long.toString(deal.getDealId());
	}
	
	/**
	 * Converts each line of the loaded deal into a DealLineParam, looking up account item and tax
	 * by name and applying the same sign rule as loadDeal. With no deal the list is empty, so the
	 * loop never reaches the deal calls.
	 */
	public List<DealLineParam> buildDealLineParams() {
		List<DealLine> lines = Lists.newArrayList();
		if (deal != null) {
			lines = deal.getDealLines();
		}
		
		List<DealLineParam> deal_lines = Lists.newArrayList();
		for (DealLine line : lines) {
			AccountItem accountItem = findAccountItemById(line.getAccountItemName());
			Tax tax = findTaxByCode(line.getTaxName());
			
			DealLineParam dlp = new DealLineParam();
			dlp.setDeal(deal);
			dlp.setDealLine(line);
			dlp.setAccountItem(accountItem);
			// An unmatched tax stays unset, so toJson then omits tax_code.
			if (tax != null) {
				dlp.setTax(tax);
			}
			if (line.getItem() != null) {
				dlp.setItem(line.getItem());
			}
			long amount = line.getAmount();
			if (deal.isIncome() && line.getEntrySide().equals("debit") || deal.isExpense() && line.getEntrySide().equals("credit")) {
				amount = -amount;
			}
			dlp.setAmount(amount);
			dlp.setMemo(line.getDescription());
			
			deal_lines.add(dlp);
		}
		
		return deal_lines;
	}

	/**
	 * The selectables are cached only as a side effect of the caller subscribing.
	 */
	public Observable<DealFormSelectables> loadSelectables() {
		Observable<DealFormSelectables> obs = apiCache.getSelectables();
		obs = obs.doOnNext(new Action1<DealFormSelectables>() {

			@Override
			public void call(DealFormSelectables dealFormSelectables) {
				onSelectablesLoaded(dealFormSelectables);
			}

			public void onSelectablesLoaded(DealFormSelectables selectables) {
				DealFormViewModel.this.selectables = selectables;
			}
		});
		return obs;
	}
	
	public Observable<DealWrapper> createDeal(JsonObject params) {
		Observable<String> acceptedRequest = apiClient.requestWithAuth(1, "/api/p/deals/standard.json", params);
		Observable<DealFormViewModel.DealWrapper> dealObservable = acceptedRequest.map(new CreateDealFunc(this));
		return dealObservable;
	}

	/**
	 * With no loaded deal this returns an empty observable, so subscribers complete without a
	 * value; otherwise it targets the loaded deal's id and unwraps the reply to its Deal.
	 */
	public Observable<Deal> updateDeal(JsonObject params) {
		Observable<Deal> obs;
		if (deal == null) {
			obs = Observable.empty();
		} else {
		String resource = "/api/p/deals/standard/" + deal.getId() + ".json";
		Observable<String> acceptedRequest = apiClient.requestWithAuth(2, resource, params);
		obs = acceptedRequest.map(new UpdateDealFunc(this));
		}
		return obs;
	}
	
	public AccountItem getAccountItem() {
		return accountItem;
	}
	
	public void setAccountItem(AccountItem accountItem) {
		this.accountItem = accountItem;
		accountItemSubject.onNext(this.accountItem);
	}
	
	/**
	 * Writes the tax the account item gives for the current issue date into the deal's first line,
	 * parsed to an integer; buildUpdateJson reads it back when it sends form fields instead of
	 * lines. Needs both an account item and a loaded deal.
	 */
	public void applyAccountItemTax(AccountItem accountItem) {
		if (accountItem == null || deal == null) {
			return;
		}
		DateTime issueDate = getIssueDate() != null ? getIssueDate().toDateTime() : null;
		Tax tax = accountItem.getTax(issueDate);
		
		DealLine line = deal.getDealLines().get(0);
		line.setTaxCode(Integer.parseInt(tax.getTaxId()));
	}

	public PublishSubject<AccountItem> getAccountItemSubject() {
		return this.accountItemSubject;
	}

	public void setWalletable(Walletable walletable) {
		this.walletable = walletable;
	}

	public Partner getPartner() {
		return partner;
	}
	
	public void setPartner(Partner partner) {
		this.partner = partner;
		partnerSubject.onNext(this.partner);
	}
	
	public BehaviorSubject<Partner> getPartnerSubject() {
		return this.partnerSubject;
	}

	public BehaviorSubject<DateTime> getIssueDateSubject() {
		return issueDateSubject;
	}

	public DateTime getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(DateTime issueDate) {
		this.issueDate = issueDate;
		issueDateSubject.onNext(this.issueDate);
	}

	public PublishSubject<String> getTypeSubject() {
		return typeSubject;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
		typeSubject.onNext(this.type);
	}
	
	public BehaviorSubject<String> getAmountSubject() {
		return amountSubject;
	}
	
	public void setAmount(long amount) {
		this.amount = Long.toString(amount);
		amountSubject.onNext(this.amount);
	}

	public BehaviorSubject<Boolean> getValidSubject() {
		return validSubject;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setAmountText(String text) {
		this.amount = text;
	}

	public String getAmountText() {
		return amount;
	}

	private void setReceipts(List<Receipt> receipts) {
		this.receipts = receipts;
	}
	
	public List<Receipt> getReceipts() {
		return this.receipts;
	}
	
	public void addReceipt(Receipt receipt) {
		this.receipts.add(receipt);
	}
	
	public void clearReceipts() {
		this.receipts.clear();
	}
	
	public List<String> getTypes() {
		List<String> types = Lists.newArrayList();
		types.add("expense");
		types.add("income");
		return types;
	}
	
	public List<Partner> getPartners() {
		return selectables == null ? Lists.<Partner>newArrayList() : selectables.getPartners();
	}
	
	public List<Walletable> getWalletables() {
		// Passes true only for income, so the walletable list follows the current type.
		return selectables == null ? Lists.<Walletable>newArrayList() : selectables.getWalletablesWithPrivateSettlement("income".equals(type));
	}
	
	public List<Tax> getTaxes() {
		return selectables == null ? Lists.<Tax>newArrayList() : selectables.getTaxes();
	}
	
	public List<AccountCategory> getAccountCategories() {
		return selectables == null ? Lists.<AccountCategory>newArrayList() : selectables.getAccountCategories();
	}
	
	/**
	 * Matches on the tax's name and returns the first match, or null. findPartnerById works the
	 * same way on partner names.
	 */
	public Tax findTaxByCode(String taxCode) {
		for (Tax tax : getTaxes()) {
			if (tax.getName().equals(taxCode)) {
				return tax;
			}
		}
		return null;
	}
	
	public Partner findPartnerById(String id) {
		for (Partner partner : getPartners()) {
			if (partner.getName().equals(id)) {
				return partner;
			}
		}
		return null;
	}
	
	/**
	 * Keeps taxes with isUseDivEnabled. An income line not linked to the deal, or an expense line
	 * that is linked, gets income-usable taxes; an income linked line or an expense unlinked line
	 * gets expense-usable taxes. Any other type yields an empty list.
	 */
	public List<Tax> getTaxesFor(final DealLineParam dealLineParam) {
		return Lists.newArrayList(Collections2.filter(getTaxes(), new Predicate<Tax>() {
			@Override
			public boolean apply(Tax tax) {
				if ((type.equals("income") && !dealLineParam.isLinkedToDeal()) || (type.equals("expense") && dealLineParam.isLinkedToDeal())) {
					return tax.isUseDivEnabled() && tax.isUsableForIncome();
				} else if ((type.equals("income") && dealLineParam.isLinkedToDeal()) || (type.equals("expense") && !dealLineParam.isLinkedToDeal())) {
					return tax.isUseDivEnabled() && tax.isUsableForExpense();
				}
				return false;
			}
		}));
	}
	
	/**
	 * Because the filter compares balance with type, changing the type changes what
	 * findAccountItemById can find.
	 */
	public List<AccountCategory> getFilteredAccountCategories() {
		return Lists.newArrayList(Collections2.filter(getAccountCategories(), new Predicate<AccountCategory>() {
			@Override
			public boolean apply(AccountCategory accountCategory) {
				return accountCategory.getBalance().equals(type);
			}
		}));
	}
	
	public AccountItem findAccountItemById(String id) {
		for (AccountCategory category : getFilteredAccountCategories()) {
			for (AccountItem accountItem : category.getAccountItems()) {
				if (accountItem.getName().equals(id)) {
					return accountItem;
				}
			}
		}
		return null;
	}
	
	/**
	 * With no lines, one detail is made from the form's account item, amount text and description;
	 * otherwise each line goes through toJson. A payment is added only when a walletable is set,
	 * using the same amount text and date. The receipts array is always present, empty when there
	 * are none.
	 */
	public JsonObject buildDealJson(List<DealLineParam> lines) {
		JsonObject root = new JsonObject();
		
		JsonArray details = new JsonArray();
		
		if (lines.size() > 0) {
			for(DealLineParam line : lines) {
				details.add(toJson(line));
			}
		} else {
			JsonObject detail = new JsonObject();
			if (accountItem != null) {
				detail.addProperty("account_item_id", accountItem.getId());
			}
			detail.addProperty("amount", amount);
			detail.addProperty("description", description);

			details.add(detail);
		}
		
		String date = issueDate.toString(ISODateTimeFormat.date());
		
		JsonArray payments = new JsonArray();
		if (null != walletable) {
			JsonObject payment = new JsonObject();
			payment.addProperty("date", date);
			payment.addProperty("amount", amount);
			payment.addProperty("from_walletable_id", walletable.getId());
			payment.addProperty("from_walletable_type", walletable.getType());
			payments.add(payment);
		}
		
		root.addProperty("type", type);
		root.addProperty("issue_date", date);
		
		if (partner != null) {
			root.addProperty("partner_id", partner.getId());
		}
		
		JsonArray jReceipts = new JsonArray();
		if (receipts != null && receipts.size() > 0) {
			for(Receipt receipt : receipts) {
				JsonObject jReceipt = new JsonObject();
				jReceipt.addProperty("id", receipt.getId());
				jReceipts.add(jReceipt);
			}
		}
		
		root.add("receipts", jReceipts);
		
		root.add("details", details);
		root.add("payments", payments);
		
		return root;
	}
	
	/**
	 * The update body carries no receipts or payments. With no lines, one detail is made from the
	 * form fields plus the first deal line's tax code and id; with no deal loaded that detail is
	 * an empty object.
	 */
	public JsonObject buildUpdateJson(List<DealLineParam> lines) {
		JsonArray details = new JsonArray();
		
		if (lines.size() < 1) {
			JsonObject detail = new JsonObject();
			if (deal != null) {
				DealLine line = deal.getDealLines().get(0);
				detail.addProperty("account_item_id", accountItem.getId());
				detail.addProperty("amount", amount);
				detail.addProperty("tax_code", Integer.toString(line.getTaxCode()));
				detail.addProperty("description", getDescription());
				detail.addProperty("id", line.getId());
			}
			details.add(detail);
		} else {
			for (DealLineParam line : lines) {
				details.add(toJson(line));
			}

			// Removed lines that already exist on the server are sent with delete flags
			for (DealLineParam line : removedLines) {
				// The same "0" test toJson uses to leave out the id field.
				if (!"0".equals(line.getDealLineId())) {
					JsonObject detail = toJson(line);
					detail.addProperty("_destroy", "1");
					detail.addProperty("_delete", "1");
					details.add(detail);
				}
			}
		}
		
		JsonObject root = new JsonObject();
		
		String date = getIssueDate().toString(ISODateTimeFormat.date());
		
		root.addProperty("type", getType());
		root.addProperty("issue_date", date);
		
		if (partner != null) {
			root.addProperty("partner_id", partner.getId());
		}
		
		root.add("details", details);
		
		return root;
	}
	
	/**
	 * account_item_id, tax_code and item_id are left out when their source is null, and id is left
	 * out when the line id is "0".
	 */
	private JsonObject toJson(DealLineParam line) {
		JsonObject detail = new JsonObject();
		if (line.getAccountItem() != null) {
			detail.addProperty("account_item_id", line.getAccountItem().getId());
		}
		detail.addProperty("amount", line.getAmount());
		if (line.getTax() != null) {
			detail.addProperty("tax_code", line.getTax().getTaxId());
		}
		detail.addProperty("description", line.getMemo());
		if (line.getItem() != null) {
			detail.addProperty("item_id", line.getItem().getId());
		}
		if (!"0".equals(line.getDealLineId())) {
			detail.addProperty("id", line.getDealLineId());
		}
		return detail;
	}

	/**
	 * No method here removes entries, so each later update body built from lines includes them.
	 */
	public void addRemovedLine(DealLineParam line) {
		removedLines.add(line);
	}

	public BehaviorSubject<Boolean> getLoadingSubject() {
		return loadingSubject;
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		this.loadingSubject.onNext(this.loading);
	}

	public BehaviorSubject<Boolean> getSavingSubject() {
		return savingSubject;
	}

	public boolean isSaving() {
		return saving;
	}

	public void setSaving(boolean saving) {
		this.saving = saving;
		this.savingSubject.onNext(this.saving);
	}

	public BehaviorSubject<Boolean> getEditingSubject() {
		return editingSubject;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
		this.editingSubject.onNext(this.editing);
	}

	public BehaviorSubject<Boolean> getDeletingSubject() {
		return deletingSubject;
	}

	public boolean isDeleting() {
		return deleting;
	}

	public void setDeleting(boolean deleting) {
		this.deleting = deleting;
		this.deletingSubject.onNext(this.deleting);
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(Boolean ready) {
		this.ready = ready;
	}

}
