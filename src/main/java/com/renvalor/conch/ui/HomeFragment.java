/*
 * Shows the app's home screen: a header banner, loan, trust, scan and message shortcuts, an
 * optional students channel and shop sections, all built from an AppHomepage. PageLoader is
 * started in onCreate and stopped in onDestroy; when it receives an AppHomepage it stores it in
 * homepage and calls showHomepage, which rebuilds the banner images and shop rows on every
 * delivery. Taps on the banner, channel and shop links share one routing rule: renvalor-scheme
 * URIs open by intent only when something resolves them, and other links open CrawlerActivity or
 * WebPageActivity. PushReceiver is registered in onViewCreated and unregistered in onDestroyView,
 * and it posts system notifications. setUserVisibleHint shows a pending push as a dialog when the
 * fragment becomes visible.
 */
package com.renvalor.conch.ui;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rendarel.gson.AppHomepage;
import com.rendarel.gson.Category;
import com.rendarel.gson.GoodsItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.d.AppConfig;
import com.renvalor.conch.g.PermissionCallback;
import com.renvalor.conch.g.PermissionRequest;
import com.renvalor.conch.g.PermissionUtils;
import com.renvalor.conch.h.AppUtil;
import com.renvalor.conch.h.ImageUtil;
import com.renvalor.conch.h.LogUtil;
import com.renvalor.conch.h.ToastUtils;
import com.renvalor.conch.h.UriUtil;
import com.renvalor.conch.loan.view.LargeLoanProgressActivity;
import com.renvalor.conch.loan.view.LoanProcessActivity;
import com.renvalor.conch.loan.view.LoanRequestActivity;
import com.renvalor.conch.task.crawler.CrawlerActivity;
import com.renvalor.conch.task.trust.TrustScoresActivity;
import com.renvalor.conch.ui.message.MessageListActivity;
import com.renvalor.conch.ui.push.AbstractPushReceiver;
import com.renvalor.conch.ui.push.NotificationItem;
import com.renvalor.conch.ui.push.PushDialog;
import com.renvalor.conch.ui.push.PushListener;
import com.renvalor.conch.ui.push.PushManager;
import com.renvalor.conch.widget.Banner;
import com.renvalor.conch.widget.BannerClickListener;
import com.renvalor.conch.widget.BannerPageListener;
import com.renvalor.conch.widget.HomeListView;
import com.zenvaro.web.WebPageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every shortcut button registers this fragment as its listener, so all of their taps arrive in
 * onClick below and are told apart by view id.
 */
@Instrumented
public class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * onViewCreated calls load on this object, and the banner click handler reads getHomepage from
     * it rather than from the homepage field.
     */
    AppConfig homeDataLoader = new AppConfig();
    ImageView loanRequestButton;
    ImageView loanProgressButton;
    ImageView trustScoreButton;
    LinearLayout studentsChannelLayout;
    ImageView studentsChannelImage;
    LinearLayout shopLayout;
    LinearLayout shopListContainer;
    ImageView scanButton;
    ImageView messageButton;
    Banner banner;
    /**
     * Lives from onCreate to onDestroy, so it outlives any single view; this is why showHomepage
     * checks banner for null before touching views.
     */
    PageLoader pageLoader;
    /**
     * Last data delivered by PageLoader. It is null until the first delivery, and onClick refuses
     * to navigate while it is null.
     */
    AppHomepage homepage;
    Toolbar toolbar;
    ScrollView scrollView;

    /**
     * Created and registered in onViewCreated and unregistered in onDestroyView, so each recreated
     * view gets a fresh receiver.
     */
    private PushReceiver pushReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the observer here rather than with the view means a delivery before
        // onCreateView still sets homepage, while showHomepage skips the view work because banner
        // is still null.
        pageLoader = new PageLoader();
        pageLoader.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout's own root layout_ attributes are not applied against any
        // parent; the fields below are filled here and used from onViewCreated on.
        View view = inflater.inflate(R.layout.fragment_home, null);
        scrollView = (ScrollView) view.findViewById(R.id.home_scroll_view);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        banner = (Banner) view.findViewById(R.id.banner_view);
        loanRequestButton = (ImageView) view.findViewById(R.id.loan_request_button);
        loanRequestButton.setOnClickListener(this);
        loanProgressButton = (ImageView) view.findViewById(R.id.loan_progress_button);
        loanProgressButton.setOnClickListener(this);
        trustScoreButton = (ImageView) view.findViewById(R.id.trust_score_button);
        trustScoreButton.setOnClickListener(this);
        studentsChannelImage = (ImageView) view.findViewById(R.id.students_channel_image);
        shopListContainer = (LinearLayout) view.findViewById(R.id.scroll_linear_layout);
        scanButton = (ImageView) view.findViewById(R.id.scan_button);
        scanButton.setOnClickListener(this);
        messageButton = (ImageView) view.findViewById(R.id.message_button);
        messageButton.setOnClickListener(this);
        studentsChannelLayout = (LinearLayout) view.findViewById(R.id.students_channel);
        shopLayout = (LinearLayout) view.findViewById(R.id.shop_layout);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with start in onCreate, ending deliveries once the fragment is gone.
        pageLoader.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with PushReceiver.register at the end of onViewCreated.
        getActivity().unregisterReceiver(pushReceiver);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be an AppCompatActivity. The toolbar becomes its action
        // bar, with both the up arrow and the title turned off.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The navigation click only reports to VdsAgent and does nothing else.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        //设置header size
        int width = AppUtil.getScreenWidth();
        // The banner height is 0.57 of the screen width, truncated by the int cast. On a
        // 1080-pixel-wide screen the banner is 1080 by 615 (615.6 cut down). The cast requires the
        // banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) this.banner.getLayoutParams();
        ll.height = (int) (width * 0.57);
        ll.width = width;
        this.banner.setLayoutParams(ll);

        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(5000);
        // Reads banners from homeDataLoader, not from homepage. The position is lowered by one and
        // clamped into the list's range: with three banners, position 1 maps to index 0, position
        // 3 to index 2, position 5 is clamped to 2 and position 0 is raised from -1 to 0.
        banner.setOnBannerClickListener(new BannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                AppHomepage ah = homeDataLoader.getHomepage();
                if (ah.getBanners() != null) {
                    // Any exception is swallowed and the tap is dropped. For example, with an
                    // empty list the clamps leave index 0, and get(0) throws.
                    try {
                        position -= 1;
                        if (position >= ah.getBanners().size()) {
                            position = ah.getBanners().size() - 1;
                        }
                        if (position < 0) {
                            position = 0;
                        }
                        AppHomepage.BannersEntity bn = ah.getBanners().get(position);
                        String url = bn.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Uri uri = Uri.parse(url);
                            // Links in the renvalor scheme open by intent only if some activity
                            // resolves them; otherwise the tap does nothing.
                            if ("renvalor".equals(uri.getScheme())) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(uri);

                                if (AppUtil.canHandle(intent)) {
                                    startActivity(intent);
                                }
                            } else {
                                // A URL outside the renvalor scheme that contains member/freshman
                                // opens CrawlerActivity with 100 as its second argument. Any other
                                // URL opens the web page with menus.
                                if (url.contains("member/freshman")) {
                                    Intent intent = CrawlerActivity.createIntent(getActivity(), 100, url);
                                    if (!TextUtils.isEmpty(url)) {
                                        startActivity(intent);
                                    }
                                } else {
                                    Intent intent = WebPageActivity.newIntentWithMenus(getActivity(), url, null);
                                    if (!TextUtils.isEmpty(url)) {
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // Each time a banner image is shown, the status bar takes a color sampled from that image,
        // but only while the fragment is visible to the user and the user isn't touching the
        // banner.
        banner.setOnPageChangeListener(new BannerPageListener() {
            @Override
            public void onBannerImageShown(ImageView bannerImageView, final int position) {
                LogUtil.debug("pos1:" + position);
                if (getUserVisibleHint()) {
                    if (!banner.isUserTouching()) {
                        LogUtil.debug("pos2:" + position);
                        try {
                            // The drawing cache is on only long enough to copy its contents into a
                            // bitmap for Palette.
                            bannerImageView.setDrawingCacheEnabled(true);
                            Bitmap bitmap = Bitmap.createBitmap(bannerImageView.getDrawingCache());
                            bannerImageView.setDrawingCacheEnabled(false);

                            // Palette samples only the region from x 100 to 200 and y 0 to 200, a
                            // strip 100 pixels wide and 200 high, and reports back asynchronously.
                            Palette.from(bitmap)
                                    .setRegion(100, 0, 200, 200)
                                    .generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            Palette.Swatch vibrant = palette.getVibrantSwatch();
                                            if (vibrant != null) {
                                                LogUtil.debug("pos3:");
                                                // setStatusBarColor exists from API 21. getActivity
                                                // is checked again because the async result can
                                                // arrive after the fragment detaches. Without a
                                                // vibrant swatch, the status bar keeps its current
                                                // color.
                                                if (Build.VERSION.SDK_INT >= 21 && getActivity() != null) {
                                                    Window window = getActivity().getWindow();
                                                    LogUtil.debug("rgb:" + vibrant.getRgb());
                                                    window.setStatusBarColor(vibrant.getRgb());
                                                }
                                            }
                                        }
                                    });
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });

        // The banner listeners above are set before this call. The banner click handler later
        // reads this object's getHomepage.
        homeDataLoader.load();

        // The receiver keeps both the fragment and the activity; the activity supplies the context
        // for notifications and intents.
        pushReceiver = new PushReceiver(this, getActivity());
        PushReceiver.register(getActivity(), pushReceiver);
    }

    /**
     * Only a delivery with a null action, a null msg and AppHomepage data is applied. Every other
     * delivery is ignored.
     */
    private class PageLoader extends SubjectUIObserver {

        @Override
        public void onSubjectChange(String action, Object data, String msg) {
            if (action == null) {
                if (msg == null) {
                    if (data != null) {
                        if (data instanceof AppHomepage) {
                            homepage = (AppHomepage) data;
                            showHomepage(homepage);
                        }
                    }
                }
            }
        }

        @Override
        public String[] subscribeActions() {
            // The one action this observer listens for.
            return new String[]{HomeDataLoader.DATA_HOME_PAGE};
        }
    }

    private void showHomepage(AppHomepage appHomepage) {
        // Does nothing when the data is null or the view hasn't been created. The banner images
        // come from the homepage field, which PageLoader sets to this same object just before the
        // call.
        if (appHomepage != null && banner != null) {
            List<String> imgUrlList = new ArrayList<>();
            for (AppHomepage.BannersEntity be : homepage.getBanners()) {
                imgUrlList.add(be.getImg());
            }
            // Autoplay is stopped and the banner reset before the new images go in, so a second
            // delivery replaces the old pages instead of adding to them.
            banner.stopAutoPlay();
            banner.reset();
            banner.setAutoPlay(true);
            banner.setImages(imgUrlList);

            AppHomepage.StudentsChannel studentsChannel = homepage.getStudents_channel();
            // The channel shows only when it exists, isn't hidden and has an image URL. Its click
            // listener captures this channel object, so a later delivery installs a new listener
            // with the new target.
            if (studentsChannel != null && !studentsChannel.hidden && !TextUtils.isEmpty(studentsChannel.image_url)) {
                studentsChannelLayout.setVisibility(View.VISIBLE);
                ImageUtil.load(studentsChannelImage, studentsChannel.image_url, R.drawable.ic_default_image_ratio_2);
                studentsChannelImage.setOnClickListener(new StudentsChannelClickListener(this, studentsChannel));
            } else {
                studentsChannelLayout.setVisibility(View.GONE);
            }

            List<Category> shopList = appHomepage.getShop_list();
            // removeAllViews clears the rows from any earlier call, so repeated deliveries don't
            // stack duplicate sections. An empty shop list hides the whole shop section.
            int size = shopList.size();
            shopListContainer.removeAllViews();
            if (size > 0) {
                shopLayout.setVisibility(View.VISIBLE);
            } else {
                shopLayout.setVisibility(View.GONE);
            }
            // Builds one inflated row per category and adds the rows in list order.
            for (int i = 0; i < size; i++) {
                Category category = shopList.get(i);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_shop, null);
                // the first shop section has no divider above it
                LinearLayout divider = (LinearLayout) view.findViewById(R.id.shop_divider);
                if (i == 0) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // A category with a title shows the title bar, its icon when one is given, and a
                // tap target for its goods-list URL. Without a title the alternate header is shown
                // and has no click handler.
                String title = category.getTitle();
                ImageView shopListOption = (ImageView) view.findViewById(R.id.shop_list_option);
                view.findViewById(R.id.shop_more_list);
                TextView shopListName = (TextView) view.findViewById(R.id.shop_list_name);
                RelativeLayout titleLayout = (RelativeLayout) view.findViewById(R.id.shop_title_layout);
                LinearLayout noTitleLayout = (LinearLayout) view.findViewById(R.id.shop_no_title_layout);
                String icon = category.getIcon();
                if (!TextUtils.isEmpty(title)) {
                    titleLayout.setVisibility(View.VISIBLE);
                    noTitleLayout.setVisibility(View.GONE);
                    shopListName.setText(title);
                    if (!TextUtils.isEmpty(icon)) {
                        ImageUtil.load(shopListOption, icon, R.drawable.ic_default_image_ratio_1);
                    }
                    titleLayout.setOnClickListener(new CategoryTitleClickListener(this, category));
                } else {
                    titleLayout.setVisibility(View.GONE);
                    noTitleLayout.setVisibility(View.VISIBLE);
                }
                // The grid asks for three columns. The GoodsItemClickListener gets the same
                // goodsList the adapter shows, so a clicked position indexes straight into it.
                HomeListView goodsGrid = (HomeListView) view.findViewById(R.id.shop_list);
                List<GoodsItem> goodsList = category.getCategory();
                GoodsListAdapter la = new GoodsListAdapter(getActivity(), goodsList);
                goodsGrid.setRequestedColumnCount(3);
                goodsGrid.setDebugging(false);
                goodsGrid.setRequestedHorizontalSpacing(com.felipecsl.asymmetricgridview.library.e.a(getActivity(),
                        3.0F));
                goodsGrid.setAdapter(new com.felipecsl.asymmetricgridview.library.widget.b(getActivity(), goodsGrid,
                        la));
                goodsGrid.setOnItemClickListener(new GoodsItemClickListener(this, goodsList));
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                // Each section is added at full parent width and height within the vertical
                // container.
                shopListContainer.addView(view, params);
            }
            // After a rebuild the page returns to the top.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Autoplay is restarted in setUserVisibleHint, not in onResume, which only reports to
        // VdsAgent.
        banner.stopAutoPlay();
    }

    /**
     * 这种方式，只有当fragment 加载到activity中的时候，才会被执行
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // banner is null before onCreateView, so a visibility change that early only updates the
        // hint.
        if (banner != null) {
            if (isVisibleToUser) {
                banner.setAutoPlay(true);
                banner.startAutoPlay();
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    try {
                        // Takes one pending push from PushManager; null means there is nothing to
                        // show.
                        final NotificationItem item = PushManager.getInstance().takeNotification(true);
                        if (item != null) {
                            // Only the URI path picks the dialog content. /bill needs a title and
                            // shows the item's title and text with a repay button. /auth shows
                            // nothing. Any other path uses the titleImageURL query value as an
                            // image instead of the title, and the title query value instead of the
                            // item's text, when those values are non-empty.
                            final Uri uri = Uri.parse(item.action);
                            String url = uri.getPath();
                            final PushDialog dialog = new PushDialog(activity.getSupportFragmentManager());
                            if ("/bill".equals(url)) {
                                if (TextUtils.isEmpty(item.title)) {
                                    return;
                                }
                                dialog.setTitle(item.title);
                                dialog.setText(item.text);
                                dialog.setButtonText("去还款");
                            } else if ("/auth".equals(url)) {
                                return;
                            } else {
                                String imgUrl = UriUtil.getString(uri, "titleImageURL", "");
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    dialog.setImageUrl(imgUrl);
                                } else {
                                    dialog.setTitle(item.title);
                                }
                                String text = UriUtil.getString(uri, "title", "");
                                if (!TextUtils.isEmpty(text)) {
                                    dialog.setText(text);
                                } else {
                                    dialog.setText(item.text);
                                }
                            }
                            // Without isHandler the dialog still shows, but it has no action. With
                            // it, a path of /loanProcess with orderId=42 and orderType=3 opens
                            // LargeLoanProgressActivity for 42 and 3. orderType 0 opens
                            // LoanProcessActivity. /loan with orderType 1 opens
                            // LoanRequestActivity. Any other path views the URI itself.
                            if (item.isHandler) {
                                dialog.setListener(new PushListener() {
                                    @Override
                                    public void onPushAction() {
                                        Intent intent = null;
                                        if ("/loanProcess".equals(uri.getPath())) {
                                            int orderId = UriUtil.getInt(uri, "orderId", 0);
                                            int orderType = UriUtil.getInt(uri, "orderType", 0);
                                            if (orderType == 0) {
                                                intent = new Intent(activity, LoanProcessActivity.class);
                                            } else if (orderType == 1) {
                                                intent = LargeLoanProgressActivity.createIntent(activity, orderId, orderType);
                                            } else if (orderType == 3) {
                                                intent = LargeLoanProgressActivity.createIntent(activity, orderId, orderType);
                                            }
                                        }else if("/loan".equals(uri.getPath())){
                                            UriUtil.getInt(uri, "orderId", 0);
                                            if (1 == UriUtil.getInt(uri, "orderType", 0)) {
                                                intent = LoanRequestActivity.createIntent(activity);
                                            }
                                        } else {
                                            intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.setData(uri);
                                        }
                                        // Whenever canHandle rejects the chosen intent,
                                        // SplashActivity opens instead.
                                        if (!AppUtil.canHandle(intent)) {
                                            intent = new Intent(activity, SplashActivity.class);
                                        }
                                        // setFlags replaces every flag already on the intent,
                                        // including any set by createIntent, with just NEW_TASK.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        activity.startActivity(intent);
                                    }
                                });
                            }
                            try {
                                // A failure to show the dialog is swallowed, as is any exception
                                // in the whole block above.
                                dialog.show();
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception e) {

                    }
                }
            } else {
                // On hiding, autoplay stops and the status bar returns to the app color, undoing
                // the tint taken from the banner.
                banner.stopAutoPlay();
                if (Build.VERSION.SDK_INT >= 21) {
                    Window window = getActivity().getWindow();
                    window.setStatusBarColor(getResources().getColor(R.color.app_color));
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every shortcut, including the message and scan buttons, waits until homepage data has
        // arrived. Until then a short network-problem toast appears.
        if (homepage == null) {
            ToastUtils.show("网络不好,请稍后重试");
            return;
        }
        AppHomepage.LoanInfoEntity loanInfo = homepage.getLoanInfo();
        switch (v.getId()) {
            case R.id.loan_request_button:
                startActivity(LoanRequestActivity.createIntent(getActivity()));
                break;
            case R.id.loan_progress_button:
                // An orderType of 0 or an orderId of 0 opens the plain progress screen. Otherwise
                // the large-loan screen gets both values. For example, type 1 with id 7 opens
                // LargeLoanProgressActivity for 7 and 1.
                if (loanInfo.getOrder_type() == 0 || loanInfo.getOrderId() == 0) {
                    startActivity(new Intent(getActivity(), LoanProcessActivity.class));
                } else {
                    startActivity(LargeLoanProgressActivity.createIntent(getActivity(), loanInfo.getOrderId(), loanInfo.getOrder_type()));
                }

                break;
            case R.id.trust_score_button:
                startActivity(new Intent(getActivity(), TrustScoresActivity.class));
                break;
            case R.id.scan_button:
                // The three checks run in order, and each missing permission overwrites the
                // previous one, so the last missing permission wins. If both camera and storage
                // are missing, only storage is requested. With none missing, the camera values
                // remain.
                String hint = "本应用需要使用相机";
                String permission = Manifest.permission.CAMERA;
                if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                    hint = "本应用需要使用相机";
                    permission = Manifest.permission.CAMERA;
                }
                if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                    hint = "本应用需要录制声音";
                    permission = Manifest.permission.RECORD_AUDIO;
                }
                if (!PermissionUtils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    hint = "本应用需要保存数据到SD卡";
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }

                // The request carries one permission and its hint. When show returns true the
                // scanner opens at once; otherwise the callback opens it after a grant, but only
                // if the camera permission is then held.
                PermissionRequest request = PermissionRequest.of(this).setPositiveText("允许").setMessage(hint).setPermission(permission);
                request.setTarget(v)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                if (PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA)) {
                                    startActivity(QRScanActivity.newIntent(getActivity()));
                                }
                            }

                            @Override
                            public void onPermissionDenied() {

                            }
                        });
                if (request.show()) {
                    startActivity(QRScanActivity.newIntent(getActivity()));
                }
                break;
            case R.id.message_button:
                startActivity(new Intent(getActivity(), MessageListActivity.class));
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every result to PermissionUtils, which matches it to the pending
        // PermissionRequest by request code.
        PermissionUtils.handleResult(requestCode, grantResults);
    }

    /**
     * A static class that holds the fragment explicitly and uses the target_url of the channel
     * captured when showHomepage ran. An empty target makes the tap do nothing.
     */
    static final class StudentsChannelClickListener implements View.OnClickListener {
        final HomeFragment fragment;
        final AppHomepage.StudentsChannel studentsChannel;

        StudentsChannelClickListener(HomeFragment homeFragment, AppHomepage.StudentsChannel studentsChannel) {
            this.fragment = homeFragment;
            this.studentsChannel = studentsChannel;
        }

        @Override
        @Instrumented
        public final void onClick(View v) {
            VdsAgent.onClick(this, v);
            String url = this.studentsChannel.target_url;
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent;
                // renvalor links open only if resolvable. member/freshman links go to CrawlerActivity,
                // and anything else opens the web page with menus.
                if ("renvalor".equals(uri.getScheme())) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(uri);
                    if (AppUtil.canHandle(intent)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                } else if (url.contains("member/freshman")) {
                    intent = CrawlerActivity.createIntent(this.fragment.getActivity(), 100, url);
                    if (!TextUtils.isEmpty(url)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                } else {
                    intent = WebPageActivity.newIntentWithMenus(this.fragment.getActivity(), url, null);
                    if (!TextUtils.isEmpty(url)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Holds the category from the time its row was built and routes that category's goods-list URL
     * when its title bar is tapped.
     */
    static final class CategoryTitleClickListener implements View.OnClickListener {
        final Category category;
        final HomeFragment fragment;

        CategoryTitleClickListener(HomeFragment homeFragment, Category category) {
            this.fragment = homeFragment;
            this.category = category;
        }

        @Override
        @Instrumented
        public final void onClick(View v) {
            VdsAgent.onClick(this, v);
            String url = this.category.getGoods_list_url();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent;
                // Same routing as the banner. renvalor links go by intent if resolvable,
                // member/freshman links go to CrawlerActivity, and all others open the web page with
                // menus.
                if ("renvalor".equals(uri.getScheme())) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(uri);
                    if (AppUtil.canHandle(intent)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                } else if (url.contains("member/freshman")) {
                    intent = CrawlerActivity.createIntent(this.fragment.getActivity(), 100, url);
                    if (!TextUtils.isEmpty(url)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                } else {
                    intent = WebPageActivity.newIntentWithMenus(this.fragment.getActivity(), url, null);
                    if (!TextUtils.isEmpty(url)) {
                        this.fragment.startActivity(intent);
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Holds the raw goods list given to the adapter. Each element is cast to GoodsItem at click
     * time, so the list must hold only GoodsItem objects in the order the grid shows them.
     */
    static final class GoodsItemClickListener implements AdapterView.OnItemClickListener {
        final List goodsList;
        final HomeFragment fragment;

        GoodsItemClickListener(HomeFragment homeFragment, List list) {
            this.fragment = homeFragment;
            this.goodsList = list;
        }

        @Override
        @Instrumented
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            VdsAgent.onItemClick(this, adapterView, view, i, j);
            LogUtil.debug("=============click i=" + i);
            GoodsItem goodsItem = (GoodsItem) this.goodsList.get(i);
            // An item without a goods-list URL ignores the tap.
            if (TextUtils.isEmpty(goodsItem.getCategory_goods_list())) {
                return;
            }
            Uri uri = Uri.parse(goodsItem.getCategory_goods_list());
            Intent intent;
            // renvalor links open only when resolvable. Every other link opens the plain web page,
            // without menus and with no member/freshman branch.
            if ("renvalor".equals(uri.getScheme())) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(uri);
                if (AppUtil.canHandle(intent)) {
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            }
            // Links outside the renvalor scheme open the plain web page, built from the fragment's
            // context.
            intent = WebPageActivity.newIntent(this.fragment.getContext(), goodsItem.getCategory_goods_list());
            if (!TextUtils.isEmpty(goodsItem.getCategory_goods_list())) {
                this.fragment.startActivity(intent);
            }
        }
    }

    /**
     * Posts a system notification for each push it is told about and logs the account out for
     * /auth pushes. Its static class keeps the fragment and the activity in fields, and the
     * activity serves as the context for every notification and intent.
     */
    public static class PushReceiver extends AbstractPushReceiver {
        final HomeFragment fragment;
        private FragmentActivity activity;

        public PushReceiver(HomeFragment fragment1, FragmentActivity activity) {
           super();
            fragment = fragment1;
           this.activity = activity;
       }

        /**
         * Builds the notification's tap intent with the same path routing as the visible-fragment
         * dialog, except that no resolvability check is made here.
         */
        @Override
        public final void onNotificationShown(NotificationItem item) {
            Context context = activity;
            int notificationId = item.id;
            String ticker = item.ticker;
            String title = item.title;
            String message = item.text;
            FragmentActivity fragmentActivity = activity;
            String action = item.action;
            Intent intent = null;
            // An empty action leaves the intent null. So do a /loanProcess orderType other than 0,
            // 1 or 3 and a /loan orderType other than 1.
            if(!TextUtils.isEmpty(action)) {
                Uri uri = Uri.parse(action);
                if ("/loanProcess".equals(uri.getPath())) {
                    int orderId = UriUtil.getInt(uri, "orderId", 0);
                    int orderType = UriUtil.getInt(uri, "orderType", 0);
                    if (orderType == 0) {
                        intent = new Intent(fragmentActivity, LoanProcessActivity.class);
                    } else if (orderType == 1) {
                        intent = LargeLoanProgressActivity.createIntent(fragmentActivity, orderId, orderType);
                    } else if (orderType == 3) {
                        intent = LargeLoanProgressActivity.createIntent(fragmentActivity, orderId, orderType);
                    }
                } else if ("/loan".equals(uri.getPath())) {
                    UriUtil.getInt(uri, "orderId", 0);
                    if (1 == UriUtil.getInt(uri, "orderType", 0)) {
                        intent = LoanRequestActivity.createIntent(fragmentActivity);
                    }
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(uri);
                }
            }
            // Each of those null cases falls back to SplashActivity, so the notification always
            // has a tap target.
            if (intent == null) {
                intent = new Intent(fragmentActivity, SplashActivity.class);
            }
            // NEW_TASK replaces any flags the intent already had, and the PendingIntent may launch
            // it from outside any activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The message is parsed as HTML for the content text. Tapping the notification
            // dismisses it, it alerts only once, and it plays the default sound.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setTicker(ticker)
                    .setContentTitle(title)
                    .setContentText(Html.fromHtml(message))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSmallIcon(R.mipmap.ic_status_bar)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notification_large))
                    .setDefaults(Notification.DEFAULT_SOUND);
            Notification notification = builder.build();
            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
            // A push with the same id replaces the notification already shown under that id.
            managerCompat.notify(notificationId, notification);
        }

        @Override
        public final void onNotificationHandled(NotificationItem item) {
            // Only an /auth path acts here: it logs the current account out. Any other path, or an
            // empty action, does nothing.
            if(!TextUtils.isEmpty(item.action)) {
                Uri uri = Uri.parse(item.action);
                if ("/auth".equals(uri.getPath())) {
                    AccountManager.getInstance().logout();
                }
            }

        }
    }
}
