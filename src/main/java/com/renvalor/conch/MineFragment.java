package com.renvalor.conch;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renvalor.conch.databinding.FragmentMineNewBinding;
import com.renvalor.frame.core.BaseFragment;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.widget.Dialoger;

import java.io.File;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    private static final int REQUEST_ALBUM = 0;
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CROP = 2;
    private static final int REQUEST_ALBUM_KITKAT = 3;

    private FragmentMineNewBinding binding;
    private MineViewModel viewModel;
    private File cropFile;

    private String[] pickOptions = new String[]{"图库", "拍照"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMineNewBinding.inflate(inflater, container, false);
        // The view model reads getActivity() in its constructor, so it is built once attached.
        viewModel = new MineViewModel(this);
        binding.setViewModel(viewModel);
        cropFile = new File(AppConfig.getInstance().getCacheDir(), "cropface.jpg");
        return binding.getRoot();
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        if (visible && viewModel != null) {
            viewModel.loadUserInfo();
        }
    }

    @BindingAdapter("headUrl")
    public static void bindHeadImage(ImageView view, String url) {
        GlideUtils.loadImage(view, url, R.mipmap.mine_head_default);
    }

    /**
     * 已登录显示用户信息，未登录显示登录入口
     */
    public void setLoginState(boolean loggedIn) {
        binding.rlMineUserInfo.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.rlMineLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    public void showLoading() {
        refreshTitle();
    }

    public void hideLoading() {
        hideTitle();
    }

    /**
     * 提现、充值、银行卡需要先实名认证
     */
    public void showCertificationTip() {
        final FragmentActivity activity = getActivity();
        Dialoger dialoger = Dialoger.create(activity).setMessage("请先完成实名认证");
        dialoger.setPositiveButton("去认证", new Dialoger.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                Router.openUrl(activity, AppConfig.getInstance().getBaseUrl() + "/userVerify/sesame");
                dialog.dismiss();
            }
        });
        dialoger.setNegativeButton("暂不认证", new Dialoger.OnNegativeClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialoger.showDialog();
    }

    /**
     * 更换头像：选择图库或拍照，裁剪后上传
     */
    public void changeHeadImage() {
        new AlertDialog.Builder(getActivity())
                .setTitle("图片来源")
                .setCancelable(true)
                .setItems(pickOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                                getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
                                getAlbum.setType("image/*");
                                startActivityForResult(getAlbum,
                                        Build.VERSION.SDK_INT < 19 ? REQUEST_ALBUM : REQUEST_ALBUM_KITKAT);
                                break;
                            case 1:
                                // The camera writes its full image to face.jpg, which is then cropped.
                                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.getInstance().getCacheDir(), "face.jpg")));
                                startActivityForResult(camera, REQUEST_CAMERA);
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ALBUM:
                case REQUEST_ALBUM_KITKAT:
                    startCrop(data.getData());
                    break;
                case REQUEST_CAMERA:
                    startCrop(Uri.fromFile(new File(AppConfig.getInstance().getCacheDir(), "face.jpg")));
                    break;
                case REQUEST_CROP:
                    viewModel.uploadHeadIcon(cropFile.getAbsolutePath());
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 启动裁剪：1:1，200x200，写入 cropFile
     */
    private void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent startCropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String path = null;
            if (DocumentsContract.isDocumentUri(getContext(), uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    String id = DocumentsContract.getDocumentId(uri);
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(id));
                    path = getDataColumn(getContext(), contentUri, null, null);
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    Uri contentUri = null;
                    if ("image".equals(split[0])) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(split[0])) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(split[0])) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    path = getDataColumn(getContext(), contentUri, "_id=?", new String[]{split[1]});
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    path = uri.getLastPathSegment();
                } else {
                    path = getDataColumn(getContext(), uri, null, null);
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }
            startCropIntent.setDataAndType(path != null ? Uri.fromFile(new File(path)) : uri, "image/*");
        } else {
            startCropIntent.setDataAndType(uri, "image/*");
        }
        startCropIntent.putExtra("crop", "true");
        startCropIntent.putExtra("aspectX", 1);
        startCropIntent.putExtra("aspectY", 1);
        startCropIntent.putExtra("outputX", 200);
        startCropIntent.putExtra("outputY", 200);
        startCropIntent.putExtra("return-data", false);
        startCropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startCropIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        startActivityForResult(startCropIntent, REQUEST_CROP);
    }

    /**
     * 获取uri对应的文件路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
