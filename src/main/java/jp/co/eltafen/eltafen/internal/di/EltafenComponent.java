/*
 * Declares one void overload named inject for each of many target classes, each taking a single
 * already-built instance and returning nothing. Any effect of a call therefore shows only through
 * the target or other objects it reaches. Because every method shares the same name, the Java
 * compiler picks the overload at each call site from the argument's declared type, not from its
 * runtime class. An argument whose declared type has no overload of its own compiles only if it is
 * assignable to a listed parameter type. If it fits several unrelated ones, the call is ambiguous
 * and must be cast.
 */
package jp.co.eltafen.eltafen.internal.di;

import jp.co.eltafen.eltafen.EltafenApplication;

/**
 * Adding an injectable class means adding a matching overload here. There are no default methods,
 * so every non-abstract implementing class must then supply a body for it, even an empty one.
 */
public interface EltafenComponent {
    void inject(EltafenApplication target);

    /**
     * A call whose argument is declared as HomeActivity matches this overload exactly. An exact
     * match is always the most specific applicable one, so it wins even if an overload for one of
     * HomeActivity's supertypes would also accept the value.
     */
    void inject(jp.co.eltafen.eltafen.activities.HomeActivity target);

    /**
     * Targets are written as fully qualified names rather than imported, so two target classes
     * sharing a simple name in different packages would not clash in this interface.
     * EltafenApplication is the only imported type.
     */
    void inject(jp.co.eltafen.eltafen.activities.MailAuthActivity target);

    void inject(jp.co.eltafen.eltafen.activities.PermissionActivity target);

    /**
     * The choice is fixed at compile time. A subclass instance held in a variable typed
     * BaseActivity, or passed as this from code inside BaseActivity, reaches this overload rather
     * than one declared for its own class.
     */
    void inject(jp.co.eltafen.eltafen.activities.base.BaseActivity target);

    /**
     * Only a reference whose declared type is BaseActivityWithDrawerLayout binds here, or a
     * subtype of it that has no closer overload. The same object passed under a wider declared
     * type goes elsewhere.
     */
    void inject(jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout target);

    void inject(jp.co.eltafen.eltafen.api.EltafenError target);

    void inject(jp.co.eltafen.eltafen.api.MultipartRequest target);

    void inject(jp.co.eltafen.eltafen.api.NetworkStateReceiver target);

    /**
     * If OkHttpApiClient and another listed type are related by inheritance, which of their
     * overloads runs depends only on how the caller declared the reference.
     */
    void inject(jp.co.eltafen.eltafen.api.OkHttpApiClient target);

    void inject(jp.co.eltafen.eltafen.api.OkHttpRequestSubscriber target);

    /**
     * If OkHttpRequestSubscriber is a subtype of RequestSubscriber, a value declared as the former
     * binds to the OkHttpRequestSubscriber overload above and never to this one. Passing it
     * declared as RequestSubscriber binds here instead.
     */
    void inject(jp.co.eltafen.eltafen.api.RequestSubscriber target);

    void inject(jp.co.eltafen.eltafen.api.StatusMonitor target);

    void inject(jp.co.eltafen.eltafen.fragments.AccountItemSelectablesFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CompaniesFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CompanyDetailFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ConfirmPlanSubscriptionFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreateDealFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreateInvoiceFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreateInvoiceManualPaymentFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreateInvoicePaymentFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreateItemFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreatePartnerFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CreatePaymentFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.CurrentPlanFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.DealFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.DealsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.EditInvoiceFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.EditPaymentFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.EditTaxRefundBankFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.FileboxFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.HomeFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoiceBasicInfoFormFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoiceFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoiceItemFormFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoiceListFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoicePreviewFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoiceTemplateInfoFormFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.InvoicesFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ItemsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.LoginFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.MailAuthFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.OriginalReceiptConfirmFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.PartnerFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.PartnersFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.PasswordResetFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.PlanChoiceFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.PlanSubscriptionFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ReceiptFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ReceiptUploadFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ReceiptsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.ScanSnapFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.SettingWalletableFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.SettingsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.SignupFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.SupportFormFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.WalletTxnsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.WalletableFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.WalletablesFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.WalletablesSearchFragment target);

    /**
     * Fragments that might extend this type still get their own overload only when passed under
     * their own declared type. Called on this from inside this class, the argument is typed
     * WebViewHandlerFragment and lands here.
     */
    void inject(jp.co.eltafen.eltafen.fragments.base.WebViewHandlerFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.final_return.FinalReturnStepsFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.final_return.PreviewStepFragment target);

    /**
     * StepWebViewFragment has its own overload, so a reference declared with this exact type never
     * falls through to a wider one such as the WebViewHandlerFragment overload.
     */
    void inject(jp.co.eltafen.eltafen.fragments.final_return.StepWebViewFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.final_return.SubmissionStepFragment target);

    /**
     * The tablet fragments are separate parameter types from their phone-named counterparts. A
     * tablet instance uses its own overload unless it is passed under a counterpart's type, if it
     * has one.
     */
    void inject(jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceManualPaymentTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.CreateInvoicePaymentTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.CreateInvoiceTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.DealsTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.EditInvoiceTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.InvoicePreviewTabletFragment target);

    void inject(jp.co.eltafen.eltafen.fragments.tablet.InvoicesTabletFragment target);

    void inject(jp.co.eltafen.eltafen.stores.FinalReturnGenerator target);

    void inject(jp.co.eltafen.eltafen.stores.ImageStore target);

    /**
     * This WebViewHandler is a different parameter type from the WebViewHandlerFragment overload,
     * even though the names are similar. Neither overload accepts the other's argument unless the
     * two types are related.
     */
    void inject(jp.co.eltafen.eltafen.tools.WebViewHandler target);

    void inject(jp.co.eltafen.eltafen.view_models.AuthViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.CompaniesViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.CompanyDetailViewModal target);

    void inject(jp.co.eltafen.eltafen.view_models.CreateInvoiceManualPaymentViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.CreateInvoicePaymentViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.CurrentPlanViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.DealFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.DealViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.DealsViewModel target);

    /**
     * The view model targets follow the same rule. A caller passing a view model declared under a
     * shared base type would need an overload for that base type, and none is listed here by that
     * role.
     */
    void inject(jp.co.eltafen.eltafen.view_models.DrawerActivityViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.EditTaxRefundBankViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.FileboxViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.FinalReturnStepsViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.FinalReturnViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.GCMViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.HomeViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoiceBasicInfoFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoiceFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoiceItemFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoicePreviewViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoiceTemplateInfoFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoiceViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.InvoicesViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.ItemViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.ItemsViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.OriginalReceiptConfirmViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PartnerFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PartnerViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PartnersViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PasswordResetViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PaymentFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PermissionViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.PreviewStepViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.ReceiptUploadViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.ReceiptViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.StepWebViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.SubmissionStepViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.SupportFormViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.WalletTxnsViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.WalletableViewModel target);

    void inject(jp.co.eltafen.eltafen.view_models.WalletablesViewModel target);

    /**
     * The custom view targets are matched exactly like the others. A view declared as a framework
     * view type has no overload here and will not compile as an argument.
     */
    void inject(jp.co.eltafen.eltafen.views.CreateInvoiceListFooter target);

    void inject(jp.co.eltafen.eltafen.views.CreateInvoiceListHeader target);

    void inject(jp.co.eltafen.eltafen.views.CreateInvoicePaymentListFooter target);

    void inject(jp.co.eltafen.eltafen.views.CreateInvoicePaymentListHeader target);

    void inject(jp.co.eltafen.eltafen.views.InvoiceListFooter target);

    void inject(jp.co.eltafen.eltafen.views.UploadLimitBanner target);

    void inject(jp.co.eltafen.eltafen.views.adapters.AccountItemSelectablesAdapter target);

    void inject(jp.co.eltafen.eltafen.views.adapters.DetailsListAdapter target);

    void inject(jp.co.eltafen.eltafen.views.adapters.DetailsListTabletAdapter target);

    void inject(jp.co.eltafen.eltafen.views.adapters.MatchedWalletTxnAdapter$MatchedWalletTxnViewHolder target);

    void inject(jp.co.eltafen.eltafen.views.adapters.ReceiptAdapter target);

    void inject(jp.co.eltafen.eltafen.views.adapters.WalletTxnAdapter target);

    void inject(jp.co.eltafen.eltafen.views.adapters.WalletTxnViewHolder target);

    void inject(jp.co.eltafen.eltafen.views.final_return.preview.DocumentCheckView target);

    void inject(jp.co.eltafen.eltafen.views.final_return.preview.PreviewPartialView target);

    void inject(jp.co.eltafen.eltafen.views.final_return.submission.PrepareDocumentView target);

    void inject(jp.co.eltafen.eltafen.views.final_return.submission.SubmissionPartialStepView target);

    void inject(jp.co.eltafen.eltafen.views.widgets.ChargeSplashDialog target);

    void inject(jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer target);

    void inject(jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebChromeClient target);

    /**
     * The interface declares no fields, constants or default bodies, so it holds no state of its
     * own. Nothing in it constrains the order in which these methods are called or how often each
     * is called.
     */
    void inject(jp.co.eltafen.eltafen.views.widgets.web_view.EltafenWebViewClient target);
}
