/*
 * Shows the loan home screen. It requests the home page data with caching enabled, copies the
 * response into a HomePageNew model, turns its percentage rates into fractions, and then drives a
 * banner carousel, a note area, a loan-amount seek bar with a monthly repayment estimate, and the
 * entry buttons. The homePage field is the shared state read by the click handlers, the note
 * handler and the seek bar. It is replaced on every successful load and, when a load fails before
 * any page exists, restored from local storage. Reloads happen on view creation, on becoming
 * visible or lazily loaded, on retry, and when the member token preference changes.
 */
package com.renvalor.conch;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renvalor.conch.activity.QRScanActivity;
import com.renvalor.conch.databinding.DialogMainDetailBinding;
import com.renvalor.conch.databinding.FragmentRenvalorNewBinding;
import com.renvalor.conch.gson.homePageNew.AppHomepage;
import com.renvalor.conch.gson.homePageNew.vo.BannersEntity;
import com.renvalor.conch.gson.homePageNew.vo.HomePageNew;
import com.renvalor.conch.gson.homePageNew.vo.NoteList;
import com.renvalor.conch.loan.coupon.CouponItem;
import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.conch.loan.widget.PeriodsGrid;
import com.renvalor.conch.message.MessageListActivity;
import com.renvalor.conch.widget.CouponNoticeDialog;
import com.renvalor.frame.adapter.BannerImageLoader;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.BaseFragment;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.ext.view.image.transform.RoundCornerTransformation;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.model.storage.StorageManager;
import com.renvalor.frame.route.RouteDispatchActivity;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.frame.widget.MySeekBar;
import com.renvalor.frame.widget.danmu.model.DanMuModel;
import com.renvalor.lib.kit.DimenUtil;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.bill.activity.NewMyBillActivity;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declares an inverse binding for the month2 attribute of PeriodsGrid, so two-way data binding can
 * read the selected month back from the grid as well as push it in with setMonth2.
 */
@InverseBindingMethods(
        @InverseBindingMethod(attribute = "month2", type = PeriodsGrid.class)
)
public class NewHomeFragment extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    private FragmentRenvalorNewBinding binding;
    /**
     * Storage key for the last page model that was fetched successfully; restoreCachedHomePage
     * reads it back when the network call fails.
     */
    public static final String HOME_PAGE_CACHE_KEY = "homepage";
    private LinearLayout errorLayout;
    private Button retryButton;
    /**
     * Static, so it is shared by every instance of this fragment: 1 means the coupon popup has not
     * been shown yet, and showCouponDialog sets it to 2 once a popup is actually displayed.
     */
    public static int couponDialogState = 1;
    /**
     * The what-code for the repeating note tick; pause, resume and the tick itself all clear
     * pending messages with this code before posting a new one, so only one tick is ever queued.
     */
    private static int NOTE_TICK_WHAT=0;
    private SweetAlertDialog sweetDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so token changes trigger reloads for the whole
        // life of the fragment, including while its view is destroyed.
        StorageManager.getInstance().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StorageManager.getInstance().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    private List<CouponItem> coupons =new ArrayList<>();
    private boolean needReload = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_renvalor_new, null);
        // The binding is created from the inflated root, and every later method reaches views
        // through it; it stays null until this runs, which is why the visibility callbacks check
        // it.
        binding = DataBindingUtil.bind(mainView);
        errorLayout = (LinearLayout)mainView.findViewById(R.id.new_home_error);
        // The retry button is looked up inside the error layout, which is shown only when neither
        // a fresh nor a cached page is available.
        retryButton = (Button) errorLayout.findViewById(R.id.error_retry_btn);
        return mainView;
    }


    private void initBanner(){
        int widowWidth = DimenUtil.getScreenWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.bannerCover.getLayoutParams();
        // The banner is 42% of the screen width, so a 1080 px wide screen gives a 453 px tall
        // banner; onViewCreated repeats the same ratio to size the note overlay.
        layoutParams.height = (int) (widowWidth * 0.42);
        layoutParams.width = widowWidth;
        binding.bannerCover.setLayoutParams(layoutParams);
        binding.bannerCover.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads the page current at click time, so clicks always map to the most recently
                // filled banner list.
                HomePageNew mPage = homePage;
                BannersEntity banner = null;
                if(mPage != null){
                    if(mPage.banner_list != null&&mPage.banner_list.size() > 0){
                        // Clamps the carousel position to the last banner and a negative position
                        // to 0, because the carousel can report a position outside a list that was
                        // replaced after a reload.
                        if(position >= mPage.banner_list.size()){
                            position = mPage.banner_list.size() -1;
                        }
                        try {
                            banner = mPage.banner_list.get(position < 0 ? 0 : position);
                            if(!TextUtils.isEmpty(banner.url)) {
                                // Banners flagged need_login are not opened directly for guests;
                                // the URL is wrapped in a VIEW intent that LoginHelper starts
                                // after the user logs in.
                                if (banner.need_login == 1&& !LoginHelper.isLogin()) { // 需要登录后才能点击
                                    String uri = banner.url;
                                    if (banner.url.startsWith("http")) {
                                        uri = "" + banner.url;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                    LoginHelper.loginThenStart(getActivity(), intent);
                                } else {
                                    openUrl(banner.url);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                }
            }
        });
        binding.bannerCover.setBannerStyle(1);
        binding.bannerCover.setImageLoader(new BannerImageLoader());
        binding.bannerCover.setBannerAnimation(Transformer.Default);
        binding.bannerCover.isAutoPlay(true);
        binding.bannerCover.setDelayTime(3700);
        binding.bannerCover.setIndicatorGravity(6);
        List<String> banners = new ArrayList<String>();
        // Starts with an empty image list; real images arrive later through updateBannersAndNotes
        // once page data exists.
        binding.bannerCover.setImages(banners);
        binding.bannerCover.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // initBanner must run before the load below, because updateBannersAndNotes calls update on
        // the carousel it configures.
        initBanner();
        int windowWidth = DimenUtil.getScreenWidth();
        int tooBarHeight = getResources().getDimensionPixelOffset(R.dimen.tool_bar_height);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)binding.danmuView.getLayoutParams();
        int bannerHeight = (int) (windowWidth * 0.42);
        // The note overlay sits inside the banner area just below the toolbar: its top margin is
        // the toolbar height and its height is the banner height minus that, e.g. 453 - 144 = 309
        // px.
        layoutParams.height = bannerHeight - tooBarHeight;
        layoutParams.width = windowWidth;
        layoutParams.topMargin = tooBarHeight;
        binding.danmuView.setLayoutParams(layoutParams);
        binding.btScanCode.setOnClickListener(this);
        binding.btNotice.setOnClickListener(this);
        binding.mainAuditCenter.setOnClickListener(this);
        binding.mainTvDetail.setOnClickListener(this);
        binding.rightNowSubmit.setOnClickListener(this);
        binding.mainRepay.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // The first load runs once listeners are attached, so any click on the buttons goes
        // through onClick, which refuses to act until homePage is set.
        loadHomePage();

    }

    /**
     * Posts one note every 2000 ms, cycling through note_list. The index is incremented before it
     * is used, so with three notes the order is 1, 2, 0, 1 and so on. A missing page or view
     * throws inside the try block and is only logged.
     */
    private Handler noteHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!NewHomeFragment.this.isDetached() && msg.what==NOTE_TICK_WHAT){
                try{
                    // 循环显示弹幕
                    if (homePage.note_list.size()>0){
                        noteIndex++;
                        if (noteIndex >= homePage.note_list.size()){
                            noteIndex = 0;
                        }
                        DanMuModel danMuModel=buildDanMuModel(homePage.note_list.get(noteIndex));
                        binding.danmuView.addDanMu(danMuModel);
                        // Clearing before re-posting keeps a single pending tick even when
                        // resumeBannerAndNotes or updateBannersAndNotes has already posted one.
                        noteHandler.removeMessages(NOTE_TICK_WHAT);
                        noteHandler.sendEmptyMessageDelayed(NOTE_TICK_WHAT,2000);
                    }
                }catch (Exception e){
                    Logger.e(e);
                }
            }

        }
    };

    private void loadHomePage() {
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setUrl("/coreapi/home/index.open");
        // With caching on, onSuccess can receive a cached response flagged by isCache before or
        // instead of the network one.
        apiRequest.setCacheEnabled(true);
        if (binding.rightNowSubmit != null){
            // The submit button stays unclickable until a non-cached response arrives, so the user
            // cannot apply with stale amounts.
            binding.rightNowSubmit.setClickable(false);
        }
        HttpClient.getInstance().request(apiRequest, new ResponseCallback<AppHomepage>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // On failure the current page is kept if one exists; otherwise the stored copy is
                // shown, or the error layout appears.
                restoreCachedHomePage();
                if (binding.rightNowSubmit!=null){
                    binding.rightNowSubmit.setEnabled(false);
                }
            }

            @Override
            public void onSuccess(final AppHomepage page, boolean isCache) {
                if (!isCache){
                    // Only a fresh network response makes the submit button clickable again; a
                    // cached one leaves it blocked.
                    binding.rightNowSubmit.setClickable(true);
                }
                needReload = false;
                if (errorLayout != null){
                    errorLayout.setVisibility(View.GONE);
                }
                fillHomePage(page);
                // The popup is offered only to logged-in users while the static state is still 1,
                // so it appears at most once per process after a popup has really been shown.
                if (LoginHelper.isLogin()&&couponDialogState==1){ //如果登陆并且弹窗还没有弹出
                    showCouponDialog(page);
                }

                // The page is stored before refreshViews converts its rates, matching
                // restoreCachedHomePage, which also runs refreshViews on whatever it reads back.
                StorageManager.getInstance().update(HOME_PAGE_CACHE_KEY, homePage);
                // 更新视图
                refreshViews();
                // Binding the model and calling notifyChange after refreshViews makes the layout
                // see the converted rates and the selected month.
                binding.setPageNew(homePage);
                homePage.notifyChange();
                // Pushes the month picked by convertRatesToDecimal into the period grid; through
                // the inverse binding above, the grid can also report a new choice back.
                binding.homeStagesGridview.setMonth2(homePage.loan_info.month);
            }

        });

    }
    /**
     * Kept from the last response so that showFactorDialog, called later from the submit click,
     * can decide whether to interrupt the apply flow.
     */
    private AppHomepage.FactorDataEntity factorData;
    private void fillHomePage(AppHomepage page) {
        // A new model is built on every success, so earlier banners, periods and notes never pile
        // up and the rates start out as raw percentages again.
        homePage = new HomePageNew();
        homePage.note_type = page.note_type;
        if (page != null){
            factorData = page.factorData;    //将factorData数据存在全局变量，在showFactorDialog()方法中使用
            //banners
            if (page.appBanners != null){
                for (AppHomepage.AppBannersEntity bean : page.appBanners){
                    BannersEntity banner = new BannersEntity();
                    banner.img = bean.pic;
                    banner.url = bean.action_url;
                    banner.need_login = bean.need_login;
                    banner.id = bean.id;
                    homePage.banner_list.add(banner);
                }
            }
            //routerUrl
            homePage.routerUrl = page.url;
            //loan_info
            homePage.loan_info.rate = page.rate;
            if (page.periods != null && !page.periods.isEmpty())
                homePage.loan_info.fee_rate = page.periods.get(0).final_fee_rate;
            homePage.loan_info.min_amount = (int) page.minLoanLimit;
            homePage.loan_info.max_amount = (int) page.loanLimit;
            // max_amount and max_loan both take the response loanLimit; the seek bar and repayment
            // logic read only max_loan and min_amount.
            homePage.loan_info.max_loan = (int) page.loanLimit;
            //buttonStr
            homePage.buttonStr = page.button;
            //disable
            homePage.disable = page.disable;
            //message
            homePage.appMessageNum = page.appMessageNum;
            // The message badge shows only for a positive unread count; zero or a negative value
            // hides it.
            if(homePage.appMessageNum > 0){
                binding.tvHomeMessage.setVisibility(View.VISIBLE);
            } else {
                binding.tvHomeMessage.setVisibility(View.GONE);
            }
            if (page.periods != null){
                for (AppHomepage.PeriodsEntity bean : page.periods){
                    LoanInfo.PeriodsEntity period = new LoanInfo.PeriodsEntity();
                    period.enable = bean.enable;
                    period.final_rate = bean.final_rate;
                    period.final_fee_rate = bean.final_fee_rate;
                    period.month = bean.month;
                    homePage.loan_info.periods.add(period);
                }
            }

            if (page.noteList != null){
                for (AppHomepage.NoteListEntity bean : page.noteList){
                    NoteList note = new NoteList();
                    note.img_url = bean.head_img;
                    note.des = bean.des;
                    homePage.note_list.add(note);
                }
            }
        }
    }

    /**
     * 因子弹出框，当factorData里面有data数据时展示该弹框
     * @return 是否弹出了弹框
     */
    private boolean showFactorDialog(){
        // Returns true whenever factor text exists and a dialog was shown, which tells the submit
        // handler not to route on its own. With no submit label the dialog is a plain message with
        // an optional cancel button. Otherwise the confirm button opens factor url, when set,
        // before it dismisses.
        boolean b = false;
        if(factorData !=null && !TextUtils.isEmpty(factorData.data)){
            if(TextUtils.isEmpty(factorData.submit)){  //当submit字段为空时弹窗不跳转
                Dialoger dialoger = Dialoger.create(getActivity());
                dialoger.setMessage(factorData.data);
                if (!TextUtils.isEmpty(factorData.cancel)) {
                    dialoger.setNegativeButton(factorData.cancel, new Dialoger.OnNegativeClickListener() {
                        @Override
                        public void onClick(Dialog dialogInterface) {
                            dialogInterface.dismiss();
                        }
                    });
                }
                dialoger.showDialog();
            }else {
            sweetDialog = new SweetAlertDialog(getActivity())
                  .setContentText(factorData.data)
                  .setConfirmText(factorData.submit)
                  .setCancelText(factorData.cancel)
                  .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                      @Override
                      public void onClick(SweetAlertDialog sweetAlertDialog) {
                          if(!TextUtils.isEmpty(factorData.url)){
                              RouteNavigator.open(getActivity(), factorData.url);
                          }
                          sweetAlertDialog.dismissWithAnimation();
                      }
                  });
              sweetDialog.show();
            }
            b = true;
        }else {
          // Clears the reference to any earlier factor dialog when the latest data has nothing to
          // show.
          sweetDialog = null;
        }
        return b;
    }

    private HomePageNew homePage;

    private void restoreCachedHomePage(){
        // An existing in-memory page, fresh or restored, wins over the stored copy, so a failed
        // reload never replaces data already on screen.
        if(homePage != null){
            return;
        }
        // The stored copy is the model written in onSuccess before conversion, and refreshViews
        // converts it here again.
        homePage = StorageManager.getInstance().query(HOME_PAGE_CACHE_KEY, HomePageNew.class);
        if(homePage != null){
            refreshViews();
            binding.setPageNew(homePage);
            homePage.notifyChange();
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showCouponDialog(AppHomepage page){
        if(page != null){
            // The coupon list is rebuilt from the vouchers on every call, so repeated loads never
            // add duplicates.
            if(page.vouchers!=null){ //每次都会重新生成coupons集合
                coupons=new ArrayList<>();
                for (AppHomepage.VouchersEntity voucher : page.vouchers) {
                    CouponItem couponItem = new CouponItem();
                    couponItem.deduction = voucher.deduction;
                    couponItem.voucher_type = voucher.type;
                    couponItem.expire_time = voucher.expireDate;
                    couponItem.title = voucher.title;
                    couponItem.start_time = voucher.startDate;
                    couponItem.title_des = voucher.comment;
                    couponItem.voucher_id = voucher.id;
                    coupons.add(couponItem);
                }
                final CouponNoticeDialog dialog = CouponNoticeDialog.createDefault(getActivity());
                // One or two coupons are all shown. For three or more, only the first three are
                // passed in but the count is the full size, e.g. five vouchers show three cards
                // and a count of 5. An empty list shows nothing and leaves the state at 1.
                if (coupons.size()>0&&coupons.size()<3){
                    dialog.setCoupons(coupons);
                    dialog.setCouponCount(coupons.size());
                    dialog.showSafely();
                    couponDialogState=2;
                }else if(coupons.size()>=3){ //如果大于等于三条的话，就只展示三条
                    List<CouponItem> couponItems=new ArrayList<>();
                    couponItems.add(coupons.get(0));
                    couponItems.add(coupons.get(1));
                    couponItems.add(coupons.get(2));
                    dialog.setCoupons(couponItems);
                    dialog.setCouponCount(coupons.size());
                    dialog.showSafely();
                    couponDialogState=2;
                }
            }
        }
    }

    /**
     * Order matters: rates must be converted before updateBannersAndNotes reaches updateSeekBar,
     * which computes repayments from them.
     */
    private void refreshViews() {
        convertRatesToDecimal();
        updateBannersAndNotes();
    }
    /**
     * 将费率转换成小数，可用以计算
     */
    private void convertRatesToDecimal() {
        // Percentages become fractions, e.g. a rate of 1.5 becomes 0.015; calling this twice on
        // the same model would shrink the values a second time.
        homePage.loan_info.rate = MoneyUtil.multiply(homePage.loan_info.rate, 0.01);
        homePage.loan_info.fee_rate = MoneyUtil.multiply(homePage.loan_info.fee_rate, 0.01);
        homePage.loan_info.operation_rate = MoneyUtil.multiply(homePage.loan_info.operation_rate, 0.01);
        // The starting amount is max_loan truncated to an int, which matches the seek bar starting
        // at its maximum.
        homePage.loan_info.money = String.valueOf((int) homePage.loan_info.max_loan);
        for (LoanInfo.PeriodsEntity bean : homePage.loan_info.periods) {
            // Only enabled periods are converted, and the loop keeps overwriting month, so the
            // last enabled period becomes the selected one; disabled periods keep their percentage
            // values.
            if(bean.enable){ //取出enable为true的设置月份;
                homePage.loan_info.month = bean.month;
                bean.final_fee_rate = MoneyUtil.multiply(bean.final_fee_rate, 0.01);
                bean.final_rate = MoneyUtil.multiply(bean.final_rate, 0.01);
            }

        }

    }
    private int noteIndex;
    private void updateBannersAndNotes() {
        // Returns quietly when called before a page or the banner view exists.
        if (homePage == null||binding.bannerCover==null)
            return;
        List<String> images = new ArrayList<>();
        for (BannersEntity bean : homePage.banner_list) {
            images.add(bean.img);
        }
        binding.bannerCover.update(images);
        updateSeekBar(homePage);
        // note_type 2 shows the text notices and hides the floating notes; any other value shows
        // floating notes and starts the tick after 1000 ms, with each later tick 2000 ms apart.
        if (homePage.note_type==2){//note_type为2时显示滚动文字公告
            List<String> noteList = new ArrayList<>();
            for (NoteList bean : homePage.note_list) {
                noteList.add(bean.des);
            }
            binding.danmuView.setVisibility(View.GONE);
            binding.noteUserLayout.setVisibility(View.VISIBLE);
            binding.noteUserStv.setTextContent(noteList);
            // Tapping the text notices goes to onClick, which opens the bill list with every type.
            binding.noteUserLayout.setOnClickListener(this);
        }else{
            binding.noteUserLayout.setVisibility(View.GONE);//否则显示弹幕
            binding.danmuView.setVisibility(View.VISIBLE);
            binding.danmuView.prepare();
            noteHandler.removeMessages(NOTE_TICK_WHAT);
            noteHandler.sendEmptyMessageDelayed(NOTE_TICK_WHAT,1000);
        }
    }

    public DanMuModel buildDanMuModel(NoteList note) {
        final DanMuModel danMuModel=new DanMuModel();
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        int marginLeft= DimenUtil.dp2px(30);
        danMuModel.marginLeft =marginLeft;
        int avatarSize = DimenUtil.dp2px(28);
        danMuModel.avatarWidth = avatarSize;
        danMuModel.avatarHeight = avatarSize;
        danMuModel.avatarStrokes = false;
        RequestOptions options = new RequestOptions().transform(new RoundCornerTransformation(getActivity(), DimenUtil.dp2px(6), 0,
                RoundCornerTransformation.CornerType.LEFT));
        // The avatar loads asynchronously at 28 dp with its left corners rounded; the model is
        // returned at once, so a note can be added before its avatar arrives and gets it only when
        // Glide calls back.
        Glide.with(getActivity()).asBitmap().apply(options).load(note.img_url).into(new SimpleTarget<Bitmap>(avatarSize, avatarSize) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setAvatar(resource,transition);
            }

            public void setAvatar(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                WeakReference<Bitmap> reference = new WeakReference<>(resource);
                danMuModel.avatar=reference.get();
            }
        });
        danMuModel.textSize=DimenUtil.sp2px(14);
        danMuModel.textColor=ContextCompat.getColor(getActivity(), R.color.white);
        danMuModel.textMarginLeft = DimenUtil.dp2px(5);
        danMuModel.text=note.des;
        danMuModel.textBackground=ContextCompat.getDrawable(getActivity(), R.drawable.corners_danmu);
        danMuModel.textBackgroundMarginLeft=DimenUtil.dp2px(6);
        return danMuModel;
    }

    public void updateSeekBar( final HomePageNew page) {
        // A max_loan of zero puts the bar in a no-amount state: it is filled to the end, disabled,
        // with no floating value and no repayment text, and both the submit button and the detail
        // link are turned off.
        if (page.loan_info.max_loan==0) {
            binding.newSeekBar.setTv_startText("");
            binding.newSeekBar.setTv_endText("暂无可借额度");
            binding.newSeekBar.setProgress(binding.newSeekBar.getMax());
            binding.newSeekBar.getFlTextView().setVisibility(View.GONE);
            binding.newSeekBar.getTv_end().setVisibility(View.VISIBLE);
            binding.newSeekBar.setTv_endText("暂无可借额度");
            binding.newSeekBar.getTv_end().setAlpha(1);
            binding.newSeekBar.getMySeekBar().setEnabled(false);
            binding.rightNowSubmit.setEnabled(false);
            binding.mainTvDetail.setVisibility(View.GONE);
            binding.tvMaybeMoney.setText("");
        }else{
            binding.newSeekBar.getFlTextView().setVisibility(View.VISIBLE);
            binding.newSeekBar.getMySeekBar().setEnabled(true);
            binding.mainTvDetail.setVisibility(View.VISIBLE);
            // When the thumb sits at the end, the end label is made transparent so it does not
            // overlap the floating amount text.
            if (binding.newSeekBar.getMax() == binding.newSeekBar.getProgress()){
                binding.newSeekBar.getTv_end().setAlpha(0);
            }
            binding.rightNowSubmit.setEnabled(true);
            binding.newSeekBar.setTv_startText(getString(R.string.loan_money_rmb) + MoneyUtil.formatAmount(String.valueOf(page.loan_info.min_amount)));
            binding.newSeekBar.setTv_endText(getString(R.string.loan_money_rmb) + MoneyUtil.formatAmount(String.valueOf(page.loan_info.max_loan)));
            // The bar counts in steps of 100: with min 500 and max 5000 the range is 4500, so b
            // holds 45.0 and the bar maximum becomes 45.
            double a=page.loan_info.max_loan-page.loan_info.min_amount;
            String b = "";
            if (a==0){
                binding.newSeekBar.getMySeekBar().setEnabled(false);
            }else {
                b=b+a/100;
                binding.newSeekBar.getMySeekBar().setEnabled(true);
            }
            binding.newSeekBar.setMax(Integer.parseInt(MoneyUtil.scaleText(MoneyUtil.formatAmount(b), 0)));
            // Placing the thumb at the maximum makes the initial amount max_loan, and this also
            // fills in the repayment estimate.
            updateLoanAmount((int) Double.parseDouble(MoneyUtil.formatAmount(b)));
            binding.newSeekBar.setOnSeekBarChangingListener(new MySeekBar.OnSeekBarChangingListener()  {
                @Override
                public void onProgressChanging(SeekBar seekBar, int progress, boolean fromUser) {
                    if (page != null){
                        // Each drag moves the amount by one step and recalculates both the
                        // floating text and the monthly repayment.
                        updateLoanAmount(progress);
                    }
                }
            });
        }
    }

    double loanMoney=0;
    private void updateLoanAmount( int progress) {
        // The step size is the range divided by the bar maximum, rounded to two decimals, plus
        // min_amount. With range 4500, max 45 and progress 20, that is 100 * 20 + 500 = 2500, then
        // rounded to a whole number. A negative range is treated as zero.
        double sub =homePage.loan_info.max_loan - homePage.loan_info.min_amount;
        if (sub<0){
            sub=0;
        }
        loanMoney = MoneyUtil.multiply(MoneyUtil.scale(sub / binding.newSeekBar.getMax(), 2), progress) + homePage.loan_info.min_amount;
        loanMoney = MoneyUtil.scale(loanMoney, 0);
        // Writing the amount back into loan_info lets bindMonthReturn, the detail dialog and the
        // submit handler all read the same value.
        homePage.loan_info.money = String.valueOf((int) loanMoney);
        binding.newSeekBar.setProgress(progress);
        bindMonthReturn(binding.tvMaybeMoney,homePage.loan_info);
        binding.newSeekBar.setFlTextViewText(MoneyUtil.formatAmount(String.valueOf(loanMoney))+"");
        binding.newSeekBar.layoutFloatText();
    }

        @BindingAdapter("month_return")
    public static void bindMonthReturn(TextView view, LoanInfo index) {
        if (index != null){
            if (index.max_loan==0){
                view.setText("");
            }else{
                for (LoanInfo.PeriodsEntity bean : index.periods) {
                    int month = bean.month;
                    if (month == index.month) {
                        String sub=calculateTotalRepayment(Double.parseDouble(String.format(index.money)), bean.final_rate, month, bean.final_fee_rate);
                        view.setText(MoneyUtil.formatAmount(sub)+"");
                    }
                }
            }
        }else{
            view.setText("");
        }
    }
    /**
     * 计算月还款金额
     */
    public static String calculateTotalRepayment(double loanMoney, double final_rate, int month, double final_fee_rate) {
        // Principal is split evenly over the months, while interest and fee are charged each month
        // on the full amount. Each part is cut down to two decimals. For example, 2500 over 6
        // months at 0.01 and 0.005 gives 416.66 + 25.00 + 12.50 = 454.16.
        BigDecimal loanMoneyBig = new BigDecimal(String.valueOf(loanMoney));
        // 月应还本金(租金)
        BigDecimal monthPay = new BigDecimal(String.valueOf(loanMoney / month)).setScale(2, BigDecimal.ROUND_DOWN);
        // 月应还利息
        BigDecimal monthInterest = loanMoneyBig.multiply(new BigDecimal(String.valueOf(final_rate))).setScale(2, BigDecimal.ROUND_DOWN);
        // 服务费及手续费
        BigDecimal serviceCharge = loanMoneyBig.multiply(new BigDecimal(String.valueOf(final_fee_rate))).setScale(2, BigDecimal.ROUND_DOWN);
        return formatMoney(monthPay.add(monthInterest).add(serviceCharge).doubleValue());
    }


    /**
     * 格式化金额
     */
    public static String formatMoney(double money) {
        // Truncates rather than rounds, so 454.169 becomes "454.16".
        return BigDecimal.valueOf(money).setScale(2,BigDecimal.ROUND_DOWN).toPlainString();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A change to the member token, such as a login or logout, reloads the page so that
        // amounts and coupons match the current account.
        if(key.equals("ext_member_token")){
            needReload = true;
            loadHomePage();
        }
    }

    @Override
    protected void onVisibilityChanged(boolean b) {
        // The channel code is cleared on every visibility change, even before the view exists.
        LoginHelper.putString(AppConfig.getInstance().getContext(), "channel_code", "");
        if (binding==null){
            return;
        }else if (b){
            resumeBannerAndNotes();
            if(binding.tvHomeMessage != null){
                loadHomePage();
            }
        }else {
            pauseBannerAndNotes();
        }
    }

    @Override
    public void onClick(View v) {
        // Retry is handled before the page check because it is the one way out of the no-data
        // state.
        if (v.getId() == R.id.error_retry_btn){ //加载失败重新加载
            needReload = true;
            loadHomePage();
        } else {
            if(homePage == null){
                // Every other button needs page data, so without it the user only sees a network
                // toast.
                ToastUtil.show("网络不好,请稍后重试");
                return;
            }
            switch(v.getId()){
                case R.id.bt_scan_code:
                    startActivity(QRScanActivity.createIntent(getActivity()));
                    break;
                case R.id.note_user_layout:
                    NewMyBillActivity.startWithFilter(getContext(), NewMyBillActivity.ALL_TYPE);
                    break;
                case R.id.bt_notice:
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                    break;
                case R.id.main_audit_center:
                    trackEvent("home_auditcenter_icon"); //数据统计
                    ARouter.getInstance().build("/loan/process").navigation(getActivity());
                    break;
                case R.id.main_repay:
                    trackEvent("home_refund_icon");  //数据统计
                    NewMyBillActivity.startWithFilter(getContext(), NewMyBillActivity.ALL_TYPE);
                    break;
                case R.id.main_tv_detail:
                    showRepayDetailDialog();
                    break;
                case R.id.right_now_submit:
                    if (!getAccount().isLoggedIn()) {
                        // 未登录，跳转登录
                        RouteDispatchActivity.start(getActivity(), "/user/login");
                    } else {
                        // 用户数据统计上报
                        try {
                            // The chosen amount and month are stored for the apply flow and sent
                            // with the tracking event; if any step throws, both stored values are
                            // deleted so no half-written pair remains.
                            StorageManager.getInstance().update("home_loan_money", homePage.loan_info.money);
                            StorageManager.getInstance().update("home_loan_month", homePage.loan_info.month+"");
                            HashMap<String,String> loanDataHashMap=new HashMap<>();
                            loanDataHashMap.put("home_apply_loan_amount",homePage.loan_info.money);
                            loanDataHashMap.put("home_apply_loan_periods",homePage.loan_info.month+"");
                            trackEventWithParams("home_page",loanDataHashMap);
                        } catch (Exception e) {
                            StorageManager.getInstance().delete("home_loan_money");
                            StorageManager.getInstance().delete("home_loan_month");
                        }

                       // A factor dialog takes over navigation: its confirm button routes on its
                       // own, so the page router URL opens only when no dialog was shown.
                       if( !showFactorDialog()){ //未弹出因子弹框时直接跳转
                           RouteDispatchActivity.start(getActivity(), homePage.routerUrl);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 是否有减免服务费
     * 1.金额相同;2.小于或等于减免金额
     * @return 是否减免
     */
    public static boolean isReduceServiceFeeApplied(LoanInfo loanInfo) {
        // With scene 1 the reduction applies only when the amount equals the reduction amount
        // exactly; with scene 2 it applies to any amount up to it. The amount is truncated to an
        // int first, e.g. "3000.8" compares as 3000. Other scenes, an empty amount or a
        // non-positive reduction return false.
        if (!TextUtils.isEmpty(loanInfo.money)&&loanInfo.reduce_service_fee_money>0){
            if (loanInfo.reduce_service_fee_scene==1){
                if ((int)Double.parseDouble(loanInfo.money) == loanInfo.reduce_service_fee_money){
                    return true;
                }
            }else if (loanInfo.reduce_service_fee_scene==2){
                if ((int)Double.parseDouble(loanInfo.money) <= loanInfo.reduce_service_fee_money){
                    return true;
                }
            }
        }
        return false;
    }

    private void showRepayDetailDialog() {
        String maybeMoney = binding.tvMaybeMoney.getText().toString();
        // With no repayment estimate shown, the amount is forced to "0", so the interest and fee
        // shown both come out as zero.
        if(TextUtils.isEmpty(maybeMoney)) {
            homePage.loan_info.money = "0";
        }
        double finallyRate = homePage.loan_info.rate;
        double feeRate = homePage.loan_info.fee_rate;
        // By default the page-level rates are used; when a service fee reduction applies, the
        // rates of the period matching the selected month replace them.
        if (isReduceServiceFeeApplied(homePage.loan_info)){
            for(LoanInfo.PeriodsEntity bean : homePage.loan_info.periods) {
                if (bean.month==homePage.loan_info.month){
                    finallyRate=bean.final_rate;
                    feeRate=bean.final_fee_rate;
                    break;
                }
            }
        }
        // Both figures are the rate times the amount rounded to two decimals, e.g. 0.01 * 2500 =
        // 25.00 interest.
        String money = MoneyUtil.formatAmount(String.valueOf(
                MoneyUtil.scale(finallyRate * Double.parseDouble(homePage.loan_info.money), 2)));
        String fee = MoneyUtil.formatAmount(String.valueOf(
                MoneyUtil.scale(feeRate * Double.parseDouble(homePage.loan_info.money), 2)));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_main_detail, null);
        dialog.setView(view);
        dialog.getWindow()
                .setWindowAnimations(R.style.dialogAnim);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow()
                .getDecorView().setPadding(60, 0, 60, 0);
        DialogMainDetailBinding detailBinding = DataBindingUtil.bind(view);
        detailBinding.detailInterest
                .setText(money + "");
        detailBinding.detailServerFree
                .setText(fee + "");
        detailBinding.detailMonthReturn.setText(maybeMoney);
        detailBinding.detailKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Shows nothing when the activity is finishing, since a dialog cannot attach to a closing
        // window.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    private void openUrl(String url){
        if(!TextUtils.isEmpty(url)) {
            RouteNavigator.open(getActivity(), url);
        }
    }

    @Override
    protected void onLazyLoad() {
        // The view may not exist yet, so the carousel and notes are toggled only when the binding
        // is set, while the load itself always runs.
        if (binding!=null){
            if(getUserVisibleHint()){
                resumeBannerAndNotes();
            }else{
                pauseBannerAndNotes();
            }
        }
        loadHomePage();
        LoginHelper.putString(AppConfig.getInstance().getContext(), "channel_code", "");
    }

    @Override
    public void onDestroyView() {
        // Releases the note view before the base class tears the view down.
        binding.danmuView.release();
        super.onDestroyView();
    }

    public void pauseBannerAndNotes(){
        noteHandler.removeMessages(NOTE_TICK_WHAT);
        // Removes the pending note tick as well as stopping the carousel, so the handler stops
        // adding notes while hidden.
        binding.bannerCover.stopAutoPlay();
    }

    public void resumeBannerAndNotes(){
        binding.bannerCover.startAutoPlay();
        noteHandler.removeMessages(NOTE_TICK_WHAT);
        // Notes restart after 2000 ms; clearing first avoids two ticks running in parallel.
        noteHandler.sendEmptyMessageDelayed(NOTE_TICK_WHAT,2000);
    }
}
