/*
 * Presents one deal for a detail screen: the getters read straight from the deal given to setDeal,
 * and two flags track whether header and lines have finished loading. setDeal must come before any
 * getter, since none checks for a null deal. reset clears both flags so isLoaded stays false until
 * both are set again.
 */
package jp.co.eltafen.eltafen.view_models;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.Deal.DealColumn;
import jp.co.eltafen.eltafen.models.DealLine;
import jp.co.eltafen.eltafen.models.SettlementLine;

import rx.Observable;
import rx.functions.Func1;

public class DealViewModel {

	/**
	 * Package-visible so the members injector can fill it during construction.
	 */
	ApiClient apiClient;
	
	Deal deal;
	
	private boolean headerLoaded, linesLoaded;
	
	public DealViewModel() {
		Injector.getComponent().inject(this);
	}

	public void setDeal(Deal deal) {
		this.deal = deal;
	}
	
	public Deal getDeal() {
		return deal;
	}
	
	public int getDealNumber() {
		return deal.getNumber();
	}
	
	public String getDealTitle() {
		return deal.getTitle();
	}
	
	/**
	 * Drops each column whose label equals the one fixed string and copies the rest into a new
	 * list.
	 */
	public List<DealColumn> getDealColumns() {
		return Lists.newArrayList(Collections2.filter(Deal.toColumns(deal), new Predicate<DealColumn>() {
			@Override
			public boolean apply(DealColumn dealColumn) {
				return !dealColumn.getLabel().equals("合計金額");
			}
		}).iterator());
	}
	
	public List<DealLine> getDealLines() {
		return deal.getDealLines();
	}
	
	public List<SettlementLine> getSettlementLines() {
		return deal.getSettlementLines();
	}
	
	public boolean isDealCredit() {
		return deal.isCredit();
	}

	public boolean isDealDebit() {
		return deal.isDebit();
	}

	/**
	 * Each response emits the deal already held here; the response text is not read.
	 */
	public Observable<Deal> refreshDeal() {
		String endpoint = "/api/p/deals/" + deal.getId() + ".json";
		Observable<String> acceptedRequest = apiClient.requestWithAuth(3, endpoint, new JsonObject());
		Observable<Deal> dealObservable =
				acceptedRequest.map(new Func1<String, Deal>() {
					@Override
					public Deal call(String s) {
						return deal;
					}
				});
		return dealObservable;
	}

	public void setHeaderLoaded(boolean headerLoaded) {
		this.headerLoaded = headerLoaded;
	}
	
	public void setLinesLoaded(boolean linesLoaded) {
		this.linesLoaded = linesLoaded;
	}
	
	public boolean isLoaded() {
		return headerLoaded && linesLoaded;
	}
	
	public void reset() {
		headerLoaded = false;
		linesLoaded = false;
	}
}
