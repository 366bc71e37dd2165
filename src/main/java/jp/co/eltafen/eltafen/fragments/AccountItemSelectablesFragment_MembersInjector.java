/*
 * Fills an AccountItemSelectablesFragment's apiCache, errorDisplayer and accountItemHistory from
 * providers, after first running the injector for its Fragment superclass. The providers are fixed
 * at construction and asserted non-null when assertions are enabled. Each injectMembers call asks
 * every provider again, so whether instances are shared between fragments depends on the
 * providers. create is a static shortcut for the constructor.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

public final class AccountItemSelectablesFragment_MembersInjector implements MembersInjector<AccountItemSelectablesFragment> {
      private final MembersInjector<Fragment> parentInjector;
      private final Provider<ApiCache> apiCacheProvider;
        private final Provider<ErrorDisplayer> errorDisplayerProvider;
        private final Provider<AccountItemHistory> accountItemHistoryProvider;

        public AccountItemSelectablesFragment_MembersInjector(MembersInjector<Fragment> parentInjector,
        Provider<ApiCache> apiCacheProvider,
        Provider<ErrorDisplayer> errorDisplayerProvider,
        Provider<AccountItemHistory> accountItemHistoryProvider) {  
      assert parentInjector != null;
      this.parentInjector = parentInjector;
      assert apiCacheProvider != null;
    this.apiCacheProvider = apiCacheProvider;
    assert errorDisplayerProvider != null;
    this.errorDisplayerProvider = errorDisplayerProvider;
    assert accountItemHistoryProvider != null;
    this.accountItemHistoryProvider = accountItemHistoryProvider;
      }

      @Override
      public void injectMembers(AccountItemSelectablesFragment instance) {
        // A null instance fails at once with a clear message, instead of failing at the first
        // field write.
        if (instance == null) {
          throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent injector runs first, so superclass members are set before the fragment's own
        // fields.
        parentInjector.injectMembers(instance);
      instance.apiCache = apiCacheProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
    instance.accountItemHistory = accountItemHistoryProvider.get();
      }

      public static MembersInjector<AccountItemSelectablesFragment> create(MembersInjector<Fragment> parentInjector,
      Provider<ApiCache> apiCacheProvider,
        Provider<ErrorDisplayer> errorDisplayerProvider,
        Provider<AccountItemHistory> accountItemHistoryProvider) {  
      return new AccountItemSelectablesFragment_MembersInjector(parentInjector, apiCacheProvider, errorDisplayerProvider, accountItemHistoryProvider);
      }
      }
