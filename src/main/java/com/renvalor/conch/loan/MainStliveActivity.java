/*
 * Runs a face liveness check and uploads what it captures. The start button launches one of two
 * capture activities, chosen by whether yitu is set. onActivityResult takes the capture and calls
 * animateToLoading, which slides in the loading panel and then posts either the single returned
 * image or four JPEGs plus a result file from livenessDir. The server reply switches to the
 * success or failed panel and stores nextStage, which the next button routes to. Four sibling
 * panels share the screen with one visible at a time, and back and up are ignored while the
 * loading panel shows.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cytalin.liveness.sample.liveness.SampleLivenessActivity;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.conch.loan.model.StringResultModel;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.router.RouteDispathActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活体检测
 */
@Route(path = "/loan/liveness")
public class MainStliveActivity extends TitleActivity {

    /**
     * Has the same value as REQUEST_DETECT_LIST, but the two arrive through different callbacks
     * (onRequestPermissionsResult and onActivityResult), so they never meet in one switch.
     */
    private static final int REQUEST_PERMISSIONS = 0;

    /**
     * Set to this in initViews and used as the toast context in submitCapturedImages.
     */
    private Context activityContext;
    // 页面视图
    private View contentView;
    /**
     * This panel's visibility also serves as the busy flag: onBackPressed and
     * onOptionsItemSelected ignore input while it is VISIBLE.
     */
    private View loadingView;
    private View successView;
    private View failedView;
    // 动画
    private TranslateAnimation inAnimation;
    /**
     * Both animation fields are rebuilt on every panel switch, so a listener that reads
     * inAnimation gets the one built by the most recent switch.
     */
    private TranslateAnimation outAnimation;
    // 路由
    @Autowired(name = "repairReason")
    public String repairReason;
    /**
     * A non-empty value selects the sample capture activity and the single-image upload; null or
     * empty selects LivenessActivity and the four-image upload.
     */
    @Autowired(name = "yitu")
    public String yitu;

    /**
     * 认证成功后跳转的下一步
     */
    private String nextStage;

    /**
     * 偏好设置与 Intent 参数的键
     */
    public static final String DETECT_LIST_KEY = "detectList";
    public static final String SOUND_NOTICE_KEY = "soundNotice";
    public static final String MULTI_IMG_VALUE = "multiImg";
    /**
     * Used as the Intent extra key under which startLiveness sends the output type, not as a
     * value.
     */
    public static String SINGLE_IMG_VALUE = "singleImg";
    /**
     * Tells LivenessActivity which directory to write its images and result file into.
     */
    public static String EXTRA_RESULT_PATH = "com.sensetime.liveness.resultPath";
    public static final String OUTPUT_TYPE_CONFIG_KEY = "output_type_config";
    public static final String EXTRA_MOTION_SEQUENCE = "com.sensetime.liveness.motionSequence";
    public static final String EXTRA_INFO = "com.sensetime.liveness.info";
    /**
     * Set only by startLiveness and read by submitCapturedImages, so the four-image upload depends
     * on startLiveness having run earlier in the same process. Being static, it is shared by every
     * instance.
     */
    public static String livenessDir;
    public static final String OUTPUT_TYPE_KEY = "outputtype";
    public static final String NORMAL_KEY = "normal";
    public static final String NOTICE_KEY = "notice";
    public static final String NORMAL_VALUE = "normal";
    private static final int REQUEST_DETECT_LIST = 0;

    /**
     * startLiveness passes the literal 1 as its request code, which matches this value.
     */
    private static final int REQUEST_LIVENESS = 1;
    private static final int REQUEST_SAMPLE_LIVENESS = 2;
    /**
     * Written only by a REQUEST_DETECT_LIST result. startLiveness reads the motion list from
     * preferences into a local variable of the same name and does not use this field.
     */
    private String detectList;
    /**
     * Space-separated motion sequence, used when the detectList preferences file has no stored
     * value.
     */
    public static final String DEFAULT_DETECT_LIST = "BLINK MOUTH NOD YAW";

    /**
     * Initial screen: the capture prompt is shown and the other three panels are hidden. The
     * repairReason line appears only when the text is non-empty, so both null and empty hide it.
     */
    private void showContent() {
        final TextView repairReasonView = (TextView) findViewById(R.id.repairReason);
        if (!TextUtils.isEmpty(repairReason)) {
            repairReasonView.setText(repairReason);
            repairReasonView.setVisibility(View.VISIBLE);
        } else {
            repairReasonView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    private void showSuccess() {
        // Offsets are fractions of the view's own width. For a 400px panel, the in animation moves
        // from x=+400 to 0 and the out animation from 0 to -400, each over 500 ms.
        inAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        inAnimation.setDuration(500);
        outAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        outAnimation.setDuration(500);

        // The content panel is already hidden behind the loading panel at this point, so it is
        // hidden without animation. The loading panel slides out to the left while the success
        // panel slides in from the right.
        contentView.setVisibility(View.GONE);
        loadingView.startAnimation(outAnimation);
        loadingView.setVisibility(View.GONE);
        successView.startAnimation(inAnimation);
        successView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
    }

    /**
     * Uses the same 500 ms slides as showSuccess, but the out animation runs on contentView while
     * loadingView is hidden without one.
     */
    private void showFailed() {
        inAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        inAnimation.setDuration(500);
        outAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        outAnimation.setDuration(500);

        contentView.startAnimation(outAnimation);
        contentView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.startAnimation(inAnimation);
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * Chains three steps. The content panel slides out, the loading panel starts sliding in at the
     * same moment, and when that slide-in ends the upload begins. path is read only on the yitu
     * branch; the other branch takes its files from livenessDir.
     */
    private void animateToLoading(final String path) {
        // 初始化动画
        inAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // The content slide-out and the loading slide-in both start together and last 300 ms, so
        // the upload starts about 300 ms after this method is called.
        inAnimation.setDuration(300);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Uses the same test as startVerification, so the upload matches the capture
                // activity that produced the result, as long as yitu has not changed in between.
                if (!TextUtils.isEmpty(yitu)) {
                    uploadYituImage(path);
                } else {
                    submitCapturedImages();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        outAnimation.setDuration(300);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Starting the slide-in from the slide-out's start callback makes both panels move
                // at the same time.
                loadingView.startAnimation(inAnimation);
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 播放动画
        contentView.startAnimation(outAnimation);
        contentView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    /**
     * 上传易图活体数据
     */
    private void uploadYituImage(final String imagePath) {
        // 启动动画
        if (loadingView.getVisibility() == View.VISIBLE) {
            // Starts the spinner drawable only if the loading panel is visible and the drawable is
            // not already running. If the drawable is not Animatable, the upload goes ahead
            // without it.
            ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).start();
            }
        }
        // Multipart request carrying the single captured image under the part name
        // query_image_package.
        final ApiRequest request = new ApiRequest();
        request.setPath("/coreapi/authorization/livingAuthYiTu.rwh");
        request.addFile("query_image_package", new File(imagePath));

        // Both callbacks hide the loading state, record the same tracking key and stop the spinner
        // before switching panels. Only success stores nextStage, so a failed attempt leaves the
        // next button's target as it was.
        HttpClient.getInstance().send(request, new ResponseCallback<StringResultModel>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                hideLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("livingbody_success", "");
                trackEvent("livingbody_page", map);
                // The try block wraps only the spinner lookup, so a missing view or drawable
                // cannot stop showFailed from running.
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
                    final Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                        ((Animatable) drawable).stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showFailed();
            }

            @Override
            public void onSuccess(StringResultModel model, boolean fromCache) {
                hideLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("livingbody_success", "");
                trackEvent("livingbody_page", map);
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
                    final Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                        ((Animatable) drawable).stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSuccess();
                }
                // The value stored here is read when the next view is clicked in onViewClick.
                nextStage = model.nextStage;
                showSuccess();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the loading panel shows, so the activity stays open until an
        // upload callback swaps the panels.
        if (loadingView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled, so home/up does nothing during an upload.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        // start records a tracking event and then begins capture. retry begins capture without
        // tracking. next routes to nextStage and finishes.
        if (id == R.id.back) {
            // 返回
        } else if (id == R.id.start) {
            // 开始检测
            HashMap<String, String> map = new HashMap<>();
            map.put("livingbody_begin_button_click", "");
            trackEvent("livingbody_page", map);
            startVerification();
        } else if (id == R.id.retry) {
            // 重试
            startVerification();
        } else if (id == R.id.next) {
            // 下一步
            HashMap<String, String> map1 = new HashMap<>();
            map1.put("livingbody_next_button_click", "");
            trackEvent("livingbody_page", map1);
            // Routes to the stage stored by the last successful upload, then finishes so this
            // screen leaves the back stack.
            RouteDispathActivity.navigate(this, nextStage);
            finish();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);
        // The layout must be set before the four panels are looked up, and showContent runs last
        // because it reads the injected repairReason and those panel fields.
        setContentView(R.layout.activity_main_stlive);

        activityContext = this;
        contentView = findViewById(R.id.content);
        loadingView = findViewById(R.id.content_loading);
        successView = findViewById(R.id.content_success);
        failedView = findViewById(R.id.content_failed);

        showContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onPageStart();
    }

    /**
     * Static helpers for the capture directory: counting and listing JPEG files, decoding a bitmap
     * and showing a toast.
     */
    public static class LivenessHelper {

        /**
         * Resolved once, when the class first loads.
         */
        public static String externalDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "" + File.separator;

        /**
         * One shared Toast, so repeated calls replace the text in place instead of queuing several
         * toasts. It keeps the context passed on the first call.
         */
        private static Toast toast;

        public static void showToast(Context context, String str, String debugMessage) {
            if (toast == null) {
                toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            } else {
                toast.setText(str);
            }
            toast.show();
        }

        /**
         * filePath must name an existing directory, because listFiles is indexed without a null
         * check. The returned count covers only regular files directly inside filePath whose names
         * end in lowercase ".jpg": for a.jpg, B.JPG and c.png the result is 1.
         */
        public static int countJpgFiles(String filePath) {
            File[] files = new File(filePath).listFiles();
            int count = 0;
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i].getName();
                if (files[i].isDirectory()) { // 判断是文件还是文件夹
                    countJpgFiles(files[i].toString().toLowerCase() + "/");
                } else {
                    boolean isFile = files[i].isFile();
                    boolean isJpg = fileName.endsWith(".jpg");
                    boolean isJpgFile = isFile & isJpg;
                    if (isJpgFile) {
                        count = count + 1;
                    }
                }
            }
            return count;
        }

        /**
         * Returns bare file names, not paths, in the order listFiles gives them; java.io.File does
         * not guarantee that order. Uses the same lowercase ".jpg" filter and needs the same
         * existing directory.
         */
        public static List<String> listJpgNames(String filePath) {
            List<String> imgNames = new ArrayList<>();
            File[] files = new File(filePath).listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() & files[i].getName().endsWith(".jpg")) {
                    imgNames.add(files[i].getName());
                }
            }
            return imgNames;
        }

        public String[] splitChars(String s) {
            String[] result = s.split("");
            return result;
        }

        /**
         * Returns null when the file cannot be opened or BitmapFactory cannot decode it. A failure
         * to close the stream is printed and otherwise ignored.
         */
        public static Bitmap decodeBitmap(String path) {
            Bitmap bitmap = null;
            FileInputStream fis;
            try {
                fis = new FileInputStream(path);
                bitmap = BitmapFactory.decodeStream(fis);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

    }

    private void startLiveness() {
        // Rebuilt on each call under the app root, ending with a separator so callers can append
        // file names directly.
        livenessDir = AppConfig.getInstance().getRootDir() + File.separator + "liveness" + File.separator;
        final SharedPreferences sharedPref = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        final SharedPreferences detectListPref = getApplicationContext()
                .getSharedPreferences(DETECT_LIST_KEY, MODE_PRIVATE);
        // The output type, normal mode and sound notice come from the default preferences, and the
        // motion list comes from a separate preferences file named detectList. The defaults are
        // multiImg, normal, true and DEFAULT_DETECT_LIST.
        String outputType = sharedPref.getString(OUTPUT_TYPE_KEY, MULTI_IMG_VALUE);
        String normal = sharedPref.getString(NORMAL_KEY, NORMAL_VALUE);

        boolean notice = sharedPref.getBoolean(NOTICE_KEY, true);
        String detectList = detectListPref.getString(DETECT_LIST_KEY, DEFAULT_DETECT_LIST);
        File dir = new File(livenessDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Removes earlier files so JPEGs from a previous run cannot count toward the four that
        // submitCapturedImages needs.
        clearDirectory(livenessDir);
        Intent intent = new Intent(this, LivenessActivity.class);
        intent.putExtra(EXTRA_MOTION_SEQUENCE, detectList);
        intent.putExtra(EXTRA_RESULT_PATH, livenessDir);
        intent.putExtra(NORMAL_KEY, normal);
        // The output type travels under the key singleImg.
        intent.putExtra(SINGLE_IMG_VALUE, outputType);
        intent.putExtra(SOUND_NOTICE_KEY, notice);
        // Request code 1 equals REQUEST_LIVENESS, the case onActivityResult dispatches on.
        startActivityForResult(intent, 1);
    }

    /**
     * Called from both the start and retry clicks. A non-empty yitu selects the sample capture
     * activity; otherwise LivenessActivity is used.
     */
    public void startVerification() {
        if (!TextUtils.isEmpty(yitu)) {
            startSampleLiveness();
        } else {
            startLiveness();
        }
    }

    /**
     * Creates the liveness2 directory under the app root if needed and passes a target path under
     * the path extra. onActivityResult later reads the image to upload from the result's own path
     * extra.
     */
    private void startSampleLiveness() {
        String dirPath = AppConfig.getInstance().getRootDir() + File.separator + "liveness2" + File.separator;
        String path = dirPath + "";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        Intent intent = new Intent(this, SampleLivenessActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, REQUEST_SAMPLE_LIVENESS);
    }

    /**
     * Deletes only regular files directly inside dir and leaves subdirectories and their contents
     * alone. A path that is missing or is not a directory is a no-op.
     */
    public static void clearDirectory(String dir) {
        File imageDir = new File(dir);
        if (imageDir != null && imageDir.exists() && imageDir.isDirectory() && imageDir.listFiles() != null) {
            for (File item : imageDir.listFiles()) {
                if (item.isFile()) {
                    item.delete();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS:
                // Indexes 0 and 1 are read without a length check, so this request code must only
                // come from a request for at least two permissions. Going by the messages shown,
                // index 0 is the camera and 1 is storage. When both are denied, only the camera
                // branch runs.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    startLiveness();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    LivenessHelper
                            .showToast(this, getResources().getString(R.string.camera_refuse), null);
                    /*
                     * Open the app's details page in the system settings
                     */
                    Uri packageURI = Uri.fromParts("package", getPackageName(), null);
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                    startActivity(intent);
                } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    LivenessHelper.showToast(this,
                            getResources().getString(R.string.write_external_storage_refuse), null);
                }

                break;
            default:
                break;
        }
        // Every request code is also forwarded to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 活体检测回调处理中心
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // From either capture activity, result code 2 opens this app's page in system settings and
        // RESULT_OK moves on to loading and upload. Any other code, including cancel, leaves the
        // content panel showing.
        switch (requestCode) {
            case REQUEST_DETECT_LIST:
                switch (resultCode) {
                    case RESULT_OK:
                        // Assumes the result Intent and its extras are non-null whenever the code
                        // is RESULT_OK.
                        detectList = intent.getExtras().getString("DETECT_LIST");
                        LivenessHelper.showToast(this, detectList, null);
                        break;
                }
                break;
            case REQUEST_LIVENESS:
                switch (resultCode) {
                    case 2:
                        Uri packageURI = Uri.fromParts("package", getPackageName(), null);
                        Intent intent1 = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent1);
                        break;
                    case RESULT_OK:
                        // The four-image flow takes its files from livenessDir, so the path
                        // argument is not read on this branch.
                        animateToLoading("");
                        break;
                    default:
                        break;
                }
                break;
            case REQUEST_SAMPLE_LIVENESS:
                switch (resultCode) {
                    case RESULT_OK:
                        // The image path comes back in the result Intent, not from the path that
                        // startSampleLiveness sent.
                        final String path = intent.getStringExtra("path");
                        animateToLoading(path);
                        break;
                    case 2:
                        /*
                         * Open the app's details page in the system settings
                         */
                        Uri packageURI1 = Uri.fromParts("package", getPackageName(), null);
                        Intent intent2 = new Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI1);
                        startActivity(intent2);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * EventBus delivers the event on the main thread, so finish runs on the UI thread no matter
     * which thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseEvent event) {
        finish();
    }

    /**
     * 上传活体图片
     */
    public void uploadLivenessImages(File picture1, File picture2, File picture3,
                                     File picture4, File videoFile) {
        // 启动动画
        if (loadingView.getVisibility() == View.VISIBLE) {
            ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof Animatable && !((Animatable) drawable).isRunning()) {
                ((Animatable) drawable).start();
            }
        }
        // Multipart request with four images under picture1 to picture4 and the result file under
        // file5. The callbacks behave the same as in uploadYituImage.
        final ApiRequest request = new ApiRequest();
        request.addFile("picture1", picture1);
        request.addFile("picture2", picture2);
        request.addFile("picture3", picture3);
        request.addFile("picture4", picture4);
        request.addFile("file5", videoFile);
        request.setPath("/coreapi/authorization/livingAuth.rwh");
        HttpClient.getInstance().send(request, new ResponseCallback<StringResultModel>() {
            @Override
            public void onFailure(ApiException exception) {
                super.onFailure(exception);
                hideLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("livingbody_success", "");
                trackEvent("livingbody_page", map);
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
                    final Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                        ((Animatable) drawable).stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showFailed();
            }

            @Override
            public void onSuccess(StringResultModel model, boolean fromCache) {
                hideLoading();
                HashMap<String, String> map = new HashMap<>();
                map.put("livingbody_success", "");
                trackEvent("livingbody_page", map);
                try {
                    ImageView imageView = (ImageView) loadingView.findViewById(R.id.loding_img);
                    final Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
                        ((Animatable) drawable).stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSuccess();
                }
                nextStage = model.nextStage;
                showSuccess();
            }
        });
    }

    /**
     * Needs at least four JPEGs in livenessDir. With fewer (say three), it shows a toast and
     * finishes the activity without uploading. Otherwise the first four listed names become
     * picture1 to picture4 and the livenessResult file becomes the fifth part.
     */
    private void submitCapturedImages() {
        if (LivenessHelper.listJpgNames(livenessDir) == null || LivenessHelper.listJpgNames(livenessDir).size() < 4) {
            LivenessHelper.showToast(activityContext, "", null);
            finish();
            return;
        }
        Bitmap bitmap = LivenessHelper.decodeBitmap(livenessDir
                + LivenessHelper.listJpgNames(livenessDir).get(0));
        if (bitmap != null) {
        }
        uploadLivenessImages(new File(livenessDir + LivenessHelper.listJpgNames(livenessDir).get(0)),
                new File(livenessDir + LivenessHelper.listJpgNames(livenessDir).get(1)),
                new File(livenessDir + LivenessHelper.listJpgNames(livenessDir).get(2)),
                new File(livenessDir + LivenessHelper.listJpgNames(livenessDir).get(3)),
                new File(livenessDir + "livenessResult"));
    }
}
