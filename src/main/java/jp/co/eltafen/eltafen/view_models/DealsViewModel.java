/*
 * Loads the deal list a page at a time for a month or other filter, and tracks a selected deal and
 * a base date. loadDeals or loadDealsWithFilter resets paging and requests the first page;
 * loadNextPage adds offset and limit to the stored filter, and the parse step advances the offset.
 * The loading flag and generation counter are shared with the nested parse and error classes to
 * keep page requests from overlapping and to drop replies from before a reset. The base date must
 * be set before loadDeals, which builds its month filter from it.
 */
package jp.co.eltafen.eltafen.view_models;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.models.Deal;
import jp.co.eltafen.eltafen.models.DealList;
import jp.co.eltafen.eltafen.tools.GsonFactory;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observers.EmptyObserver;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class DealsViewModel {

	ApiClient apiClient;
	
	DealList dealList;
	
	/**
	 * Count of deals already requested; grows by pageSize after each parsed page.
	 */
	int offset = 0;
	private final int pageSize = 20;
	/**
	 * Blocks overlapping page requests. The parse step, the error handler and loadDealsWithFilter
	 * clear it; otherwise a returned observable that is never subscribed leaves later calls doing
	 * nothing.
	 */
	boolean loading = false;

	/**
	 * Bumped on every reset; each page request remembers the value it started with.
	 */
	int generation = 0;
	
	private JsonObject filter;
	
	private DateTime baseDate;

	private Deal selectedDeal;

	/**
	 * Emits only from updateBaseDate, not setBaseDate, and only to observers subscribed at that
	 * moment.
	 */
	private PublishSubject<DateTime> dateSubject = PublishSubject.create();
	
	private CompositeSubscription subscriptions = new CompositeSubscription();
	
	public DealsViewModel() {
		Injector.getComponent().inject(this);
	}
	
	public Observable<List<Deal>> loadDeals() {
		JsonObject filter = getDefaultFilter();
		return loadDealsWithFilter(filter);
	}

	/**
	 * Clearing loading lets the first page be requested while an older request is still in flight;
	 * that older reply is then dropped by the generation check.
	 */
	public Observable<List<Deal>> loadDealsWithFilter(JsonObject filter) {
		this.filter = filter;
		offset = 0;
		dealList = null;
		generation++;
		loading = false;
		return loadNextPage();
	}
	
	public Observable<List<Deal>> loadNextPage() {
		if (loading) {
			return Observable.empty();
		}
		loading = true;
		final int requestGeneration = generation;
		
		// These overwrite the previous page's values on the same filter object, so
		// loadDealsWithFilter must have set a filter first.
		filter.addProperty("offset", Integer.toString(offset));
		filter.addProperty("limit", Integer.toString(pageSize));
		
		String endpoint = "/api/p/deals.json";
		Observable<String> acceptedRequest = apiClient.requestWithAuth(0, endpoint, filter);
		// A response to a request made before the last reset is dropped.
		return acceptedRequest.filter(new Func1<String, Boolean>() {
			@Override
			public Boolean call(String response) {
				return requestGeneration == generation;
			}
		}).map(new GettingDealsFunc(this)).doOnError(new GettingDealsErrorHandler(this));
	}
	
	public static class GettingDealsFunc implements Func1<String, List<Deal>> {
		
		final DealsViewModel viewModel;
		
		public GettingDealsFunc(DealsViewModel viewModel) {
			this.viewModel = viewModel;
		}

		@Override
		public List<Deal> call(String jsonResponse) {
			return parseDeals(jsonResponse);
		}
		
		public List<Deal> parseDeals(String json) {
			Log.d("DealsViewModel", "jsonResponse:" + json);
			Gson gson = GsonFactory.getGson();
			viewModel.dealList = gson.fromJson(json, DealList.class);
			// With pageSize 20 the first parsed page moves offset from 0 to 20; for a total of 45,
			// hasMorePages is true at 20 and 40 and false at 60.
			viewModel.offset += viewModel.pageSize;
			viewModel.loading = false;
			return viewModel.dealList.getModels();
		}
	}
	
	public static class GettingDealsErrorHandler implements Action1<Throwable> {
		
		final DealsViewModel viewModel;
		
		public GettingDealsErrorHandler(DealsViewModel viewModel) {
			this.viewModel = viewModel;
		}

		@Override
		public void call(Throwable e) {
			onError(e);
		}
		
		public void onError(Throwable e) {
			Log.d("DealsViewModel", "e:" + e);
			// Resetting the flag lets loadNextPage try again after a failed request.
			viewModel.loading = false;
		}
	}
	
	public JsonObject getDefaultFilter() {
		return buildFilterForMonth(baseDate);
	}
	
	/**
	 * For any day in a 30-day month the range runs from day 1 to day 30, both as ISO dates, with
	 * an empty type value.
	 */
	public JsonObject buildFilterForMonth(DateTime date) {
		DateTime max = date.dayOfMonth().withMaximumValue();
		DateTime min = date.dayOfMonth().withMinimumValue();
		
		JsonObject filter = new JsonObject();
		filter.addProperty("type", "");
		filter.addProperty("start_issue_date", min.toString(ISODateTimeFormat.date()));
		filter.addProperty("end_issue_date", max.toString(ISODateTimeFormat.date()));
		
		return filter;
	}
	
	/**
	 * False until a page is parsed, since dealList is null before that and after each reset.
	 */
	public boolean hasMorePages() {
		return dealList != null && dealList.getInfo().getTotal() > offset;
	}
	
	public void setSelectedDeal(Deal deal) {
		this.selectedDeal = deal;
	}
	
	public Deal getSelectedDeal() {
		return this.selectedDeal;
	}
	
	public boolean hasSelectedDeal() {
		return selectedDeal != null;
	}
	
	public void clearSelectedDeal() {
		this.selectedDeal = null;
	}

	/**
	 * An unsubscribed CompositeSubscription also unsubscribes anything added later, so a new one
	 * replaces it.
	 */
	public void resetSubscriptions() {
		subscriptions.unsubscribe();
		subscriptions = new CompositeSubscription();
	}

	public void subscribeDate(EmptyObserver<DateTime> emptyObserver) {
		subscriptions.add(dateSubject.subscribe(emptyObserver));
	}

	public DateTime getBaseDate() {
		return baseDate;
	}
	
	public void setBaseDate(DateTime baseDate) {
		this.baseDate = baseDate;
	}
	
	public void updateBaseDate(DateTime baseDate) {
		this.baseDate = baseDate;
		dateSubject.onNext(this.baseDate);
	}
}
