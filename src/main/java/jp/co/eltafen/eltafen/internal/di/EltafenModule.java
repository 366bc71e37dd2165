/*
 * Supplies the objects the Dagger component injects across the app: a networking chain, stores for
 * user and image data, and one provider for each screen-level view model or widget. The networking
 * chain is built in order, Context to EltafenHurlStack to RequestQueue to ApiClient (which also
 * takes CurrentUser) to ApiCache. Every link in that chain is @Singleton, so within one component
 * the app shares one queue, one client and one cache. Most other providers carry no scope, so each
 * injection point gets a fresh instance and no state is shared between them. This class declares
 * no provider for Context, so the component must bind one for the Context-taking methods to
 * resolve.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.EltafenHurlStack;
import jp.co.eltafen.eltafen.api.OkHttpApiClient;
import jp.co.eltafen.eltafen.api.StatusMonitor;
import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel;
import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal;
import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;
import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel;
import jp.co.eltafen.eltafen.view_models.GCMViewModel;
import jp.co.eltafen.eltafen.view_models.HomeViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;
import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.view_models.ItemViewModel;
import jp.co.eltafen.eltafen.view_models.ItemsViewModel;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;
import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel;
import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel;
import jp.co.eltafen.eltafen.view_models.PartnerViewModel;
import jp.co.eltafen.eltafen.view_models.PartnersViewModel;
import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel;
import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;
import jp.co.eltafen.eltafen.view_models.PermissionViewModel;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptViewModel;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;
import jp.co.eltafen.eltafen.view_models.SupportFormViewModel;
import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel;
import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.FirstAccessDialog;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;
import jp.co.eltafen.eltafen.views.widgets.Salad;

@Module
public class EltafenModule {

    /**
     * Scoped as a singleton so that ApiClient and FreeAccountExpiredAlert, which both receive a
     * CurrentUser, see the same instance within a component.
     */
    @Provides
    @Singleton
    CurrentUser provideCurrentUser(Context context){
        return new CurrentUser(context);
    }


    @Provides
    @Singleton
    ApiClient provideApiClient(CurrentUser currentUser, RequestQueue requestQueue){
        return new ApiClient(currentUser, requestQueue);
    }

    /**
     * Single instance per component. Its only consumer here is provideRequestQueue, which passes
     * it to Volley as the transport for every queued request.
     */
    @Provides
    @Singleton
    EltafenHurlStack provideEltafenHurlStack(Context context) { return new EltafenHurlStack(context); }


    @Provides
    @Singleton
    RequestQueue provideRequestQueue(Context context, EltafenHurlStack eltafenHurlStack) {
        return Volley.newRequestQueue(context, eltafenHurlStack);
    }

    /**
     * Wraps the singleton ApiClient. Being a singleton itself, whatever it caches is shared by
     * every class that injects ApiCache.
     */
    @Provides
    @Singleton
    ApiCache provideApiCache(ApiClient apiClient){ return new ApiCache(apiClient); }

    @Provides
    AuthViewModel provideAuthViewModel(){ return new AuthViewModel(); }

    @Provides
    FileboxViewModel provideFileboxViewModel(){ return new FileboxViewModel(); }

    /**
     * One ImageStore per component, so any state it holds is shared by every class that injects
     * it.
     */
    @Provides
    @Singleton
    ImageStore provideImageStore(){ return new ImageStore(); }

    @Provides
    HomeViewModel provideHomeViewModel(){ return new HomeViewModel(); }

    @Provides
    CompaniesViewModel provideCompaniesViewModel(){ return new CompaniesViewModel(); }

    @Provides
    DealsViewModel provideDealsViewModel(){ return new DealsViewModel(); }

    @Provides
    DealViewModel provideDealViewModel(){ return new DealViewModel(); }

    @Provides
    DealFormViewModel provideDealFormViewModel(){ return new DealFormViewModel(); }

    /**
     * Widgets such as this dialog are unscoped as well, so each host gets its own instance.
     */
    @Provides
    FirstAccessDialog provideFirstAccessDialog(){ return new FirstAccessDialog(); }

    @Provides
    WalletTxnsViewModel provideWalletTxnsViewModel(){ return new WalletTxnsViewModel(); }

    @Provides
    SupportFormViewModel provideSupportFormViewModel(){ return new SupportFormViewModel(); }

    @Provides
    PasswordResetViewModel providePasswordResetViewModel(){ return new PasswordResetViewModel(); }

    @Provides
    WalletablesViewModel provideWalletablesViewModel(){ return new WalletablesViewModel(); }

    @Provides
    WalletableViewModel provideWalletableViewModel(){ return new WalletableViewModel(); }

    @Provides
    PartnersViewModel providePartnersViewModel(){ return new PartnersViewModel(); }

    @Provides
    PartnerFormViewModel providePartnerFormViewModel(){ return new PartnerFormViewModel(); }

    @Provides
    PaymentFormViewModel providePaymentFormViewModel(){ return new PaymentFormViewModel(); }

    @Provides
    PartnerViewModel providePartnerViewModel(){ return new PartnerViewModel(); }

    @Provides
    ReceiptViewModel provideReceiptViewModel(){ return new ReceiptViewModel(); }

    @Provides
    ReceiptUploadViewModel provideReceiptUploadViewModel(){ return new ReceiptUploadViewModel(); }

    /**
     * Unscoped; a new Salad is built for each injection.
     */
    @Provides
    Salad provideSalad(){ return new Salad(); }

    @Provides
    ItemsViewModel provideItemsViewModel(){ return new ItemsViewModel(); }

    @Provides
    ItemViewModel provideItemViewModel(){ return new ItemViewModel(); }

    @Provides @Singleton
    Picasso provideImageLoader(Context context){ return Picasso.with(context); }

    @Provides
    ErrorDisplayer provideErrorDisplayer(){ return new ErrorDisplayer(); }

    /**
     * Unlike the other view models, this one gets the shared ApiClient through its constructor, so
     * it works through the same request queue and CurrentUser as the rest of the app.
     */
    @Provides
    MailAuthViewModel provideMailAuthViewModel(ApiClient apiClient){ return new MailAuthViewModel(apiClient); }

    @Provides
    GCMViewModel provideGCMViewModel(){ return new GCMViewModel(); }

    /**
     * Receives the Context and the singleton CurrentUser. The alert itself is unscoped, so each
     * injection makes a new alert while the user object stays shared.
     */
    @Provides
    FreeAccountExpiredAlert provideFreeAccountExpiredAlert(Context context, CurrentUser currentUser){ return new FreeAccountExpiredAlert(context, currentUser); }

    @Provides
    CurrentPlanViewModel provideCurrentPlanViewModel(){ return new CurrentPlanViewModel(); }

    /**
     * Not scoped, so each injection creates a new AccountItemHistory over the same Context. Any
     * state it keeps in memory is not shared between injection sites.
     */
    @Provides
    AccountItemHistory provideAccountItemHistory(Context context){ return new AccountItemHistory(context); }

    @Provides
    InvoicesViewModel provideInvoicesViewModel() { return new InvoicesViewModel(); }

    @Provides
    InvoiceFormViewModel provideInvoiceFormViewModel() { return new InvoiceFormViewModel(); };

    @Provides
    InvoiceBasicInfoFormViewModel provideInvoiceBasicInfoFormViewModel() { return new InvoiceBasicInfoFormViewModel(); }

    @Provides
    InvoiceTemplateInfoFormViewModel provideInvoiceTemplateInfoFormViewModel() { return new InvoiceTemplateInfoFormViewModel(); }

    @Provides
    InvoiceItemFormViewModel provideInvoiceItemFormViewModel() { return new InvoiceItemFormViewModel(); }

    @Provides
    InvoiceViewModel provideInvoiceViewModel() { return new InvoiceViewModel(); }

    @Provides
    InvoicePreviewViewModel provideInvoicePreviewViewModel() { return new InvoicePreviewViewModel(); }

    @Provides
    CreateInvoicePaymentViewModel provideCreateInvoicePaymentViewModel() { return new CreateInvoicePaymentViewModel(); }

    @Provides
    CreateInvoiceManualPaymentViewModel provideCreateInvoiceManualPaymentViewModel() { return new CreateInvoiceManualPaymentViewModel(); }

    /**
     * StatusMonitor is unscoped, so separate injection sites get separate monitors.
     */
    @Provides
    StatusMonitor provideStatusMonitor(){ return new StatusMonitor(); }

    /**
     * Unscoped: each injection gets a new OkHttpClient with the library's default settings.
     */
    @Provides
    OkHttpClient provideOkHttpClient(){ return new OkHttpClient(); }
    @Provides
    OkHttpApiClient provideOkHttpApiClient(){ return new OkHttpApiClient(); }

    @Provides OriginalReceiptConfirmViewModel provideOriginalReceiptConfirmViewModel() { return new OriginalReceiptConfirmViewModel(); }
    @Provides DrawerActivityViewModel provideDrawerActivityViewModel(){ return new DrawerActivityViewModel(); }

    @Provides
    WebViewHandler provideWebViewHandler(){ return new WebViewHandler(); }

    @Provides
    StepWebViewModel provideStepWebViewModel() { return new StepWebViewModel(); }

    @Provides
    ConsoleLogger provideConsoleLogger(){ return new ConsoleLogger(); }

    @Provides
    FinalReturnStepsViewModel provideFinalReturnStepsViewModel(){ return new FinalReturnStepsViewModel(); }

    @Provides
    FinalReturnViewModel provideFinalReturnViewModel(){ return new FinalReturnViewModel(); }

    @Provides
    PreviewStepViewModel providePreviewStepViewModel(){ return new PreviewStepViewModel(); }

    /**
     * Given the Context and unscoped, so every injection builds a new generator.
     */
    @Provides
    FinalReturnGenerator provideFinalReturnGenerator(Context context){ return new FinalReturnGenerator(context); }

    @Provides
    EditTaxRefundBankViewModel provideEditTaxRefundBankViewModel(){ return new EditTaxRefundBankViewModel(); }

    /**
     * The only view model in this module that is built with a Context. It is unscoped, so each
     * injection gets its own.
     */
    @Provides
    SubmissionStepViewModel provideSubmissionStepViewModel(Context context){ return new SubmissionStepViewModel(context); }

    @Provides
    CompanyDetailViewModal provideCompanyDetailViewModal(){ return new CompanyDetailViewModal(); }

    @Provides
    PermissionViewModel providePermissionViewModel(){ return new PermissionViewModel(); }

    /**
     * Unscoped: each injection gets a new PasscodeLockManager, so any lock state it keeps in
     * fields belongs to that instance, not to the whole app.
     */
    @Provides
    PasscodeLockManager providePasscodeLockManager(){ return new PasscodeLockManager(); }

}
