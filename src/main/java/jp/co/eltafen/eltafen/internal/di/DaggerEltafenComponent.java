/*
 * Wires EltafenComponent's graph and fills the injected fields of activities, fragments, view
 * models and other classes on request. The constructor runs initializeCore, initializeFeatures and
 * initializeServices in that order on the builder's modules. Each step assigns providers and
 * members injectors that later steps read, so every field must be set before it is passed on. Most
 * providers are wrapped in ScopedProvider, which creates one shared instance per component on the
 * first get(). A few call their module method on each get(). Each inject overload hands its
 * argument to one injector, and subclass injectors chain to a parent injector or delegate to a
 * supertype's.
 */
package jp.co.eltafen.eltafen.internal.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import jp.co.eltafen.eltafen.EltafenApplication;
import jp.co.eltafen.eltafen.EltafenApplication_MembersInjector;
import jp.co.eltafen.eltafen.activities.AccountItemSelectablesActivity;
import jp.co.eltafen.eltafen.activities.CreateInvoiceManualPaymentActivity;
import jp.co.eltafen.eltafen.activities.CreateInvoicePaymentActivity;
import jp.co.eltafen.eltafen.activities.EditInvoiceActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.HomeActivity_MembersInjector;
import jp.co.eltafen.eltafen.activities.InvoiceActivity;
import jp.co.eltafen.eltafen.activities.InvoiceBasicInfoFormActivity;
import jp.co.eltafen.eltafen.activities.InvoiceItemFormActivity;
import jp.co.eltafen.eltafen.activities.InvoicePreviewActivity;
import jp.co.eltafen.eltafen.activities.InvoiceTemplateInfoFormActivity;
import jp.co.eltafen.eltafen.activities.InvoicesActivity;
import jp.co.eltafen.eltafen.activities.MailAuthActivity;
import jp.co.eltafen.eltafen.activities.MailAuthActivity_MembersInjector;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity_MembersInjector;
import jp.co.eltafen.eltafen.activities.base.BaseActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout_MembersInjector;
import jp.co.eltafen.eltafen.activities.base.BaseActivity_MembersInjector;
import jp.co.eltafen.eltafen.activities.final_return.FinalReturnStepsActivity;
import jp.co.eltafen.eltafen.api.ApiClient;
import jp.co.eltafen.eltafen.api.EltafenError;
import jp.co.eltafen.eltafen.api.EltafenError_MembersInjector;
import jp.co.eltafen.eltafen.api.EltafenHurlStack;
import jp.co.eltafen.eltafen.api.MultipartRequest;
import jp.co.eltafen.eltafen.api.MultipartRequestSubscriber;
import jp.co.eltafen.eltafen.api.MultipartRequest_MembersInjector;
import jp.co.eltafen.eltafen.api.NetworkStateReceiver;
import jp.co.eltafen.eltafen.api.NetworkStateReceiver_MembersInjector;
import jp.co.eltafen.eltafen.api.OkHttpApiClient;
import jp.co.eltafen.eltafen.api.OkHttpRequestSubscriber;
import jp.co.eltafen.eltafen.api.OkHttpRequestSubscriber_MembersInjector;
import jp.co.eltafen.eltafen.api.RequestSubscriber;
import jp.co.eltafen.eltafen.api.RequestSubscriber_MembersInjector;
import jp.co.eltafen.eltafen.api.StatusMonitor;
import jp.co.eltafen.eltafen.api.StatusMonitor_MembersInjector;
import jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment;
import jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CompaniesFragment;
import jp.co.eltafen.eltafen.fragments.CompaniesFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CompanyDetailFragment;
import jp.co.eltafen.eltafen.fragments.CompanyDetailFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ConfirmPlanSubscriptionFragment;
import jp.co.eltafen.eltafen.fragments.ConfirmPlanSubscriptionFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreateDealFragment;
import jp.co.eltafen.eltafen.fragments.CreateDealFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceManualPaymentFragment;
import jp.co.eltafen.eltafen.fragments.CreateInvoiceManualPaymentFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment;
import jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreateItemFragment;
import jp.co.eltafen.eltafen.fragments.CreateItemFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreatePartnerFragment;
import jp.co.eltafen.eltafen.fragments.CreatePartnerFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CreatePaymentFragment;
import jp.co.eltafen.eltafen.fragments.CreatePaymentFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.CurrentPlanFragment;
import jp.co.eltafen.eltafen.fragments.DealFragment;
import jp.co.eltafen.eltafen.fragments.DealFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.DealsFragment;
import jp.co.eltafen.eltafen.fragments.DealsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.EditDealFragment;
import jp.co.eltafen.eltafen.fragments.EditInvoiceFragment;
import jp.co.eltafen.eltafen.fragments.EditPaymentFragment;
import jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment;
import jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.FileboxFragment;
import jp.co.eltafen.eltafen.fragments.FileboxFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.HomeFragment;
import jp.co.eltafen.eltafen.fragments.HomeFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoiceBasicInfoFormFragment;
import jp.co.eltafen.eltafen.fragments.InvoiceBasicInfoFormFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoiceFragment;
import jp.co.eltafen.eltafen.fragments.InvoiceFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoiceItemFormFragment;
import jp.co.eltafen.eltafen.fragments.InvoiceItemFormFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoiceListFragment;
import jp.co.eltafen.eltafen.fragments.InvoiceListFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment;
import jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment;
import jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.InvoicesFragment;
import jp.co.eltafen.eltafen.fragments.InvoicesFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ItemsFragment;
import jp.co.eltafen.eltafen.fragments.ItemsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.LoginFragment;
import jp.co.eltafen.eltafen.fragments.LoginFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.MailAuthFragment;
import jp.co.eltafen.eltafen.fragments.MailAuthFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment;
import jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.PartnerFragment;
import jp.co.eltafen.eltafen.fragments.PartnerFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.PartnersFragment;
import jp.co.eltafen.eltafen.fragments.PartnersFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.PasswordResetFragment;
import jp.co.eltafen.eltafen.fragments.PasswordResetFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.PlanChoiceFragment;
import jp.co.eltafen.eltafen.fragments.PlanChoiceFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment;
import jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ReceiptFragment;
import jp.co.eltafen.eltafen.fragments.ReceiptFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment;
import jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ReceiptsFragment;
import jp.co.eltafen.eltafen.fragments.ReceiptsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.ScanSnapFragment;
import jp.co.eltafen.eltafen.fragments.ScanSnapFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.SettingWalletableFragment;
import jp.co.eltafen.eltafen.fragments.SettingWalletableFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.SettingsFragment;
import jp.co.eltafen.eltafen.fragments.SettingsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.SignupFragment;
import jp.co.eltafen.eltafen.fragments.SignupFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.SupportFormFragment;
import jp.co.eltafen.eltafen.fragments.SupportFormFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.WalletTxnsFragment;
import jp.co.eltafen.eltafen.fragments.WalletTxnsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.WalletableFragment;
import jp.co.eltafen.eltafen.fragments.WalletableFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.WalletablesFragment;
import jp.co.eltafen.eltafen.fragments.WalletablesFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment;
import jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment;
import jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.FinalReturnStepsFragment;
import jp.co.eltafen.eltafen.fragments.final_return.FinalReturnStepsFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment;
import jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment;
import jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment;
import jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceManualPaymentTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoicePaymentTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.DealsTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.DealsTabletFragment_MembersInjector;
import jp.co.eltafen.eltafen.fragments.tablet.EditInvoiceTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.InvoicePreviewTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.InvoicesTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.EditTaxRefundBankTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.FinalReturnStepsTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.PreviewStepTabletFragment;
import jp.co.eltafen.eltafen.fragments.tablet.final_return.SubmissionStepTabletFragment;
import jp.co.eltafen.eltafen.stores.AccountItemHistory;
import jp.co.eltafen.eltafen.stores.ApiCache;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator;
import jp.co.eltafen.eltafen.stores.FinalReturnGenerator_MembersInjector;
import jp.co.eltafen.eltafen.stores.ImageStore;
import jp.co.eltafen.eltafen.stores.ImageStore_MembersInjector;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.tools.WebViewHandler;
import jp.co.eltafen.eltafen.tools.WebViewHandler_MembersInjector;
import jp.co.eltafen.eltafen.tools.logger.ConsoleLogger;
import jp.co.eltafen.eltafen.view_models.AuthViewModel;
import jp.co.eltafen.eltafen.view_models.AuthViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel;
import jp.co.eltafen.eltafen.view_models.CompaniesViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal;
import jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal_MembersInjector;
import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel;
import jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel;
import jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel;
import jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel;
import jp.co.eltafen.eltafen.view_models.DealFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.DealViewModel;
import jp.co.eltafen.eltafen.view_models.DealViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.DealsViewModel;
import jp.co.eltafen.eltafen.view_models.DealsViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel;
import jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel;
import jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel;
import jp.co.eltafen.eltafen.view_models.FinalReturnViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.GCMViewModel;
import jp.co.eltafen.eltafen.view_models.GCMViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.HomeViewModel;
import jp.co.eltafen.eltafen.view_models.HomeViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel;
import jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel;
import jp.co.eltafen.eltafen.view_models.InvoiceViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.InvoicesViewModel;
import jp.co.eltafen.eltafen.view_models.InvoicesViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.ItemViewModel;
import jp.co.eltafen.eltafen.view_models.ItemViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.ItemsViewModel;
import jp.co.eltafen.eltafen.view_models.ItemsViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.MailAuthViewModel;
import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel;
import jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel;
import jp.co.eltafen.eltafen.view_models.PartnerFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PartnerViewModel;
import jp.co.eltafen.eltafen.view_models.PartnerViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PartnersViewModel;
import jp.co.eltafen.eltafen.view_models.PartnersViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel;
import jp.co.eltafen.eltafen.view_models.PasswordResetViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel;
import jp.co.eltafen.eltafen.view_models.PaymentFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PermissionViewModel;
import jp.co.eltafen.eltafen.view_models.PermissionViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel;
import jp.co.eltafen.eltafen.view_models.PreviewStepViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.ReceiptViewModel;
import jp.co.eltafen.eltafen.view_models.ReceiptViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel;
import jp.co.eltafen.eltafen.view_models.StepWebViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel;
import jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.SupportFormViewModel;
import jp.co.eltafen.eltafen.view_models.SupportFormViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel;
import jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel;
import jp.co.eltafen.eltafen.view_models.WalletableViewModel_MembersInjector;
import jp.co.eltafen.eltafen.view_models.WalletablesViewModel;
import jp.co.eltafen.eltafen.view_models.WalletablesViewModel_MembersInjector;
import jp.co.eltafen.eltafen.views.CreateInvoiceListFooter;
import jp.co.eltafen.eltafen.views.CreateInvoiceListFooter_MembersInjector;
import jp.co.eltafen.eltafen.views.CreateInvoiceListHeader;
import jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter;
import jp.co.eltafen.eltafen.views.CreateInvoicePaymentListHeader;
import jp.co.eltafen.eltafen.views.InvoiceListFooter;
import jp.co.eltafen.eltafen.views.InvoiceListFooter_MembersInjector;
import jp.co.eltafen.eltafen.views.UploadLimitBanner;
import jp.co.eltafen.eltafen.views.UploadLimitBanner_MembersInjector;
import jp.co.eltafen.eltafen.views.adapters.AccountItemSelectablesAdapter;
import jp.co.eltafen.eltafen.views.adapters.DetailsListAdapter;
import jp.co.eltafen.eltafen.views.adapters.DetailsListAdapter_MembersInjector;
import jp.co.eltafen.eltafen.views.adapters.DetailsListTabletAdapter;
import jp.co.eltafen.eltafen.views.adapters.DetailsListTabletAdapter_MembersInjector;
import jp.co.eltafen.eltafen.views.adapters.MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder;
import jp.co.eltafen.eltafen.views.adapters.MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder_MembersInjector;
import jp.co.eltafen.eltafen.views.adapters.ReceiptAdapter;
import jp.co.eltafen.eltafen.views.adapters.ReceiptAdapter_MembersInjector;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnAdapter;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder;
import jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView;
import jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.preview.PreviewPartialView;
import jp.co.eltafen.eltafen.views.final_return.preview.PreviewPartialView_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.submission.PrepareDocumentView;
import jp.co.eltafen.eltafen.views.final_return.submission.PrepareDocumentView_MembersInjector;
import jp.co.eltafen.eltafen.views.final_return.submission.SubmissionPartialStepView;
import jp.co.eltafen.eltafen.views.final_return.submission.SubmissionPartialStepView_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.ChargeSplashDialog;
import jp.co.eltafen.eltafen.views.widgets.ChargeSplashDialog_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.FirstAccessDialog;
import jp.co.eltafen.eltafen.views.widgets.FreeAccountExpiredAlert;
import jp.co.eltafen.eltafen.views.widgets.Salad;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient_MembersInjector;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebViewClient;
import jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebViewClient_MembersInjector;

/**
 * Every field below is assigned once by the three initialize methods and afterwards only read by
 * the inject overloads. Sharing is per component object. Two components built from separate
 * builders would each create their own CurrentUser, ApiClient, ErrorDisplayer and other scoped
 * instances, and classes injected from one would hold none of the other's objects.
 */
public final class DaggerEltafenComponent implements  EltafenComponent {
  /**
   * Root of the graph. Its factory receives only the builder's androidModule, and every provider
   * below that needs a Context reads this field. That is why it is the first assignment in
   * initializeCore.
   */
  private Provider<Context> provideApplicationContextProvider;
  /**
   * One CurrentUser per component, built from the Context. It goes to ApiClient's factory and to
   * many injectors, so a fragment, a view model and the ApiClient reached from this component all
   * hold the same user object.
   */
  private Provider<CurrentUser> provideCurrentUserProvider;
  /**
   * Scoped HTTP stack built from the Context. RequestQueue's factory and the
   * WebViewHandlerFragment injector are its only readers in this class.
   */
  private Provider<EltafenHurlStack> provideEltafenHurlStackProvider;
  /**
   * Scoped queue built from the Context and the HTTP stack. It is read only by ApiClient's factory
   * and by RequestSubscriber's injector.
   */
  private Provider<RequestQueue> provideRequestQueueProvider;
  /**
   * Scoped ApiClient. Its first get() pulls CurrentUser and RequestQueue, and RequestQueue in turn
   * pulls the Context and the HTTP stack. Whichever injection reaches it first therefore triggers
   * that whole chain once. Later get() calls return the cached client without calling the module
   * again.
   */
  private Provider<ApiClient> provideApiClientProvider;
  /**
   * Scoped AuthViewModel whose factory gets only the module. One instance goes to base activities,
   * HomeActivity, the login, signup, settings, company detail and final-return-steps fragments,
   * ErrorDisplayer, CurrentPlanViewModel and RequestSubscriber. State held on it is visible to all
   * of them.
   */
  private Provider<AuthViewModel> provideAuthViewModelProvider;
  /**
   * Scoped and built from the module alone. Its OkHttpApiClient member is set only if something
   * passes the instance to inject(StatusMonitor). Receiving the monitor through a BaseActivity
   * injection does not run that injector on it.
   */
  private Provider<StatusMonitor> provideStatusMonitorProvider;
  /**
   * Injector for BaseActivity's own three providers. It is the parent of the drawer and
   * MailAuthActivity injectors and the delegate of several plain activity injectors. It must
   * therefore be assigned before any of them.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  /**
   * Scoped. Its only reader here is the BaseActivityWithDrawerLayout injector, so every drawer
   * activity, including those that delegate to that injector, shares one instance.
   */
  private Provider<DrawerActivityViewModel> provideDrawerActivityViewModelProvider;
  /**
   * The spelling "provice" matches the factory class
   * EltafenModule_ProviceCurrentPlanViewModelFactory used to build it.
   */
  private Provider<CurrentPlanViewModel> proviceCurrentPlanViewModelProvider;
  /**
   * Scoped ErrorDisplayer shared by most fragment injectors, CreateInvoiceListFooter and the
   * matched wallet transaction view holder. Its own AuthViewModel and Salad members are applied
   * only when the instance is passed to inject(ErrorDisplayer).
   */
  private Provider<ErrorDisplayer> provideErrorDisplayerProvider;
  /**
   * Built on baseActivityMembersInjector as parent. It in turn serves as parent for HomeActivity
   * and as delegate for InvoicesActivity and FinalReturnStepsActivity.
   */
  private MembersInjector<BaseActivityWithDrawerLayout> baseActivityWithDrawerLayoutMembersInjector;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private Provider<ApiCache> provideApiCacheProvider;
  private Provider<CompaniesViewModel> provideCompaniesViewModelProvider;
  private MembersInjector<CompaniesFragment> companiesFragmentMembersInjector;
  private MembersInjector<ConfirmPlanSubscriptionFragment>
      confirmPlanSubscriptionFragmentMembersInjector;
  private Provider<DealFormViewModel> provideDealFormViewModelProvider;
  /**
   * Scoped history built from the Context. The create-deal, account-item-selectables and
   * invoice-item-form fragments share it, so entries recorded through one are held by the object
   * the others see.
   */
  private Provider<AccountItemHistory> provideAccountItemHistoryProvider;
  /**
   * Scoped Picasso built from the Context. The deal, create-deal, receipt, receipt-upload and
   * original-receipt-confirm fragments and ReceiptAdapter all receive it, so they share one image
   * loader and its memory cache.
   */
  private Provider<Picasso> provideImageLoaderProvider;
  private MembersInjector<CreateDealFragment> createDealFragmentMembersInjector;
  private Provider<PartnerFormViewModel> providePartnerFormViewModelProvider;
  private MembersInjector<CreatePartnerFragment> createPartnerFragmentMembersInjector;
  private Provider<DealViewModel> provideDealViewModelProvider;
  /**
   * Scoped and built from the module alone. DealFragment's injector is its only reader.
   */
  private Provider<FirstAccessDialog> provideFirstAccessDialogProvider;
  private MembersInjector<DealFragment> dealFragmentMembersInjector;
  private Provider<DealsViewModel> provideDealsViewModelProvider;
  /**
   * Scoped alert built from the Context and CurrentUser. DealsFragment and HomeFragment receive
   * the same instance.
   */
  private Provider<FreeAccountExpiredAlert> providesFreeAccountExpiredAlertProvider;
  private MembersInjector<DealsFragment> dealsFragmentMembersInjector;
  private MembersInjector<DealsTabletFragment> dealsTabletFragmentMembersInjector;
  /**
   * delegatingTo requires EditDealFragment to be a CreateDealFragment subtype. An edit fragment
   * receives exactly the create fragment's five providers and nothing of its own.
   */
  private MembersInjector<EditDealFragment> editDealFragmentMembersInjector;
  private Provider<FileboxViewModel> provideFileboxViewModelProvider;
  /**
   * Scoped lock manager built from the module alone. It is shared by the filebox, home,
   * receipt-upload, invoice-preview, preview-step and submission-step fragments and by
   * PrepareDocumentView and DocumentCheckView.
   */
  private Provider<PasscodeLockManager> providePasscodeLockManagerProvider;
  private MembersInjector<FileboxFragment> fileboxFragmentMembersInjector;
  private MembersInjector<ReceiptsFragment> receiptsFragmentMembersInjector;
  private Provider<HomeViewModel> provideHomeViewModelProvider;
  private Provider<GCMViewModel> provideGCMViewModelProvider;
  private Provider<FinalReturnViewModel> provideFinalReturnViewModelProvider;
  /**
   * Not scoped, so each get() runs androidModule's method again. HomeFragment, SignupFragment,
   * WalletTxnsFragment, GCMViewModel, EltafenApplication and FinalReturnViewModel read it. Whether
   * they see one SharedPreferences object or several is decided by that module method.
   */
  private Provider<SharedPreferences> provideDefaultSharedPreferencesProvider;
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;
  private Provider<ItemViewModel> provideItemViewModelProvider;
  private MembersInjector<CreateItemFragment> createItemFragmentMembersInjector;
  private Provider<PaymentFormViewModel> providePaymentFormViewModelProvider;
  private MembersInjector<CreatePaymentFragment> createPaymentFragmentMembersInjector;
  private MembersInjector<EditPaymentFragment> editPaymentFragmentMembersInjector;
  private Provider<ItemsViewModel> provideItemsViewModelProvider;
  private MembersInjector<ItemsFragment> itemsFragmentMembersInjector;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private Provider<MailAuthViewModel> provideMailAuthViewModelProvider;
  private MembersInjector<MailAuthFragment> mailAuthFragmentMembersInjector;
  private MembersInjector<MailAuthActivity> mailAuthActivityMembersInjector;
  private Provider<PartnerViewModel> providePartnerViewModelProvider;
  private MembersInjector<PartnerFragment> partnerFragmentMembersInjector;
  private Provider<PartnersViewModel> providePartnersViewModelProvider;
  private MembersInjector<PartnersFragment> partnersFragmentMembersInjector;
  private Provider<PasswordResetViewModel> providePasswordResetViewModelProvider;
  private MembersInjector<PasswordResetFragment> passwordResetFragmentMembersInjector;
  private MembersInjector<PlanSubscriptionFragment> planSubscriptionFragmentMembersInjector;
  private Provider<ReceiptViewModel> provideReceiptViewModelProvider;
  /**
   * Scoped store built from the module with no Context. Its Context member is filled only through
   * inject(ImageStore). The receipt and receipt-upload fragments and ReceiptUploadViewModel share
   * the instance.
   */
  private Provider<ImageStore> provideImageStoreProvider;
  /**
   * Scoped and built from the module alone. It is shared by ErrorDisplayer and the receipt,
   * receipt-upload and scan-snap fragments.
   */
  private Provider<Salad> provideSaladProvider;
  private MembersInjector<ReceiptFragment> receiptFragmentMembersInjector;
  private Provider<ReceiptUploadViewModel> provideReceiptUploadViewModelProvider;
  private MembersInjector<ReceiptUploadFragment> receiptUploadFragmentMembersInjector;
  private Provider<WalletablesViewModel> provideWalletablesViewModelProvider;
  private MembersInjector<WalletablesSearchFragment> walletablesSearchFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<SignupFragment> signupFragmentMembersInjector;
  private Provider<SupportFormViewModel> provideSupportFormViewModelProvider;
  private MembersInjector<SupportFormFragment> supportFormFragmentMembersInjector;
  private MembersInjector<WebViewHandlerFragment> webViewHandlerFragmentMembersInjector;
  private Provider<WalletableViewModel> provideWalletableViewModelProvider;
  private MembersInjector<SettingWalletableFragment> settingWalletableFragmentMembersInjector;
  private MembersInjector<WalletableFragment> walletableFragmentMembersInjector;
  private MembersInjector<WalletablesFragment> walletablesFragmentMembersInjector;
  private Provider<WalletTxnsViewModel> provideWalletTxnsViewModelProvider;
  private MembersInjector<WalletTxnsFragment> walletTxnsFragmentMembersInjector;
  /**
   * Scoped generator built from the Context. AuthViewModel, PreviewStepFragment,
   * PrepareDocumentView and DocumentCheckView share it. Its ApiClient and CurrentUser members are
   * applied only through inject(FinalReturnGenerator).
   */
  private Provider<FinalReturnGenerator> provideFinalReturnGeneratorProvider;
  private MembersInjector<AuthViewModel> authViewModelMembersInjector;
  private MembersInjector<CompaniesViewModel> companiesViewModelMembersInjector;
  private MembersInjector<CurrentPlanViewModel> currentPlanViewModelMembersInjector;
  private MembersInjector<DealsViewModel> dealsViewModelMembersInjector;
  private MembersInjector<DealViewModel> dealViewModelMembersInjector;
  private MembersInjector<DealFormViewModel> dealFormViewModelMembersInjector;
  private MembersInjector<FileboxViewModel> fileboxViewModelMembersInjector;
  private MembersInjector<GCMViewModel> gCMViewModelMembersInjector;
  private MembersInjector<HomeViewModel> homeViewModelMembersInjector;
  private MembersInjector<ItemViewModel> itemViewModelMembersInjector;
  private MembersInjector<ItemsViewModel> itemsViewModelMembersInjector;
  private MembersInjector<PartnerFormViewModel> partnerFormViewModelMembersInjector;
  private MembersInjector<PartnerViewModel> partnerViewModelMembersInjector;
  private MembersInjector<PartnersViewModel> partnersViewModelMembersInjector;
  private MembersInjector<PaymentFormViewModel> paymentFormViewModelMembersInjector;
  private MembersInjector<PasswordResetViewModel> passwordResetViewModelMembersInjector;
  private MembersInjector<ReceiptViewModel> receiptViewModelMembersInjector;
  private MembersInjector<ReceiptUploadViewModel> receiptUploadViewModelMembersInjector;
  private MembersInjector<SupportFormViewModel> supportFormViewModelMembersInjector;
  private MembersInjector<WalletTxnsViewModel> walletTxnsViewModelMembersInjector;
  /**
   * Scoped handler assigned in initializeFeatures, ahead of all its readers there and in
   * initializeServices. Those readers are WalletableViewModel, StepWebViewFragment,
   * StepWebViewModel, both web view clients, FinalReturnStepsViewModel and
   * SubmissionStepViewModel.
   */
  private Provider<WebViewHandler> provideWebViewHandlerProvider;
  private MembersInjector<WalletableViewModel> walletableViewModelMembersInjector;
  private MembersInjector<WalletablesViewModel> walletablesViewModelMembersInjector;
  private MembersInjector<DetailsListAdapter> detailsListAdapterMembersInjector;
  private MembersInjector<DetailsListTabletAdapter> detailsListTabletAdapterMembersInjector;
  private MembersInjector<ErrorDisplayer> errorDisplayerMembersInjector;
  private MembersInjector<EltafenError> eltafenErrorMembersInjector;
  private MembersInjector<EltafenApplication> eltafenApplicationMembersInjector;
  private MembersInjector<MultipartRequest> multipartRequestMembersInjector;
  private MembersInjector<RequestSubscriber> requestSubscriberMembersInjector;
  /**
   * Holds the RequestSubscriber injector under another type, so a MultipartRequestSubscriber gets
   * the same four providers.
   */
  private MembersInjector<MultipartRequestSubscriber> multipartRequestSubscriberMembersInjector;
  private MembersInjector<NetworkStateReceiver> networkStateReceiverMembersInjector;
  private MembersInjector<ReceiptAdapter> receiptAdapterMembersInjector;
  private MembersInjector<AccountItemSelectablesActivity> accountItemSelectablesActivityMembersInjector;
  private MembersInjector<AccountItemSelectablesFragment> accountItemSelectablesFragmentMembersInjector;
  private MembersInjector<ScanSnapFragment> scanSnapFragmentMembersInjector;
  private MembersInjector<PlanChoiceFragment> planChoiceFragmentMembersInjector;
  private MembersInjector<WalletTxnViewHolder> walletTxnViewHolderMembersInjector;
  private MembersInjector<ChargeSplashDialog> chargeSplashDialogMembersInjector;
  private MembersInjector<InvoicesActivity> invoicesActivityMembersInjector;
  private Provider<InvoicesViewModel> provideInvoicesViewModelProvider;
  private MembersInjector<InvoicesFragment> invoicesFragmentMembersInjector;
  private MembersInjector<InvoicesTabletFragment> invoicesTabletFragmentMembersInjector;
  private MembersInjector<InvoicesViewModel> invoicesViewModelMembersInjector;
  private MembersInjector<InvoiceActivity> invoiceActivityMembersInjector;
  private Provider<InvoiceViewModel> provideInvoiceViewModelProvider;
  private MembersInjector<InvoiceFragment> invoiceFragmentMembersInjector;
  private MembersInjector<InvoiceListFooter> invoiceListFooterMembersInjector;
  private MembersInjector<InvoiceViewModel> invoiceViewModelMembersInjector;
  /**
   * The field name follows its factory class, while the type it provides is InvoiceFormViewModel.
   */
  private Provider<InvoiceFormViewModel> provideCreateInvoiceViewModelProvider;
  private MembersInjector<CreateInvoiceFragment> createInvoiceFragmentMembersInjector;
  private MembersInjector<CreateInvoiceTabletFragment> createInvoiceTabletFragmentMembersInjector;
  private MembersInjector<InvoiceFormViewModel> invoiceFormViewModelMembersInjector;
  private MembersInjector<CreateInvoiceListFooter> createInvoiceListFooterMembersInjector;
  private MembersInjector<InvoiceItemFormActivity> invoiceItemFormActivityMembersInjector;
  private Provider<InvoiceItemFormViewModel> provideInvoiceItemFormViewModelProvider;
  private MembersInjector<InvoiceItemFormFragment> invoiceItemFormFragmentMembersInjector;
  private MembersInjector<InvoiceItemFormViewModel> invoiceItemFormViewModelMembersInjector;
  private MembersInjector<InvoiceBasicInfoFormActivity> invoiceBasicInfoFormActivityMembersInjector;
  private Provider<InvoiceBasicInfoFormViewModel> provideInvoiceBasicInfoFormViewModelProvider;
  private MembersInjector<InvoiceBasicInfoFormFragment> invoiceBasicInfoFormFragmentMembersInjector;
  private MembersInjector<InvoiceTemplateInfoFormActivity> invoiceTemplateInfoFormActivityMembersInjector;
  private Provider<InvoiceTemplateInfoFormViewModel> provideInvoiceTemplateInfoFormViewModelProvider;
  private MembersInjector<InvoiceTemplateInfoFormFragment> invoiceTemplateInfoFormFragmentMembersInjector;
  private MembersInjector<InvoicePreviewActivity> invoicePreviewActivityMembersInjector;
  private Provider<InvoicePreviewViewModel> provideInvoicePreviewViewModelProvider;
  private MembersInjector<InvoicePreviewFragment> invoicePreviewFragmentMembersInjector;
  private MembersInjector<InvoicePreviewTabletFragment> invoicePreviewTabletFragmentMembersInjector;
  private MembersInjector<InvoicePreviewViewModel> invoicePreviewViewModelMembersInjector;
  private MembersInjector<EditInvoiceActivity> editInvoiceActivityMembersInjector;
  private MembersInjector<EditInvoiceFragment> editInvoiceFragmentMembersInjector;
  private MembersInjector<EditInvoiceTabletFragment> editInvoiceTabletFragmentMembersInjector;
  private MembersInjector<CreateInvoicePaymentActivity> createInvoicePaymentActivityMembersInjector;
  private Provider<CreateInvoicePaymentViewModel> provideCreateInvoicePaymentViewModelProvider;
  private MembersInjector<CreateInvoicePaymentFragment> createInvoicePaymentFragmentMembersInjector;
  private MembersInjector<MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder>
      matchedWalletTxnViewHolderMembersInjector;
  private MembersInjector<CreateInvoicePaymentTabletFragment>
      createInvoicePaymentTabletFragmentMembersInjector;
  private MembersInjector<CreateInvoicePaymentViewModel> createInvoicePaymentViewModelMembersInjector;
  private MembersInjector<CreateInvoiceManualPaymentActivity>
      createInvoiceManualPaymentActivityMembersInjector;
  private Provider<CreateInvoiceManualPaymentViewModel>
      provideCreateInvoiceManualPaymentViewModelProvider;
  private MembersInjector<CreateInvoiceManualPaymentFragment>
      createInvoiceManualPaymentFragmentMembersInjector;
  private MembersInjector<CreateInvoiceManualPaymentTabletFragment>
      createInvoiceManualPaymentTabletFragmentMembersInjector;
  private MembersInjector<CreateInvoiceManualPaymentViewModel>
      createInvoiceManualPaymentViewModelMembersInjector;
  /**
   * Scoped client built from the module alone. StatusMonitor's injector is its only reader here.
   */
  private Provider<OkHttpApiClient> provideOkHttpApiClientProvider;
  private MembersInjector<StatusMonitor> statusMonitorMembersInjector;
  /**
   * Scoped OkHttpClient, read only by OkHttpRequestSubscriber's injector.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private MembersInjector<OkHttpRequestSubscriber> okHttpRequestSubscriberMembersInjector;
  /**
   * Not scoped, like the invoice view model providers. Each OriginalReceiptConfirmFragment
   * injection asks the module for a view model.
   */
  private Provider<OriginalReceiptConfirmViewModel> proviceOriginalReceiptConfirmViewModelProvider;
  private MembersInjector<OriginalReceiptConfirmFragment>
      originalReceiptConfirmFragmentMembersInjector;
  private MembersInjector<OriginalReceiptConfirmViewModel>
      originalReceiptConfirmViewModelMembersInjector;
  private MembersInjector<DrawerActivityViewModel> drawerActivityViewModelMembersInjector;
  private MembersInjector<FinalReturnStepsActivity> finalReturnStepsActivityMembersInjector;
  private Provider<FinalReturnStepsViewModel> provideFinalReturnStepsViewModelProvider;
  private MembersInjector<FinalReturnStepsFragment> finalReturnStepsFragmentMembersInjector;
  private MembersInjector<FinalReturnStepsTabletFragment>
      finalReturnStepsTabletFragmentMembersInjector;
  private MembersInjector<WebViewHandler> webViewHandlerMembersInjector;
  private Provider<StepWebViewModel> provideStepWebViewModelProvider;
  private MembersInjector<StepWebViewFragment> stepWebViewFragmentMembersInjector;
  private MembersInjector<StepWebViewModel> stepWebViewModelMembersInjector;
  /**
   * Scoped logger, read only by EltafenWebViewClient's injector.
   */
  private Provider<ConsoleLogger> provideConsoleLoggerProvider;
  private MembersInjector<EltafenWebViewClient> eltafenWebViewClientMembersInjector;
  private MembersInjector<EltafenWebChromeClient> eltafenWebChromeClientMembersInjector;
  private MembersInjector<FinalReturnStepsViewModel> finalReturnStepsViewModelMembersInjector;
  private MembersInjector<FinalReturnViewModel> finalReturnViewModelMembersInjector;
  private Provider<PreviewStepViewModel> providePreviewStepViewModelProvider;
  private MembersInjector<PreviewStepFragment> previewStepFragmentMembersInjector;
  private MembersInjector<PreviewStepTabletFragment> previewStepTabletFragmentMembersInjector;
  private MembersInjector<PreviewStepViewModel> previewStepViewModelMembersInjector;
  private MembersInjector<FinalReturnGenerator> finalReturnGeneratorMembersInjector;
  private Provider<EditTaxRefundBankViewModel> provideEditTaxRefundBankViewModelProvider;
  private MembersInjector<EditTaxRefundBankFragment> editTaxRefundBankFragmentMembersInjector;
  private MembersInjector<EditTaxRefundBankTabletFragment>
      editTaxRefundBankTabletFragmentMembersInjector;
  private MembersInjector<EditTaxRefundBankViewModel> editTaxRefundBankViewModelMembersInjector;
  private Provider<SubmissionStepViewModel> provideSubmissionStepViewModelProvider;
  private MembersInjector<SubmissionStepFragment> submissionStepFragmentMembersInjector;
  private MembersInjector<SubmissionStepTabletFragment> submissionStepTabletFragmentMembersInjector;
  private MembersInjector<SubmissionStepViewModel> submissionStepViewModelMembersInjector;
  private MembersInjector<SubmissionPartialStepView> submissionPartialStepViewMembersInjector;
  private MembersInjector<PrepareDocumentView> prepareDocumentViewMembersInjector;
  private MembersInjector<PreviewPartialView> previewPartialViewMembersInjector;
  private MembersInjector<DocumentCheckView> documentCheckViewMembersInjector;
  private MembersInjector<ImageStore> imageStoreMembersInjector;
  /**
   * Scoped. CompanyDetailFragment receives it, and its own ApiClient, ApiCache and CurrentUser
   * members apply only through inject(CompanyDetailViewModal).
   */
  private Provider<CompanyDetailViewModal> provideCompanyDetailViewModalProvider;
  private MembersInjector<CompanyDetailFragment> companyDetailFragmentMembersInjector;
  private MembersInjector<CompanyDetailViewModal> companyDetailViewModalMembersInjector;
  private MembersInjector<InvoiceListFragment> invoiceListFragmentMembersInjector;
  private Provider<PermissionViewModel> providePermissionViewModelProvider;
  private MembersInjector<PermissionActivity> permissionActivityMembersInjector;
  private MembersInjector<PermissionViewModel> permissionViewModelMembersInjector;
  private MembersInjector<UploadLimitBanner> uploadLimitBannerMembersInjector;

  /**
   * The call order is required. initializeFeatures reads ApiClient, ApiCache, Salad, DealViewModel
   * and the base activity injectors set by initializeCore. initializeServices reads WebViewHandler
   * and the WebViewHandlerFragment injector set by the first two. Another order would pass
   * still-null fields into factories and injectors.
   */
  DaggerEltafenComponent(DaggerEltafenComponent$Builder builder)  {  
    // This check runs only when assertions are enabled. Otherwise a null builder surfaces as a
    // NullPointerException at the first builder.androidModule read in initializeCore.
    assert builder != null;
    initializeCore(builder);
    initializeFeatures(builder);
    initializeServices(builder);
  }

  /**
   * Returns a new, empty builder on each call. Its build() throws IllegalStateException unless
   * androidModule was supplied, and fills in a fresh EltafenModule when none was set.
   */
  public static DaggerEltafenComponent$Builder builder() {  
    return new DaggerEltafenComponent$Builder();
  }


  /**
   * Sets up the HTTP chain first (Context, CurrentUser, stack, queue, ApiClient), then the shared
   * view models and the injectors for activities, most fragments and the first view models.
   * Nothing is created here, because each ScopedProvider defers its factory until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initializeCore(final DaggerEltafenComponent$Builder builder) {


    // Reads builder.androidModule, which build() guarantees is non-null. Every provider below that
    // needs a Context depends on this assignment coming first.
    this.provideApplicationContextProvider = ScopedProvider.create(AndroidModule_ProvideApplicationContextFactory.create(builder.androidModule));

    // Needs the Context provider assigned just above. Moving this line above it would hand the
    // factory a null field instead of a provider.
    this.provideCurrentUserProvider = ScopedProvider.create(EltafenModule_ProvideCurrentUserFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    this.provideEltafenHurlStackProvider = ScopedProvider.create(EltafenModule_ProvideEltafenHurlStackFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    // The RequestQueue is built on the scoped EltafenHurlStack. Because WebViewHandlerFragment also
    // receives provideEltafenHurlStackProvider directly, it holds the very stack instance that backs
    // this queue.
    this.provideRequestQueueProvider = ScopedProvider.create(EltafenModule_ProvideRequestQueueFactory.create(builder.eltafenModule, provideApplicationContextProvider, provideEltafenHurlStackProvider));

    // Depends on both the CurrentUser and RequestQueue providers, so it must follow them. Example:
    // the first inject(BaseActivity) calls get() on this provider. That in turn creates the
    // Context, CurrentUser, the stack and the queue before the client, and a second BaseActivity
    // injection reuses all five cached objects.
    this.provideApiClientProvider = ScopedProvider.create(EltafenModule_ProvideApiClientFactory.create(builder.eltafenModule, provideCurrentUserProvider, provideRequestQueueProvider));

    // No provider is passed to this factory. The members that AuthViewModel's injector lists are
    // therefore set only when the instance goes through inject(AuthViewModel).
    this.provideAuthViewModelProvider = ScopedProvider.create(EltafenModule_ProvideAuthViewModelFactory.create(builder.eltafenModule));

    this.provideStatusMonitorProvider = ScopedProvider.create(EltafenModule_ProvideStatusMonitorFactory.create(builder.eltafenModule));

    // noOp() as the first argument means no superclass members are injected before BaseActivity's
    // own. A BaseActivity injection therefore drives the ApiClient chain and creates the
    // AuthViewModel and StatusMonitor if nothing has yet.
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(
        MembersInjectors.noOp(), provideApiClientProvider, provideAuthViewModelProvider, provideStatusMonitorProvider);

    this.provideDrawerActivityViewModelProvider = ScopedProvider.create(EltafenModule_ProvideDrawerActivityViewModelFactory.create(builder.eltafenModule));

    this.proviceCurrentPlanViewModelProvider = ScopedProvider.create(EltafenModule_ProviceCurrentPlanViewModelFactory.create(builder.eltafenModule));

    // Assigned before its first reader, the drawer injector a few lines down, and before every
    // fragment injector that takes it.
    this.provideErrorDisplayerProvider = ScopedProvider.create(EltafenModule_ProvideErrorDisplayerFactory.create(builder.eltafenModule));

    // The parent is baseActivityMembersInjector, so a drawer activity receives BaseActivity's
    // three providers first and then these four. The CurrentPlanViewModel here is the same scoped
    // object the plan, deals, receipts, settings and final-return fragments get.
    this.baseActivityWithDrawerLayoutMembersInjector = BaseActivityWithDrawerLayout_MembersInjector.create(
        baseActivityMembersInjector,
        provideCurrentUserProvider,
        provideDrawerActivityViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideErrorDisplayerProvider);

    // Three-level chain: 3 providers from BaseActivity, 4 from the drawer layout and 1 here, so a
    // HomeActivity injection reads 8 providers. AuthViewModel is passed at two of the levels, but
    // the scoped provider returns the same object both times.
    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(baseActivityWithDrawerLayoutMembersInjector, provideAuthViewModelProvider);

    // ApiCache is built from the scoped ApiClient, so it must follow provideApiClientProvider. The
    // same instance is shared by CompaniesFragment, the form view models, WalletTxnViewHolder,
    // EltafenApplication, AccountItemSelectablesFragment and CompanyDetailViewModal.
    this.provideApiCacheProvider = ScopedProvider.create(EltafenModule_ProvideApiCacheFactory.create(builder.eltafenModule, provideApiClientProvider));

    // Scoped. CompaniesFragment is its only receiver, and the view model's ApiClient arrives only
    // through inject(CompaniesViewModel).
    this.provideCompaniesViewModelProvider = ScopedProvider.create(EltafenModule_ProvideCompaniesViewModelFactory.create(builder.eltafenModule));

    // Reads the ApiCache provider assigned just above. CompaniesFragment gets the shared cache and
    // user plus its view model and ErrorDisplayer.
    this.companiesFragmentMembersInjector = CompaniesFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideApiCacheProvider, provideCurrentUserProvider, provideCompaniesViewModelProvider, provideErrorDisplayerProvider);

    // This fragment has no view model of its own. It gets the shared CurrentPlanViewModel and
    // ErrorDisplayer.
    this.confirmPlanSubscriptionFragmentMembersInjector = ConfirmPlanSubscriptionFragment_MembersInjector.create(
        MembersInjectors.noOp(), proviceCurrentPlanViewModelProvider, provideErrorDisplayerProvider);

    // Not wrapped in ScopedProvider. Each CreateDealFragment (and EditDealFragment, by delegation)
    // injection calls the module method again, and this component keeps no copy. Whether a new
    // object comes back each time is up to EltafenModule.
    this.provideDealFormViewModelProvider = EltafenModule_ProvideDealFormViewModelFactory.create(builder.eltafenModule);

    this.provideAccountItemHistoryProvider = ScopedProvider.create(EltafenModule_ProvideAccountItemHistoryFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    this.provideImageLoaderProvider = ScopedProvider.create(EltafenModule_ProvideImageLoaderFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    // Mixes the unscoped form view model with scoped collaborators. Two CreateDealFragment
    // injections share one ErrorDisplayer, history, image loader and CurrentUser, but call the
    // module twice for the form view model.
    this.createDealFragmentMembersInjector = CreateDealFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideDealFormViewModelProvider,
        provideErrorDisplayerProvider,
        provideAccountItemHistoryProvider,
        provideImageLoaderProvider,
        provideCurrentUserProvider);

    // Scoped, unlike the deal form view model, so every CreatePartnerFragment injection gets one
    // partner form view model.
    this.providePartnerFormViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePartnerFormViewModelFactory.create(builder.eltafenModule));

    this.createPartnerFragmentMembersInjector = CreatePartnerFragment_MembersInjector.create(
        MembersInjectors.noOp(), providePartnerFormViewModelProvider, provideErrorDisplayerProvider);

    // Scoped DealViewModel, shared by DealFragment and both details list adapters, so an adapter
    // and the fragment hold the same instance.
    this.provideDealViewModelProvider = ScopedProvider.create(EltafenModule_ProvideDealViewModelFactory.create(builder.eltafenModule));

    this.provideFirstAccessDialogProvider = ScopedProvider.create(EltafenModule_ProvideFirstAccessDialogFactory.create(builder.eltafenModule));

    // Five providers, including the first-access dialog that no other injector in this class
    // receives.
    this.dealFragmentMembersInjector = DealFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideDealViewModelProvider,
        provideFirstAccessDialogProvider,
        provideErrorDisplayerProvider,
        provideImageLoaderProvider,
        provideCurrentUserProvider);

    this.provideDealsViewModelProvider = ScopedProvider.create(EltafenModule_ProvideDealsViewModelFactory.create(builder.eltafenModule));

    // Built from the Context and CurrentUser providers, both assigned earlier in this method, so
    // this line cannot move above them.
    this.providesFreeAccountExpiredAlertProvider = ScopedProvider.create(EltafenModule_ProvidesFreeAccountExpiredAlertFactory.create(builder.eltafenModule, provideApplicationContextProvider, provideCurrentUserProvider));

    // The deals fragment gets five providers. The tablet injector below passes only the view model
    // and ErrorDisplayer, so DealsTabletFragment does not get the plan view model, user or alert
    // through this component.
    this.dealsFragmentMembersInjector = DealsFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideDealsViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideCurrentUserProvider,
        provideErrorDisplayerProvider,
        providesFreeAccountExpiredAlertProvider);

    // Built with createInjector rather than create, and with a noOp parent. None of
    // DealsFragment's providers are included in this injector.
    this.dealsTabletFragmentMembersInjector = DealsTabletFragment_MembersInjector.createInjector(
        MembersInjectors.noOp(), provideDealsViewModelProvider, provideErrorDisplayerProvider);

    // createDealFragmentMembersInjector must already be assigned here. An edit injection then runs
    // exactly the create-deal steps.
    this.editDealFragmentMembersInjector = MembersInjectors.delegatingTo(createDealFragmentMembersInjector);

    // Scoped. FileboxFragment, ReceiptsFragment and UploadLimitBanner share one FileboxViewModel.
    this.provideFileboxViewModelProvider = ScopedProvider.create(EltafenModule_ProvideFileboxViewModelFactory.create(builder.eltafenModule));

    this.providePasscodeLockManagerProvider = ScopedProvider.create(EltafenModule_ProvidePasscodeLockManagerFactory.create(builder.eltafenModule));

    // Takes the lock manager assigned just above, plus the user, view model and ErrorDisplayer.
    this.fileboxFragmentMembersInjector = FileboxFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideCurrentUserProvider, provideFileboxViewModelProvider, provideErrorDisplayerProvider, providePasscodeLockManagerProvider);

    this.receiptsFragmentMembersInjector = ReceiptsFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideFileboxViewModelProvider, proviceCurrentPlanViewModelProvider, provideErrorDisplayerProvider);

    // HomeViewModel, GCMViewModel and FinalReturnViewModel are scoped, and HomeFragment's injector
    // is the only reader of their providers here.
    this.provideHomeViewModelProvider = ScopedProvider.create(EltafenModule_ProvideHomeViewModelFactory.create(builder.eltafenModule));

    this.provideGCMViewModelProvider = ScopedProvider.create(EltafenModule_ProvideGCMViewModelFactory.create(builder.eltafenModule));

    this.provideFinalReturnViewModelProvider = ScopedProvider.create(EltafenModule_ProvideFinalReturnViewModelFactory.create(builder.eltafenModule));

    // Not wrapped in ScopedProvider, and built from androidModule rather than eltafenModule. Each
    // get() runs the module method.
    this.provideDefaultSharedPreferencesProvider = AndroidModule_ProvideDefaultSharedPreferencesFactory.create(builder.androidModule);

    // Largest injector in this class, with nine providers. It must follow every assignment it
    // reads, including SharedPreferences and the lock manager just above.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideHomeViewModelProvider,
        provideGCMViewModelProvider,
        provideFinalReturnViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideDefaultSharedPreferencesProvider,
        provideCurrentUserProvider,
        provideErrorDisplayerProvider,
        providesFreeAccountExpiredAlertProvider,
        providePasscodeLockManagerProvider);

    // Scoped. CreateItemFragment is its only receiver.
    this.provideItemViewModelProvider = ScopedProvider.create(EltafenModule_ProvideItemViewModelFactory.create(builder.eltafenModule));

    this.createItemFragmentMembersInjector = CreateItemFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideItemViewModelProvider, provideErrorDisplayerProvider);

    // Scoped. The create and edit payment fragments share this one payment form view model.
    this.providePaymentFormViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePaymentFormViewModelFactory.create(builder.eltafenModule));

    this.createPaymentFragmentMembersInjector = CreatePaymentFragment_MembersInjector.create(
        MembersInjectors.noOp(), providePaymentFormViewModelProvider, provideErrorDisplayerProvider);

    // EditPaymentFragment receives exactly CreatePaymentFragment's members through delegation.
    this.editPaymentFragmentMembersInjector = MembersInjectors.delegatingTo(createPaymentFragmentMembersInjector);

    // Scoped. ItemsFragment is its only receiver.
    this.provideItemsViewModelProvider = ScopedProvider.create(EltafenModule_ProvideItemsViewModelFactory.create(builder.eltafenModule));

    this.itemsFragmentMembersInjector = ItemsFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideItemsViewModelProvider, provideErrorDisplayerProvider);

    // Login reads the shared AuthViewModel. State written to it here is what SignupFragment,
    // SettingsFragment and the base activities see.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideAuthViewModelProvider, provideErrorDisplayerProvider);

    // One of the few view model factories handed another provider. It receives ApiClient directly,
    // and there is no MailAuthViewModel injector in this class, so ApiClient reaches the view
    // model only through this factory.
    this.provideMailAuthViewModelProvider = ScopedProvider.create(EltafenModule_ProvideMailAuthViewModelFactory.create(builder.eltafenModule, provideApiClientProvider));

    // The fragment gets the scoped mail view model, CurrentUser and ErrorDisplayer.
    this.mailAuthFragmentMembersInjector = MailAuthFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideMailAuthViewModelProvider, provideCurrentUserProvider, provideErrorDisplayerProvider);

    // The activity shares the scoped view model with MailAuthFragment: a token from the link
    // reaches the fragment through it.
    this.mailAuthActivityMembersInjector = MailAuthActivity_MembersInjector.create(baseActivityMembersInjector, provideMailAuthViewModelProvider);

    // PartnerViewModel and PartnersViewModel are separate scoped providers, each read by one
    // fragment injector.
    this.providePartnerViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePartnerViewModelFactory.create(builder.eltafenModule));

    this.partnerFragmentMembersInjector = PartnerFragment_MembersInjector.create(
        MembersInjectors.noOp(), providePartnerViewModelProvider, provideErrorDisplayerProvider);

    this.providePartnersViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePartnersViewModelFactory.create(builder.eltafenModule));

    this.partnersFragmentMembersInjector = PartnersFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideErrorDisplayerProvider, providePartnersViewModelProvider);

    this.providePasswordResetViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePasswordResetViewModelFactory.create(builder.eltafenModule));

    this.passwordResetFragmentMembersInjector = PasswordResetFragment_MembersInjector.create(
        MembersInjectors.noOp(), providePasswordResetViewModelProvider, provideErrorDisplayerProvider);

    // Uses the shared plan view model. State put on it here is visible to PlanChoiceFragment,
    // SettingsFragment and the drawer activities holding the same instance.
    this.planSubscriptionFragmentMembersInjector = PlanSubscriptionFragment_MembersInjector.create(
        MembersInjectors.noOp(), proviceCurrentPlanViewModelProvider, provideErrorDisplayerProvider, provideCurrentUserProvider);

    // ReceiptViewModel is scoped and read only by ReceiptFragment's injector.
    this.provideReceiptViewModelProvider = ScopedProvider.create(EltafenModule_ProvideReceiptViewModelFactory.create(builder.eltafenModule));

    this.provideImageStoreProvider = ScopedProvider.create(EltafenModule_ProvideImageStoreFactory.create(builder.eltafenModule));

    this.provideSaladProvider = ScopedProvider.create(EltafenModule_ProvideSaladFactory.create(builder.eltafenModule));

    // Six providers. The image store and Salad are the same scoped objects given to
    // ReceiptUploadFragment.
    this.receiptFragmentMembersInjector = ReceiptFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCurrentUserProvider,
        provideReceiptViewModelProvider,
        provideImageLoaderProvider,
        provideImageStoreProvider,
        provideErrorDisplayerProvider,
        provideSaladProvider);

    // Scoped. ReceiptUploadFragment and ScanSnapFragment share one upload view model.
    this.provideReceiptUploadViewModelProvider = ScopedProvider.create(EltafenModule_ProvideReceiptUploadViewModelFactory.create(builder.eltafenModule));

    // Eight providers, second only to HomeFragment's nine. The lock manager and plan view model
    // are the shared scoped ones.
    this.receiptUploadFragmentMembersInjector = ReceiptUploadFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCurrentUserProvider,
        provideReceiptUploadViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideImageLoaderProvider,
        provideImageStoreProvider,
        provideErrorDisplayerProvider,
        provideSaladProvider,
        providePasscodeLockManagerProvider);

    this.provideWalletablesViewModelProvider = ScopedProvider.create(EltafenModule_ProvideWalletablesViewModelFactory.create(builder.eltafenModule));

    this.walletablesSearchFragmentMembersInjector = WalletablesSearchFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideWalletablesViewModelProvider, provideErrorDisplayerProvider);

    // Every provider here is shared with other screens. Nothing is unique to the settings
    // fragment.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideAuthViewModelProvider,
        provideCurrentUserProvider,
        proviceCurrentPlanViewModelProvider,
        provideErrorDisplayerProvider);

    // SharedPreferences comes from the unscoped androidModule provider, which is read anew at each
    // injection.
    this.signupFragmentMembersInjector = SignupFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideAuthViewModelProvider, provideErrorDisplayerProvider, provideDefaultSharedPreferencesProvider);

    // Scoped support form view model, read only by SupportFormFragment's injector.
    this.provideSupportFormViewModelProvider = ScopedProvider.create(EltafenModule_ProvideSupportFormViewModelFactory.create(builder.eltafenModule));

    this.supportFormFragmentMembersInjector = SupportFormFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideSupportFormViewModelProvider, provideErrorDisplayerProvider);

    // Parent injector for SettingWalletableFragment and StepWebViewFragment, so it must be
    // assigned before either of them. Both subclasses also receive the EltafenHurlStack and
    // ErrorDisplayer set here.
    this.webViewHandlerFragmentMembersInjector = WebViewHandlerFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideEltafenHurlStackProvider, provideErrorDisplayerProvider);

    // Scoped. The setting and display walletable fragments share it.
    this.provideWalletableViewModelProvider = ScopedProvider.create(EltafenModule_ProvideWalletableViewModelFactory.create(builder.eltafenModule));

    // Adds only the walletable view model on top of its parent's two providers. It receives no
    // WebViewHandler, unlike StepWebViewFragment.
    this.settingWalletableFragmentMembersInjector = SettingWalletableFragment_MembersInjector.create(
        webViewHandlerFragmentMembersInjector, provideWalletableViewModelProvider);

    // WalletableFragment has a noOp parent. It gets the same view model as the setting fragment,
    // but no HTTP stack.
    this.walletableFragmentMembersInjector = WalletableFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideWalletableViewModelProvider, provideErrorDisplayerProvider);

    this.walletablesFragmentMembersInjector = WalletablesFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideWalletablesViewModelProvider, provideErrorDisplayerProvider);

    // Scoped. WalletTxnsFragment is its only receiver.
    this.provideWalletTxnsViewModelProvider = ScopedProvider.create(EltafenModule_ProvideWalletTxnsViewModelFactory.create(builder.eltafenModule));

    // Combines the scoped view model and user with the unscoped preferences.
    this.walletTxnsFragmentMembersInjector = WalletTxnsFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideWalletTxnsViewModelProvider,
        provideErrorDisplayerProvider,
        provideDefaultSharedPreferencesProvider,
        provideCurrentUserProvider);

    // Needs the Context provider, and must precede the AuthViewModel injector on the next
    // statement, which reads it.
    this.provideFinalReturnGeneratorProvider = ScopedProvider.create(EltafenModule_ProvideFinalReturnGeneratorFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    // Unlike the fragment injectors, view model injectors take no parent argument. The
    // AuthViewModel handed out by the scoped provider gets these five providers only when it is
    // passed to inject(AuthViewModel).
    this.authViewModelMembersInjector = AuthViewModel_MembersInjector.create(
        provideApiClientProvider,
        provideApiCacheProvider,
        provideApplicationContextProvider,
        provideCurrentUserProvider,
        provideFinalReturnGeneratorProvider);

    // Most view model injectors from here on need only ApiClient. The client is scoped, so every
    // view model injected with one talks through the same ApiClient instance.
    this.companiesViewModelMembersInjector = CompaniesViewModel_MembersInjector.create(provideApiClientProvider);

    // Gives CurrentPlanViewModel the scoped AuthViewModel. Both are scoped, so the one plan view
    // model refers to the one auth view model.
    this.currentPlanViewModelMembersInjector = CurrentPlanViewModel_MembersInjector.create(
        provideApplicationContextProvider,
        provideApiClientProvider,
        provideAuthViewModelProvider,
        provideCurrentUserProvider);

    this.dealsViewModelMembersInjector = DealsViewModel_MembersInjector.create(provideApiClientProvider);

    this.dealViewModelMembersInjector = DealViewModel_MembersInjector.create(provideApiClientProvider);

    // The form view models (deal, payment, wallet transactions, invoice form, manual payment,
    // company detail) also get the shared ApiCache here and below.
    this.dealFormViewModelMembersInjector = DealFormViewModel_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider);

    this.fileboxViewModelMembersInjector = FileboxViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    // The preferences provider is the unscoped one, so each GCMViewModel injection calls
    // androidModule again.
    this.gCMViewModelMembersInjector = GCMViewModel_MembersInjector.create(provideApiClientProvider, provideDefaultSharedPreferencesProvider);

    this.homeViewModelMembersInjector = HomeViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    this.itemViewModelMembersInjector = ItemViewModel_MembersInjector.create(provideApiClientProvider);

    this.itemsViewModelMembersInjector = ItemsViewModel_MembersInjector.create(provideApiClientProvider);

    this.partnerFormViewModelMembersInjector = PartnerFormViewModel_MembersInjector.create(provideApiClientProvider);

    this.partnerViewModelMembersInjector = PartnerViewModel_MembersInjector.create(provideApiClientProvider);

  }

  /**
   * Continues the wiring for the remaining view models, adapters, network classes and invoice
   * screens. It reads providers and injectors set in initializeCore, so the constructor must call
   * it second.
   */
  @SuppressWarnings("unchecked")
  private void initializeFeatures(final DaggerEltafenComponent$Builder builder) {

    this.partnersViewModelMembersInjector = PartnersViewModel_MembersInjector.create(provideApiClientProvider);

    // PaymentFormViewModel gets the same ApiCache as DealFormViewModel.
    this.paymentFormViewModelMembersInjector = PaymentFormViewModel_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider);

    this.passwordResetViewModelMembersInjector = PasswordResetViewModel_MembersInjector.create(provideApiClientProvider);

    this.receiptViewModelMembersInjector = ReceiptViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    // Gives the upload view model the scoped ImageStore and Context, the same store the receipt
    // fragments hold.
    this.receiptUploadViewModelMembersInjector = ReceiptUploadViewModel_MembersInjector.create(provideApiClientProvider, provideImageStoreProvider, provideApplicationContextProvider);

    this.supportFormViewModelMembersInjector = SupportFormViewModel_MembersInjector.create(provideApiClientProvider);

    this.walletTxnsViewModelMembersInjector = WalletTxnsViewModel_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider);

    // Assigned here, not in initializeServices, because the walletable view model injector on the
    // next statement reads it.
    this.provideWebViewHandlerProvider = ScopedProvider.create(EltafenModule_ProvideWebViewHandlerFactory.create(builder.eltafenModule));

    this.walletableViewModelMembersInjector = WalletableViewModel_MembersInjector.create(provideApiClientProvider, provideWebViewHandlerProvider);

    this.walletablesViewModelMembersInjector = WalletablesViewModel_MembersInjector.create(provideApiCacheProvider, provideApiClientProvider);

    // Both details list adapters receive the same scoped DealViewModel as DealFragment, with no
    // parent injector.
    this.detailsListAdapterMembersInjector = DetailsListAdapter_MembersInjector.create(
        MembersInjectors.noOp(), provideDealViewModelProvider);

    this.detailsListTabletAdapterMembersInjector = DetailsListTabletAdapter_MembersInjector.create(
        MembersInjectors.noOp(), provideDealViewModelProvider);

    // Targets the ErrorDisplayer object itself. The scoped instance handed to fragments gets
    // AuthViewModel and Salad only when passed through inject(ErrorDisplayer).
    this.errorDisplayerMembersInjector = ErrorDisplayer_MembersInjector.create(provideAuthViewModelProvider, provideSaladProvider);

    // Only the Context provider is passed, so an EltafenError gets nothing else from this
    // component.
    this.eltafenErrorMembersInjector = EltafenError_MembersInjector.create(
        MembersInjectors.noOp(), provideApplicationContextProvider);

    // EltafenApplication receives the scoped ApiCache. Because that is built from ApiClient,
    // injecting the application can trigger creation of Context, CurrentUser, the HTTP stack and
    // RequestQueue.
    this.eltafenApplicationMembersInjector = EltafenApplication_MembersInjector.create(
        MembersInjectors.noOp(), provideApiCacheProvider, provideDefaultSharedPreferencesProvider);

    // MultipartRequest also receives only the Context.
    this.multipartRequestMembersInjector = MultipartRequest_MembersInjector.create(
        MembersInjectors.noOp(), provideApplicationContextProvider);

    // Receives the same scoped RequestQueue provider that went to ApiClient's factory, plus the
    // client, Context and AuthViewModel.
    this.requestSubscriberMembersInjector = RequestSubscriber_MembersInjector.create(provideApiClientProvider, provideApplicationContextProvider, provideRequestQueueProvider, provideAuthViewModelProvider);

    // Requires MultipartRequestSubscriber to be a RequestSubscriber subtype. It receives the same
    // four providers and nothing more.
    this.multipartRequestSubscriberMembersInjector = MembersInjectors.delegatingTo(requestSubscriberMembersInjector);

    // Gives the receiver the scoped ApiClient. Injecting it can therefore trigger the HTTP chain
    // if nothing has done so yet.
    this.networkStateReceiverMembersInjector = NetworkStateReceiver_MembersInjector.create(
        MembersInjectors.noOp(), provideApiClientProvider);

    // The adapter shares Picasso and CurrentUser with the receipt fragments.
    this.receiptAdapterMembersInjector = ReceiptAdapter_MembersInjector.create(
        MembersInjectors.noOp(), provideImageLoaderProvider, provideCurrentUserProvider);

    // AccountItemSelectablesActivity gets BaseActivity's three providers and has no injector of
    // its own.
    this.accountItemSelectablesActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Shares the ApiCache and account item history with the deal and invoice item forms.
    this.accountItemSelectablesFragmentMembersInjector = AccountItemSelectablesFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideApiCacheProvider,
        provideErrorDisplayerProvider,
        provideAccountItemHistoryProvider);

    // Scan-snap uses the scoped upload view model, so it and ReceiptUploadFragment hold the same
    // instance.
    this.scanSnapFragmentMembersInjector = ScanSnapFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideSaladProvider,
        provideReceiptUploadViewModelProvider,
        provideErrorDisplayerProvider);

    this.planChoiceFragmentMembersInjector = PlanChoiceFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideCurrentUserProvider, proviceCurrentPlanViewModelProvider, provideErrorDisplayerProvider);

    // A view holder gets the shared ApiCache, with no parent argument.
    this.walletTxnViewHolderMembersInjector = WalletTxnViewHolder_MembersInjector.create(provideApiCacheProvider);

    // The dialog receives only the shared plan view model.
    this.chargeSplashDialogMembersInjector = ChargeSplashDialog_MembersInjector.create(
        MembersInjectors.noOp(), proviceCurrentPlanViewModelProvider);

    // Delegates to the drawer injector. InvoicesActivity gets BaseActivity's 3 and the drawer's 4
    // providers, 7 in all.
    this.invoicesActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityWithDrawerLayoutMembersInjector);

    // Scoped. InvoicesFragment, its tablet delegate and InvoiceListFragment share one
    // InvoicesViewModel.
    this.provideInvoicesViewModelProvider = ScopedProvider.create(EltafenModule_ProvideInvoicesViewModelFactory.create(builder.eltafenModule));

    this.invoicesFragmentMembersInjector = InvoicesFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideInvoicesViewModelProvider, provideErrorDisplayerProvider);

    // InvoicesTabletFragment must be an InvoicesFragment subtype. It receives the same two
    // providers.
    this.invoicesTabletFragmentMembersInjector = MembersInjectors.delegatingTo(invoicesFragmentMembersInjector);

    this.invoicesViewModelMembersInjector = InvoicesViewModel_MembersInjector.create(provideApiClientProvider);

    // InvoiceActivity delegates straight to BaseActivity, skipping the drawer injector, so it gets
    // three providers rather than seven.
    this.invoiceActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped. Each InvoiceFragment injection calls the module for an InvoiceViewModel.
    this.provideInvoiceViewModelProvider = EltafenModule_ProvideInvoiceViewModelFactory.create(builder.eltafenModule);

    this.invoiceFragmentMembersInjector = InvoiceFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideInvoiceViewModelProvider,
        provideErrorDisplayerProvider,
        provideCurrentUserProvider);

    this.invoiceListFooterMembersInjector = InvoiceListFooter_MembersInjector.create(
        MembersInjectors.noOp(), provideCurrentUserProvider);

    this.invoiceViewModelMembersInjector = InvoiceViewModel_MembersInjector.create(provideApiClientProvider);

    // Not scoped. Create-invoice, edit-invoice and both tablet fragments reach it through the
    // create-invoice injector, and each of their injections asks the module again.
    this.provideCreateInvoiceViewModelProvider = EltafenModule_ProvideCreateInvoiceViewModelFactory.create(builder.eltafenModule);

    this.createInvoiceFragmentMembersInjector = CreateInvoiceFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideCreateInvoiceViewModelProvider, provideErrorDisplayerProvider);

    this.createInvoiceTabletFragmentMembersInjector = MembersInjectors.delegatingTo(createInvoiceFragmentMembersInjector);

    // Three providers: ApiClient, ApiCache and CurrentUser.
    this.invoiceFormViewModelMembersInjector = InvoiceFormViewModel_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider, provideCurrentUserProvider);

    // The footer gets ErrorDisplayer and CurrentUser, while inject(CreateInvoiceListHeader) sets
    // nothing.
    this.createInvoiceListFooterMembersInjector = CreateInvoiceListFooter_MembersInjector.create(
        MembersInjectors.noOp(), provideErrorDisplayerProvider, provideCurrentUserProvider);

    this.invoiceItemFormActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped, like the other invoice form view model providers below it.
    this.provideInvoiceItemFormViewModelProvider = EltafenModule_ProvideInvoiceItemFormViewModelFactory.create(builder.eltafenModule);

    // Shares the account item history with the create-deal form.
    this.invoiceItemFormFragmentMembersInjector = InvoiceItemFormFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideInvoiceItemFormViewModelProvider,
        provideErrorDisplayerProvider,
        provideAccountItemHistoryProvider);

    // No ApiClient is passed. The item form view model gets only the cache and the user.
    this.invoiceItemFormViewModelMembersInjector = InvoiceItemFormViewModel_MembersInjector.create(provideApiCacheProvider, provideCurrentUserProvider);

    this.invoiceBasicInfoFormActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped. InvoiceBasicInfoFormFragment's injector is its only reader, and
    // inject(InvoiceBasicInfoFormViewModel) sets nothing.
    this.provideInvoiceBasicInfoFormViewModelProvider = EltafenModule_ProvideInvoiceBasicInfoFormViewModelFactory.create(builder.eltafenModule);

    this.invoiceBasicInfoFormFragmentMembersInjector = InvoiceBasicInfoFormFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideInvoiceBasicInfoFormViewModelProvider,
        provideCurrentUserProvider);

    this.invoiceTemplateInfoFormActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped. The template fragment gets only this provider, and inject() on the template view
    // model itself sets nothing.
    this.provideInvoiceTemplateInfoFormViewModelProvider = EltafenModule_ProvideInvoiceTemplateInfoFormViewModelFactory.create(builder.eltafenModule);

    this.invoiceTemplateInfoFormFragmentMembersInjector = InvoiceTemplateInfoFormFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideInvoiceTemplateInfoFormViewModelProvider);

    // Every invoice screen activity except InvoicesActivity delegates to the BaseActivity
    // injector, so none of those gets drawer members.
    this.invoicePreviewActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped. The fragment and its tablet delegate each call the module on injection.
    this.provideInvoicePreviewViewModelProvider = EltafenModule_ProvideInvoicePreviewViewModelFactory.create(builder.eltafenModule);

    // The lock manager is the scoped one shared with the receipt upload and final return screens.
    this.invoicePreviewFragmentMembersInjector = InvoicePreviewFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideInvoicePreviewViewModelProvider,
        provideErrorDisplayerProvider,
        providePasscodeLockManagerProvider);

    this.invoicePreviewTabletFragmentMembersInjector = MembersInjectors.delegatingTo(invoicePreviewFragmentMembersInjector);

    this.invoicePreviewViewModelMembersInjector = InvoicePreviewViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    this.editInvoiceActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // EditInvoiceFragment must be a CreateInvoiceFragment subtype, and it gets the same two
    // providers.
    this.editInvoiceFragmentMembersInjector = MembersInjectors.delegatingTo(createInvoiceFragmentMembersInjector);

    // Two-step delegation: edit-invoice tablet to edit-invoice to create-invoice. All three end in
    // one injector, and the edit field must be assigned first.
    this.editInvoiceTabletFragmentMembersInjector = MembersInjectors.delegatingTo(editInvoiceFragmentMembersInjector);

    this.createInvoicePaymentActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // Not scoped. The payment fragment and its tablet delegate each trigger a new module call.
    this.provideCreateInvoicePaymentViewModelProvider = EltafenModule_ProvideCreateInvoicePaymentViewModelFactory.create(builder.eltafenModule);

    this.createInvoicePaymentFragmentMembersInjector = CreateInvoicePaymentFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCreateInvoicePaymentViewModelProvider,
        provideErrorDisplayerProvider);

    // Gets only ErrorDisplayer, with no parent injector.
    this.matchedWalletTxnViewHolderMembersInjector = MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder_MembersInjector.create(provideErrorDisplayerProvider);

    this.createInvoicePaymentTabletFragmentMembersInjector = MembersInjectors.delegatingTo(createInvoicePaymentFragmentMembersInjector);

    this.createInvoicePaymentViewModelMembersInjector = CreateInvoicePaymentViewModel_MembersInjector.create(provideApiClientProvider);

    this.createInvoiceManualPaymentActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector);

    this.provideCreateInvoiceManualPaymentViewModelProvider = EltafenModule_ProvideCreateInvoiceManualPaymentViewModelFactory.create(builder.eltafenModule);

    this.createInvoiceManualPaymentFragmentMembersInjector = CreateInvoiceManualPaymentFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCreateInvoiceManualPaymentViewModelProvider,
        provideErrorDisplayerProvider);

    this.createInvoiceManualPaymentTabletFragmentMembersInjector = MembersInjectors.delegatingTo(createInvoiceManualPaymentFragmentMembersInjector);

    // The manual payment view model gets ApiClient and ApiCache, while the other invoice payment
    // view model gets only ApiClient.
    this.createInvoiceManualPaymentViewModelMembersInjector = CreateInvoiceManualPaymentViewModel_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider);

    // Scoped. inject(OkHttpApiClient) sets nothing, so this object gets no members from the
    // component.
    this.provideOkHttpApiClientProvider = ScopedProvider.create(EltafenModule_ProvideOkHttpApiClientFactory.create(builder.eltafenModule));

    // Last assignment of initializeFeatures. StatusMonitor's injector reads the OkHttp client, not
    // ApiClient.
    this.statusMonitorMembersInjector = StatusMonitor_MembersInjector.create(provideOkHttpApiClientProvider);

  }

  /**
   * Final wiring step, covering the final-return screens, web view classes, custom views and
   * remaining fragments. It reads webViewHandlerFragmentMembersInjector from initializeCore and
   * provideWebViewHandlerProvider from initializeFeatures, so it must run last.
   */
  @SuppressWarnings("unchecked")
  private void initializeServices(final DaggerEltafenComponent$Builder builder) {

    // Scoped OkHttpClient, built with no Context.
    this.provideOkHttpClientProvider = ScopedProvider.create(EltafenModule_ProvideOkHttpClientFactory.create(builder.eltafenModule));

    this.okHttpRequestSubscriberMembersInjector = OkHttpRequestSubscriber_MembersInjector.create(provideOkHttpClientProvider);

    this.proviceOriginalReceiptConfirmViewModelProvider = EltafenModule_ProviceOriginalReceiptConfirmViewModelFactory.create(builder.eltafenModule);

    // Four providers, mixing the scoped user, image loader and ErrorDisplayer with the unscoped
    // view model.
    this.originalReceiptConfirmFragmentMembersInjector = OriginalReceiptConfirmFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCurrentUserProvider,
        provideImageLoaderProvider,
        proviceOriginalReceiptConfirmViewModelProvider,
        provideErrorDisplayerProvider);

    this.originalReceiptConfirmViewModelMembersInjector = OriginalReceiptConfirmViewModel_MembersInjector.create(provideApiClientProvider);

    // The drawer view model's CurrentUser is the same scoped object the drawer activities get.
    this.drawerActivityViewModelMembersInjector = DrawerActivityViewModel_MembersInjector.create(provideCurrentUserProvider);

    // Delegates to the drawer injector, so this activity also gets 7 providers.
    this.finalReturnStepsActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityWithDrawerLayoutMembersInjector);

    // Scoped. The steps fragment and its tablet delegate share it.
    this.provideFinalReturnStepsViewModelProvider = ScopedProvider.create(EltafenModule_ProvideFinalReturnStepsViewModelFactory.create(builder.eltafenModule));

    this.finalReturnStepsFragmentMembersInjector = FinalReturnStepsFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideFinalReturnStepsViewModelProvider,
        provideAuthViewModelProvider,
        provideErrorDisplayerProvider);

    this.finalReturnStepsTabletFragmentMembersInjector = MembersInjectors.delegatingTo(finalReturnStepsFragmentMembersInjector);

    // The scoped WebViewHandler gets ApiClient only when passed to inject(WebViewHandler).
    this.webViewHandlerMembersInjector = WebViewHandler_MembersInjector.create(provideApiClientProvider);

    this.provideStepWebViewModelProvider = ScopedProvider.create(EltafenModule_ProvideStepWebViewModelFactory.create(builder.eltafenModule));

    // The parent is the WebViewHandlerFragment injector. This adds the step view model and the
    // scoped WebViewHandler on top, four providers in all.
    this.stepWebViewFragmentMembersInjector = StepWebViewFragment_MembersInjector.create(
        webViewHandlerFragmentMembersInjector,
        provideStepWebViewModelProvider,
        provideWebViewHandlerProvider);

    // The step view model gets the same WebViewHandler as StepWebViewFragment.
    this.stepWebViewModelMembersInjector = StepWebViewModel_MembersInjector.create(provideWebViewHandlerProvider);

    this.provideConsoleLoggerProvider = ScopedProvider.create(EltafenModule_ProvideConsoleLoggerFactory.create(builder.eltafenModule));

    // The web view client gets the handler and the logger; the chrome client below gets the
    // handler only.
    this.eltafenWebViewClientMembersInjector = EltafenWebViewClient_MembersInjector.create(
        MembersInjectors.noOp(), provideWebViewHandlerProvider, provideConsoleLoggerProvider);

    this.eltafenWebChromeClientMembersInjector = EltafenWebChromeClient_MembersInjector.create(
        MembersInjectors.noOp(), provideWebViewHandlerProvider);

    // Three providers, including the shared WebViewHandler.
    this.finalReturnStepsViewModelMembersInjector = FinalReturnStepsViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider, provideWebViewHandlerProvider);

    // Combines the unscoped preferences with the scoped CurrentUser.
    this.finalReturnViewModelMembersInjector = FinalReturnViewModel_MembersInjector.create(provideDefaultSharedPreferencesProvider, provideCurrentUserProvider);

    // Scoped. PreviewStepFragment, its tablet delegate, PreviewPartialView and, through its
    // parent, DocumentCheckView share one instance.
    this.providePreviewStepViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePreviewStepViewModelFactory.create(builder.eltafenModule));

    // Five providers, including the generator and lock manager that DocumentCheckView also
    // receives.
    this.previewStepFragmentMembersInjector = PreviewStepFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        providePreviewStepViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideFinalReturnGeneratorProvider,
        provideErrorDisplayerProvider,
        providePasscodeLockManagerProvider);

    this.previewStepTabletFragmentMembersInjector = MembersInjectors.delegatingTo(previewStepFragmentMembersInjector);

    this.previewStepViewModelMembersInjector = PreviewStepViewModel_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    // This injector is separate from the scoped provider. The generator instance handed out gets
    // ApiClient and CurrentUser only via inject(FinalReturnGenerator).
    this.finalReturnGeneratorMembersInjector = FinalReturnGenerator_MembersInjector.create(provideApiClientProvider, provideCurrentUserProvider);

    // Scoped. The edit tax refund bank fragment and its tablet delegate share it.
    this.provideEditTaxRefundBankViewModelProvider = ScopedProvider.create(EltafenModule_ProvideEditTaxRefundBankViewModelFactory.create(builder.eltafenModule));

    this.editTaxRefundBankFragmentMembersInjector = EditTaxRefundBankFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideEditTaxRefundBankViewModelProvider, provideErrorDisplayerProvider);

    this.editTaxRefundBankTabletFragmentMembersInjector = MembersInjectors.delegatingTo(editTaxRefundBankFragmentMembersInjector);

    this.editTaxRefundBankViewModelMembersInjector = EditTaxRefundBankViewModel_MembersInjector.create(provideApiClientProvider);

    // One of the few view model factories given a provider, here the Context.
    this.provideSubmissionStepViewModelProvider = ScopedProvider.create(EltafenModule_ProvideSubmissionStepViewModelFactory.create(builder.eltafenModule, provideApplicationContextProvider));

    this.submissionStepFragmentMembersInjector = SubmissionStepFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideSubmissionStepViewModelProvider,
        proviceCurrentPlanViewModelProvider,
        provideErrorDisplayerProvider,
        providePasscodeLockManagerProvider);

    this.submissionStepTabletFragmentMembersInjector = MembersInjectors.delegatingTo(submissionStepFragmentMembersInjector);

    this.submissionStepViewModelMembersInjector = SubmissionStepViewModel_MembersInjector.create(provideApiClientProvider, provideWebViewHandlerProvider);

    // Must precede the PrepareDocumentView injector, which uses it as parent.
    this.submissionPartialStepViewMembersInjector = SubmissionPartialStepView_MembersInjector.create(
        MembersInjectors.noOp(), provideSubmissionStepViewModelProvider);

    // The parent chain gives the view the submission view model first, then the generator and the
    // lock manager: three providers.
    this.prepareDocumentViewMembersInjector = PrepareDocumentView_MembersInjector.create(submissionPartialStepViewMembersInjector, provideFinalReturnGeneratorProvider, providePasscodeLockManagerProvider);

    this.previewPartialViewMembersInjector = PreviewPartialView_MembersInjector.create(
        MembersInjectors.noOp(), providePreviewStepViewModelProvider);

    // Same pattern as above. The parent adds the preview step view model, then the generator and
    // the lock manager.
    this.documentCheckViewMembersInjector = DocumentCheckView_MembersInjector.create(previewPartialViewMembersInjector, provideFinalReturnGeneratorProvider, providePasscodeLockManagerProvider);

    // This is the only place the Context reaches ImageStore.
    this.imageStoreMembersInjector = ImageStore_MembersInjector.create(provideApplicationContextProvider);

    this.provideCompanyDetailViewModalProvider = ScopedProvider.create(EltafenModule_ProvideCompanyDetailViewModalFactory.create(builder.eltafenModule));

    this.companyDetailFragmentMembersInjector = CompanyDetailFragment_MembersInjector.create(
        MembersInjectors.noOp(),
        provideCompanyDetailViewModalProvider,
        provideAuthViewModelProvider,
        provideErrorDisplayerProvider,
        provideCurrentUserProvider);

    this.companyDetailViewModalMembersInjector = CompanyDetailViewModal_MembersInjector.create(provideApiClientProvider, provideApiCacheProvider, provideCurrentUserProvider);

    // Shares the scoped InvoicesViewModel with InvoicesFragment.
    this.invoiceListFragmentMembersInjector = InvoiceListFragment_MembersInjector.create(
        MembersInjectors.noOp(), provideInvoicesViewModelProvider, provideErrorDisplayerProvider);

    this.providePermissionViewModelProvider = ScopedProvider.create(EltafenModule_ProvidePermissionViewModelFactory.create(builder.eltafenModule));

    // noOp parent. PermissionActivity receives only its view model and none of BaseActivity's
    // providers.
    this.permissionActivityMembersInjector = PermissionActivity_MembersInjector.create(
        MembersInjectors.noOp(), providePermissionViewModelProvider);

    // The permission view model gets only the Context.
    this.permissionViewModelMembersInjector = PermissionViewModel_MembersInjector.create(provideApplicationContextProvider);

    // Last assignment. The banner shares FileboxViewModel with the filebox and receipts fragments.
    this.uploadLimitBannerMembersInjector = UploadLimitBanner_MembersInjector.create(
        MembersInjectors.noOp(), provideFileboxViewModelProvider);

  }

  /**
   * Overloads are chosen by the argument's static type. A HomeActivity passed as a BaseActivity
   * reference lands here and gets only BaseActivity's three providers.
   */
  @Override
  public void inject(BaseActivity activity) {  
    baseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BaseActivityWithDrawerLayout baseActivityWithDrawerLayout) {  
    baseActivityWithDrawerLayoutMembersInjector.injectMembers(baseActivityWithDrawerLayout);
  }

  /**
   * Runs all three levels of the chain, starting from BaseActivity.
   */
  @Override
  public void inject(HomeActivity activity) {  
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CompaniesFragment fragment) {  
    companiesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ConfirmPlanSubscriptionFragment fragment) {  
    confirmPlanSubscriptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreateDealFragment fragment) {  
    createDealFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreatePartnerFragment fragment) {  
    createPartnerFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Nothing is injected, so the fragment's fields stay as the fragment itself set them.
   */
  @Override
  public void inject(CurrentPlanFragment fragment) {  
    MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void inject(DealFragment fragment) {  
    dealFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DealsFragment fragment) {  
    dealsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DealsTabletFragment fragment) {  
    dealsTabletFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(FileboxFragment fragment) {  
    fileboxFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReceiptsFragment fragment) {  
    receiptsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {  
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreateItemFragment fragment) {  
    createItemFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreatePaymentFragment fragment) {  
    createPaymentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditPaymentFragment fragment) {  
    editPaymentFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ItemsFragment fragment) {  
    itemsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {  
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MailAuthFragment fragment) {  
    mailAuthFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MailAuthActivity activity) {
    mailAuthActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PartnerFragment fragment) {  
    partnerFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PartnersFragment fragment) {  
    partnersFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PasswordResetFragment fragment) {  
    passwordResetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlanSubscriptionFragment fragment) {  
    planSubscriptionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReceiptFragment fragment) {  
    receiptFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ReceiptUploadFragment fragment) {  
    receiptUploadFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletablesSearchFragment fragment) {  
    walletablesSearchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {  
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SignupFragment fragment) {  
    signupFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SupportFormFragment fragment) {  
    supportFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingWalletableFragment settingWalletableFragment) {  
    // Runs the WebViewHandlerFragment injector first, then sets the walletable view model.
    settingWalletableFragmentMembersInjector.injectMembers(settingWalletableFragment);
  }

  @Override
  public void inject(WalletableFragment fragment) {  
    walletableFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletablesFragment fragment) {  
    walletablesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletTxnsFragment fragment) {  
    walletTxnsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AuthViewModel authViewModel) {  
    // Can be called on the scoped AuthViewModel. All five providers it reads are scoped, so a
    // repeat call assigns the same objects again.
    authViewModelMembersInjector.injectMembers(authViewModel);
  }

  @Override
  public void inject(CompaniesViewModel companiesViewModel) {  
    companiesViewModelMembersInjector.injectMembers(companiesViewModel);
  }

  @Override
  public void inject(CurrentPlanViewModel currentPlanViewModel) {  
    currentPlanViewModelMembersInjector.injectMembers(currentPlanViewModel);
  }

  @Override
  public void inject(DealsViewModel dealsViewModel) {  
    dealsViewModelMembersInjector.injectMembers(dealsViewModel);
  }

  @Override
  public void inject(DealViewModel dealViewModel) {  
    dealViewModelMembersInjector.injectMembers(dealViewModel);
  }

  @Override
  public void inject(DealFormViewModel dealFormViewModel) {  
    dealFormViewModelMembersInjector.injectMembers(dealFormViewModel);
  }

  @Override
  public void inject(FileboxViewModel fileboxViewModel) {  
    fileboxViewModelMembersInjector.injectMembers(fileboxViewModel);
  }

  @Override
  public void inject(GCMViewModel gCMViewModel) {  
    // Each call asks the unscoped preferences provider again.
    gCMViewModelMembersInjector.injectMembers(gCMViewModel);
  }

  @Override
  public void inject(HomeViewModel homeViewModel) {  
    homeViewModelMembersInjector.injectMembers(homeViewModel);
  }

  @Override
  public void inject(ItemViewModel itemViewModel) {  
    itemViewModelMembersInjector.injectMembers(itemViewModel);
  }

  @Override
  public void inject(ItemsViewModel itemsViewModel) {  
    itemsViewModelMembersInjector.injectMembers(itemsViewModel);
  }

  @Override
  public void inject(PartnerFormViewModel partnerFormViewModel) {  
    partnerFormViewModelMembersInjector.injectMembers(partnerFormViewModel);
  }

  @Override
  public void inject(PartnerViewModel partnerViewModel) {  
    partnerViewModelMembersInjector.injectMembers(partnerViewModel);
  }

  @Override
  public void inject(PartnersViewModel partnersViewModel) {  
    partnersViewModelMembersInjector.injectMembers(partnersViewModel);
  }

  @Override
  public void inject(PaymentFormViewModel paymentFormViewModel) {  
    paymentFormViewModelMembersInjector.injectMembers(paymentFormViewModel);
  }

  @Override
  public void inject(PasswordResetViewModel passwordResetViewModel) {  
    passwordResetViewModelMembersInjector.injectMembers(passwordResetViewModel);
  }

  @Override
  public void inject(ReceiptViewModel receiptViewModel) {  
    receiptViewModelMembersInjector.injectMembers(receiptViewModel);
  }

  @Override
  public void inject(ReceiptUploadViewModel receiptUploadViewModel) {  
    receiptUploadViewModelMembersInjector.injectMembers(receiptUploadViewModel);
  }

  @Override
  public void inject(SupportFormViewModel supportFormViewModel) {  
    supportFormViewModelMembersInjector.injectMembers(supportFormViewModel);
  }

  @Override
  public void inject(WalletTxnsViewModel walletTxnsViewModel) {  
    walletTxnsViewModelMembersInjector.injectMembers(walletTxnsViewModel);
  }

  @Override
  public void inject(WalletableViewModel walletableViewModel) {  
    walletableViewModelMembersInjector.injectMembers(walletableViewModel);
  }

  @Override
  public void inject(WalletablesViewModel walletablesViewModel) {  
    walletablesViewModelMembersInjector.injectMembers(walletablesViewModel);
  }

  @Override
  public void inject(DetailsListAdapter detailsListAdapter) {  
    detailsListAdapterMembersInjector.injectMembers(detailsListAdapter);
  }

  @Override
  public void inject(DetailsListTabletAdapter detailsListTabletAdapter) {  
    detailsListTabletAdapterMembersInjector.injectMembers(detailsListTabletAdapter);
  }

  @Override
  public void inject(ErrorDisplayer errorDisplayer) {  
    errorDisplayerMembersInjector.injectMembers(errorDisplayer);
  }

  @Override
  public void inject(EltafenError eltafenError) {  
    eltafenErrorMembersInjector.injectMembers(eltafenError);
  }

  @Override
  public void inject(EltafenApplication eltafenApplication) {  
    eltafenApplicationMembersInjector.injectMembers(eltafenApplication);
  }

  @Override
  public void inject(MultipartRequest multipartRequest) {  
    multipartRequestMembersInjector.injectMembers(multipartRequest);
  }

  @Override
  public void inject(NetworkStateReceiver networkStateReceiver) {  
    networkStateReceiverMembersInjector.injectMembers(networkStateReceiver);
  }

  @Override
  public void inject(ReceiptAdapter receiptAdapter) {  
    receiptAdapterMembersInjector.injectMembers(receiptAdapter);
  }

  @Override
  public void inject(RequestSubscriber requestSubscriber) {  
    // A MultipartRequestSubscriber passed here gets the same providers as through its own field,
    // which delegates to this injector.
    requestSubscriberMembersInjector.injectMembers(requestSubscriber);
  }

  @Override
  public void inject(AccountItemSelectablesFragment fragment) {  
    accountItemSelectablesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AccountItemSelectablesAdapter adapter) {  
    // Nothing is set on the adapter.
    MembersInjectors.noOp().injectMembers(adapter);
  }

  @Override
  public void inject(ScanSnapFragment fragment) {  
    scanSnapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PlanChoiceFragment fragment) {  
    planChoiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WalletTxnAdapter adapter) {  
    // Nothing is set, unlike WalletTxnViewHolder, which gets the ApiCache.
    MembersInjectors.noOp().injectMembers(adapter);
  }

  @Override
  public void inject(WalletTxnViewHolder viewHolder) {  
    walletTxnViewHolderMembersInjector.injectMembers(viewHolder);
  }

  @Override
  public void inject(ChargeSplashDialog chargeSplashDialog) {  
    chargeSplashDialogMembersInjector.injectMembers(chargeSplashDialog);
  }

  @Override
  public void inject(InvoicesFragment fragment) {  
    invoicesFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoicesTabletFragment fragment) {  
    // Same two providers as inject(InvoicesFragment).
    invoicesTabletFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoicesViewModel invoicesViewModel) {  
    invoicesViewModelMembersInjector.injectMembers(invoicesViewModel);
  }

  @Override
  public void inject(InvoiceFragment fragment) {  
    invoiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceListFooter invoiceListFooter) {  
    invoiceListFooterMembersInjector.injectMembers(invoiceListFooter);
  }

  @Override
  public void inject(InvoiceViewModel invoiceViewModel) {  
    invoiceViewModelMembersInjector.injectMembers(invoiceViewModel);
  }

  @Override
  public void inject(CreateInvoiceFragment fragment) {  
    createInvoiceFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CreateInvoiceTabletFragment fragment) {  
    createInvoiceTabletFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceFormViewModel invoiceFormViewModel) {  
    invoiceFormViewModelMembersInjector.injectMembers(invoiceFormViewModel);
  }

  @Override
  public void inject(CreateInvoiceListHeader header) {  
    // Headers receive nothing from the component.
    MembersInjectors.noOp().injectMembers(header);
  }

  @Override
  public void inject(CreateInvoiceListFooter createInvoiceListFooter) {  
    createInvoiceListFooterMembersInjector.injectMembers(createInvoiceListFooter);
  }

  @Override
  public void inject(InvoiceItemFormFragment fragment) {  
    invoiceItemFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceItemFormViewModel invoiceItemFormViewModel) {  
    invoiceItemFormViewModelMembersInjector.injectMembers(invoiceItemFormViewModel);
  }

  @Override
  public void inject(InvoiceBasicInfoFormFragment fragment) {  
    invoiceBasicInfoFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceBasicInfoFormViewModel invoiceBasicInfoFormViewModel) {  
    // Nothing is set on this view model.
    MembersInjectors.noOp().injectMembers(invoiceBasicInfoFormViewModel);
  }

  @Override
  public void inject(InvoiceTemplateInfoFormFragment fragment) {  
    invoiceTemplateInfoFormFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InvoiceTemplateInfoFormViewModel invoiceTemplateInfoFormViewModel) {  
    MembersInjectors.noOp().injectMembers(invoiceTemplateInfoFormViewModel);
  }

  @Override
  public void inject(InvoicePreviewFragment invoicePreviewFragment) {  
    invoicePreviewFragmentMembersInjector.injectMembers(invoicePreviewFragment);
  }

  @Override
  public void inject(InvoicePreviewTabletFragment invoicePreviewTabletFragment) {  
    invoicePreviewTabletFragmentMembersInjector.injectMembers(invoicePreviewTabletFragment);
  }

  @Override
  public void inject(InvoicePreviewViewModel invoicePreviewViewModel) {  
    invoicePreviewViewModelMembersInjector.injectMembers(invoicePreviewViewModel);
  }

  @Override
  public void inject(EditInvoiceFragment editInvoiceFragment) {  
    editInvoiceFragmentMembersInjector.injectMembers(editInvoiceFragment);
  }

  @Override
  public void inject(EditInvoiceTabletFragment editInvoiceTabletFragment) {  
    // Ends in the create-invoice injector after two delegations.
    editInvoiceTabletFragmentMembersInjector.injectMembers(editInvoiceTabletFragment);
  }

  @Override
  public void inject(CreateInvoicePaymentFragment createInvoicePaymentFragment) {  
    createInvoicePaymentFragmentMembersInjector.injectMembers(createInvoicePaymentFragment);
  }

  @Override
  public void inject(CreateInvoicePaymentListHeader createInvoicePaymentListHeader) {  
    MembersInjectors.noOp().injectMembers(createInvoicePaymentListHeader);
  }

  @Override
  public void inject(CreateInvoicePaymentListFooter createInvoicePaymentListFooter) {  
    MembersInjectors.noOp().injectMembers(createInvoicePaymentListFooter);
  }

  @Override
  public void inject(MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder matchedWalletTxnViewHolder) {  
    matchedWalletTxnViewHolderMembersInjector.injectMembers(matchedWalletTxnViewHolder);
  }

  @Override
  public void inject(CreateInvoicePaymentTabletFragment createInvoicePaymentTabletFragment) {  
    createInvoicePaymentTabletFragmentMembersInjector.injectMembers(createInvoicePaymentTabletFragment);
  }

  @Override
  public void inject(CreateInvoicePaymentViewModel createInvoicePaymentViewModel) {  
    createInvoicePaymentViewModelMembersInjector.injectMembers(createInvoicePaymentViewModel);
  }

  @Override
  public void inject(CreateInvoiceManualPaymentFragment createInvoiceManualPaymentFragment) {  
    createInvoiceManualPaymentFragmentMembersInjector.injectMembers(createInvoiceManualPaymentFragment);
  }

  @Override
  public void inject(CreateInvoiceManualPaymentTabletFragment createInvoiceManualPaymentTabletFragment) {  
    createInvoiceManualPaymentTabletFragmentMembersInjector.injectMembers(createInvoiceManualPaymentTabletFragment);
  }

  @Override
  public void inject(CreateInvoiceManualPaymentViewModel createInvoiceManualPaymentViewModel) {  
    createInvoiceManualPaymentViewModelMembersInjector.injectMembers(createInvoiceManualPaymentViewModel);
  }

  @Override
  public void inject(StatusMonitor statusMonitor) {  
    statusMonitorMembersInjector.injectMembers(statusMonitor);
  }

  @Override
  public void inject(OkHttpApiClient okHttpApiClient) {  
    // Nothing is set on the client.
    MembersInjectors.noOp().injectMembers(okHttpApiClient);
  }

  @Override
  public void inject(OkHttpRequestSubscriber subscriber) {  
    okHttpRequestSubscriberMembersInjector.injectMembers(subscriber);
  }

  @Override
  public void inject(OriginalReceiptConfirmFragment fragment) {  
    originalReceiptConfirmFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OriginalReceiptConfirmViewModel originalReceiptConfirmViewModel) {  
    originalReceiptConfirmViewModelMembersInjector.injectMembers(originalReceiptConfirmViewModel);
  }

  @Override
  public void inject(DrawerActivityViewModel drawerActivityViewModel) {  
    drawerActivityViewModelMembersInjector.injectMembers(drawerActivityViewModel);
  }

  @Override
  public void inject(FinalReturnStepsFragment finalReturnStepsFragment) {  
    finalReturnStepsFragmentMembersInjector.injectMembers(finalReturnStepsFragment);
  }

  @Override
  public void inject(WebViewHandlerFragment webViewHandlerFragment) {  
    // A StepWebViewFragment or SettingWalletableFragment passed as a WebViewHandlerFragment
    // reference gets only the two parent providers here.
    webViewHandlerFragmentMembersInjector.injectMembers(webViewHandlerFragment);
  }

  @Override
  public void inject(WebViewHandler webViewHandler) {  
    webViewHandlerMembersInjector.injectMembers(webViewHandler);
  }

  @Override
  public void inject(StepWebViewFragment stepWebViewFragment) {  
    stepWebViewFragmentMembersInjector.injectMembers(stepWebViewFragment);
  }

  @Override
  public void inject(StepWebViewModel stepWebViewModel) {  
    stepWebViewModelMembersInjector.injectMembers(stepWebViewModel);
  }

  @Override
  public void inject(EltafenWebViewClient eltafenWebViewClient) {  
    eltafenWebViewClientMembersInjector.injectMembers(eltafenWebViewClient);
  }

  @Override
  public void inject(EltafenWebChromeClient eltafenWebChromeClient) {  
    eltafenWebChromeClientMembersInjector.injectMembers(eltafenWebChromeClient);
  }

  @Override
  public void inject(FinalReturnStepsViewModel finalReturnStepsViewModel) {  
    finalReturnStepsViewModelMembersInjector.injectMembers(finalReturnStepsViewModel);
  }

  @Override
  public void inject(FinalReturnViewModel finalReturnViewModel) {  
    finalReturnViewModelMembersInjector.injectMembers(finalReturnViewModel);
  }

  @Override
  public void inject(PreviewStepFragment previewStepFragment) {  
    previewStepFragmentMembersInjector.injectMembers(previewStepFragment);
  }

  @Override
  public void inject(PreviewStepViewModel previewStepViewModel) {  
    previewStepViewModelMembersInjector.injectMembers(previewStepViewModel);
  }

  @Override
  public void inject(FinalReturnGenerator finalReturnGenerator) {  
    finalReturnGeneratorMembersInjector.injectMembers(finalReturnGenerator);
  }

  @Override
  public void inject(EditTaxRefundBankFragment fragment) {  
    editTaxRefundBankFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditTaxRefundBankViewModel model) {  
    editTaxRefundBankViewModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(SubmissionStepFragment submissionStepFragment) {  
    submissionStepFragmentMembersInjector.injectMembers(submissionStepFragment);
  }

  @Override
  public void inject(SubmissionStepViewModel submissionStepViewModel) {  
    submissionStepViewModelMembersInjector.injectMembers(submissionStepViewModel);
  }

  @Override
  public void inject(SubmissionPartialStepView submissionPartialStepView) {  
    submissionPartialStepViewMembersInjector.injectMembers(submissionPartialStepView);
  }

  @Override
  public void inject(PrepareDocumentView prepareDocumentView) {  
    prepareDocumentViewMembersInjector.injectMembers(prepareDocumentView);
  }

  @Override
  public void inject(PreviewPartialView previewPartialView) {  
    previewPartialViewMembersInjector.injectMembers(previewPartialView);
  }

  @Override
  public void inject(DocumentCheckView documentCheckView) {  
    // Runs the preview partial injector first, then this view's own two providers.
    documentCheckViewMembersInjector.injectMembers(documentCheckView);
  }

  @Override
  public void inject(ImageStore imageStore) {  
    imageStoreMembersInjector.injectMembers(imageStore);
  }

  @Override
  public void inject(CompanyDetailFragment fragment) {  
    companyDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CompanyDetailViewModal companyDetailViewModal) {  
    companyDetailViewModalMembersInjector.injectMembers(companyDetailViewModal);
  }

  @Override
  public void inject(InvoiceListFragment invoiceListFragment) {  
    invoiceListFragmentMembersInjector.injectMembers(invoiceListFragment);
  }

  @Override
  public void inject(PermissionActivity activity) {  
    // Sets only the permission view model.
    permissionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PermissionViewModel model) {  
    permissionViewModelMembersInjector.injectMembers(model);
  }

  @Override
  public void inject(UploadLimitBanner uploadLimitBanner) {  
    // Sets the shared FileboxViewModel on the banner.
    uploadLimitBannerMembersInjector.injectMembers(uploadLimitBanner);
  }
}
