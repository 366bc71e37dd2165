package jp.co.eltafen.eltafen.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.common.collect.Lists;

import java.util.List;

import jp.co.eltafen.eltafen.R;
import jp.co.eltafen.eltafen.activities.CurrentPlanActivity;
import jp.co.eltafen.eltafen.activities.PermissionActivity;
import jp.co.eltafen.eltafen.activities.ReceiptUploadActivity;
import jp.co.eltafen.eltafen.activities.ScanSnapActivity;
import jp.co.eltafen.eltafen.activities.base.BaseActivityWithDrawerLayout;
import jp.co.eltafen.eltafen.internal.constants.ResultCodes;
import jp.co.eltafen.eltafen.internal.di.Injector;
import jp.co.eltafen.eltafen.stores.CurrentUser;
import jp.co.eltafen.eltafen.tools.BundleBuilder;
import jp.co.eltafen.eltafen.tools.IntentBuilder;
import jp.co.eltafen.eltafen.tools.PasscodeLockManager;
import jp.co.eltafen.eltafen.view_models.FileboxViewModel;
import jp.co.eltafen.eltafen.views.widgets.ErrorDisplayer;

import permissions.dispatcher.PermissionRequest;

import rx.observers.EmptyObserver;

/**
 * The file box: one ReceiptsFragment tab per receipt category ("unconfirmed" only when the
 * company has the unconfirmed tab), and the upload entries (camera, album, scanner).
 *
 * The tabs share one FileboxViewModel. Screens the tabs want to open come through its intent
 * stream and are started from here for a result; any change reported back reloads the receipts.
 */
public class FileboxFragment extends Fragment {
    static final int REQUEST_UPLOAD_PHOTO = 400;
    static final int REQUEST_UPLOAD_ALBUM = 402;
    static final int REQUEST_SCANSNAP = 403;
    static final int REQUEST_PERMISSION = 602;
    static final int REQUEST_PERMISSION_SETTINGS = 603;

    CurrentUser currentUser;
    FileboxViewModel viewModel;
    ErrorDisplayer errorDisplayer;
    PasscodeLockManager passcodeLockManager;

    ViewPager viewPager;
    TabLayout categoryTab;
    ViewGroup noReceiptsBalloon;

    List<String> categories;
    List<ReceiptsFragment> receiptsFragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filebox, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    /**
     * Runs for the phone and the tablet layout alike, once the views are bound.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupObservers();
        setupViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The upload screens clear the lock before leaving for the camera or the album.
        passcodeLockManager.lockDelayed();
    }

    @Override
    public void onDestroyView() {
        viewModel.resetSubscriptions();
        viewModel.reset();
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_upload_camera:
                FileboxFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this);
                return true;
            case R.id.action_upload_album:
                startActivityForResult(IntentBuilder.create(getActivity(), ReceiptUploadActivity.class)
                        .putBoolean("need_gallery", true)
                        .build(), REQUEST_UPLOAD_ALBUM);
                return true;
            case R.id.action_scansnap:
                startActivityForResult(IntentBuilder.create(getActivity(), ScanSnapActivity.class).build(),
                        REQUEST_SCANSNAP);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PERMISSION: {
                PermissionRequest request = viewModel.getPermissionRequest();
                viewModel.setPermissionRequest(null);
                if (request != null && ResultCodes.isResultOk(resultCode)) {
                    request.proceed();
                }
                break;
            }
            case REQUEST_PERMISSION_SETTINGS: {
                if (ResultCodes.isResultOk(resultCode)) {
                    openAppSettings();
                }
                break;
            }
            case REQUEST_SCANSNAP: {
                // The scanner screen uploads by itself and reports no result.
                reloadReceipts();
                break;
            }
            default: {
                // Upload (400, 402), original confirmation (401) and receipt detail (501).
                if (resultCode == Activity.RESULT_OK) {
                    reloadReceipts();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FileboxFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    protected void setupObservers() {
        // Observers of an earlier view are dropped before new ones are added.
        viewModel.resetSubscriptions();

        viewModel.subscribeIntent(new EmptyObserver<Intent>() {
            @Override
            public void onNext(Intent intent) {
                startActivityForResult(intent, intent.getIntExtra("request_code", 501));
            }
        });

        // "all" came back empty (true) or not.
        viewModel.subscribeToggle(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean isEmpty) {
                if (noReceiptsBalloon != null) {
                    noReceiptsBalloon.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                }
            }
        });

        // The upload limit banner asks for the plan screen.
        viewModel.subscribeRefresh(new EmptyObserver<Void>() {
            @Override
            public void onNext(Void aVoid) {
                showPlan();
            }
        });
    }

    protected void setupViewPager() {
        viewModel.resetTabState();

        categories = Lists.newArrayList();
        List<String> titles = Lists.newArrayList();
        if (currentUser.getCompany() != null && currentUser.getCompany().isElectronicBookStorageEnabled()) {
            categories.add("unconfirmed");
            titles.add(getString(R.string.filebox_tab_unconfirmed));
        }
        categories.add("all");
        titles.add(getString(R.string.filebox_tab_all));
        categories.add("without_deal");
        titles.add(getString(R.string.filebox_tab_without_deal));
        categories.add("with_deal");
        titles.add(getString(R.string.filebox_tab_with_deal));

        receiptsFragments = Lists.newArrayList();
        for (String category : categories) {
            receiptsFragments.add(ReceiptsFragment.newInstance(BundleBuilder.create()
                    .putString("filebox_category", category)
                    .build()));
        }

        final List<String> pageTitles = titles;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return receiptsFragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The child manager may hand back a page kept from an earlier view.
                ReceiptsFragment page = (ReceiptsFragment) super.instantiateItem(container, position);
                receiptsFragments.set(position, page);
                return page;
            }

            @Override
            public int getCount() {
                return receiptsFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewModel.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    viewModel.setTabFlag(true);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // A tab that has not loaded since the last reset loads once it is shown.
                    if (viewModel.hasTabState() && viewModel.needsTabLoad()) {
                        pageOfTabKey(viewModel.getCurrentTabKey()).reload();
                    }
                    viewModel.advanceTab();
                }
            }
        });
        viewPager.setOffscreenPageLimit(receiptsFragments.size() - 1);
        categoryTab.setupWithViewPager(viewPager);
    }

    /**
     * The view model numbers tabs by fixed slot (0 unconfirmed, 1 all, 2 without_deal,
     * 3 with_deal); without the unconfirmed tab the pages start at slot 1.
     */
    final ReceiptsFragment pageOfTabKey(int slot) {
        int position = categories.contains("unconfirmed") ? slot : slot - 1;
        return receiptsFragments.get(position);
    }

    /**
     * Reloads the page on screen; the other pages reload when they are next shown.
     */
    final void reloadReceipts() {
        if (receiptsFragments == null || viewPager == null) {
            return;
        }
        viewModel.resetLoadedTabs();
        receiptsFragments.get(viewPager.getCurrentItem()).reload();
    }

    void takePhoto() {
        startActivityForResult(IntentBuilder.create(getActivity(), ReceiptUploadActivity.class)
                .putBoolean("need_photo", true)
                .build(), REQUEST_UPLOAD_PHOTO);
    }

    /**
     * Explains why the camera is needed; PermissionActivity's OK continues the request.
     */
    void requestPermission(PermissionRequest request) {
        viewModel.setPermissionRequest(request);
        startActivityForResult(IntentBuilder.create(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 100)
                .putInt("permission_feature", 101)
                .build(), REQUEST_PERMISSION);
    }

    /**
     * The camera was refused; PermissionActivity's OK leads to the app's settings.
     */
    void showPermissionPage() {
        startActivityForResult(IntentBuilder.create(getActivity(), PermissionActivity.class)
                .putInt("permission_state", 101)
                .putInt("permission_feature", 101)
                .build(), REQUEST_PERMISSION_SETTINGS);
    }

    private void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    /**
     * Opens the plan screen with the plan the tabs fetched along with the upload limit.
     */
    final void showPlan() {
        if (viewModel.getCurrentPlan() != null) {
            startActivity(IntentBuilder.create(getActivity(), CurrentPlanActivity.class)
                    .putSerializable("current_plan", viewModel.getCurrentPlan())
                    .build());
        } else if (getActivity() instanceof BaseActivityWithDrawerLayout) {
            ((BaseActivityWithDrawerLayout) getActivity()).showPlanSubscriptionView();
        }
    }
}
