/*
 * Sets the three injectable fields of a ScanSnapFragment from providers, after the Fragment-level
 * injector has run on the same instance. Each field gets whatever its Provider returns at that
 * moment, so whether instances are shared or fresh is decided by the providers passed to create.
 */
package jp.co.eltafen.eltafen.fragments;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.Salad;

/**
 * Fills ScanSnapFragment's salad, uploadViewModel and errorDisplayer fields, after
 * superInjector has handled the Fragment superclass's members.
 */
public final class ScanSnapFragment_MembersInjector implements MembersInjector<ScanSnapFragment> {
  private final MembersInjector<Fragment> superInjector;
  private final Provider<Salad> saladProvider;
  private final Provider<ReceiptUploadViewModel> receiptUploadViewModelProvider;
  private final Provider<ErrorDisplayer> errorDisplayerProvider;

  /**
   * These null checks take effect only when assertions are enabled; otherwise a null provider is
   * stored as is and fails on its first get().
   */
  public ScanSnapFragment_MembersInjector(MembersInjector<Fragment> superInjector, Provider<Salad> saladProvider, Provider<ReceiptUploadViewModel> receiptUploadViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
	  assert superInjector != null;
	  this.superInjector = superInjector;
	  assert saladProvider != null;
	  this.saladProvider = saladProvider;
	  assert receiptUploadViewModelProvider != null;
	  this.receiptUploadViewModelProvider = receiptUploadViewModelProvider;
	  assert errorDisplayerProvider != null;
	  this.errorDisplayerProvider = errorDisplayerProvider;
  }
  
  @Override
  public void injectMembers(ScanSnapFragment instance) {  
    // A null target is rejected before the super injector or any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so the subclass fields are set on an instance whose
    // Fragment-level members are already in place.
    superInjector.injectMembers(instance);
    // Each provider's get() is called once per injection, in the order salad, uploadViewModel,
    // errorDisplayer.
    instance.salad = saladProvider.get();
    instance.uploadViewModel = receiptUploadViewModelProvider.get();
    instance.errorDisplayer = errorDisplayerProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ScanSnapFragment> create(MembersInjector<Fragment> superInjector, Provider<Salad> saladProvider, Provider<ReceiptUploadViewModel> receiptUploadViewModelProvider, Provider<ErrorDisplayer> errorDisplayerProvider) {  
      return new ScanSnapFragment_MembersInjector(superInjector, saladProvider, receiptUploadViewModelProvider, errorDisplayerProvider);
  }
}
