/*
 * Loads the contracts attached to one order and lists their titles, then opens whichever one the
 * user taps. The order id arrives as an intent extra in onInit, and loadData sends it to the bills
 * contract API. The returned list is stored in contracts, which both the adapter and onItemClick
 * read by position. Tapping an entry either downloads a PDF on a worker thread or hands the URL to
 * RouteNavigator. The download thread reports back through handler, which runs on the main thread
 * and opens the saved file in a PDF viewer.
 */
package com.renvalor.module.bill.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.bill.R;
import com.renvalor.module.bill.model.Contract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 合同页面
 */
public class ContractActivity extends TitleActivity implements View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Intent extra key; start2 writes it and onInit reads it back.
     */
    private static final String EXTRA_ORDER_ID = "ORDER_ID";

    private RecyclerView recyclerView;

    private Button retryButton;

    /**
     * Null until the first successful response, so taps before then are ignored.
     */
    private List<Contract.ResultEntity> contracts;

    private String orderId;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there. A
     * what of 0 means the download failed; 1 means it succeeded and obj holds the absolute path of
     * the saved file.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called for both outcomes, before either branch runs.
            dismissLoading();
            if (msg.what == 0) {
                // 下载失败
                ToastUtil.show("下载合同失败");
            } else if (msg.what == 1) {
                // 下载成功
                // 调用系统组件 查看pdf格式合同
                // 合同在本应用的缓存目录里，只把读取权限交给打开它的阅读器
                Uri uri = FileProvider.getUriForFile(ContractActivity.this, getPackageName() + ".fileprovider", new File(msg.obj.toString()));
                // FileProvider.getUriForFile throws IllegalArgumentException unless this authority
                // is configured and the file lies under one of its shared paths.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri,"application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles ACTION_VIEW for application/pdf.
                    ToastUtil.show("本机暂时没有安装pdf格式阅读器，请先安装");
                }
            }

        }
    };

    public static void start2(Context context, String id) {
        Intent Intent = new Intent(context, ContractActivity.class);
        Intent.putExtra(EXTRA_ORDER_ID, id);
        context.startActivity(Intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);

        setTitle("合同");
        setBackVisible(true);

        setContentView(R.layout.bill_activity_contract);

        recyclerView = (RecyclerView) findView(R.id.bill_contract_recycleView);
        retryButton = (Button) findView(R.id.error_retry_btn);
        retryButton.setOnClickListener(this);

        // Null if the caller left out the extra; loadData then skips the request entirely.
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    }

    @Override
    public void loadData() {
        super.loadData();

        if (!TextUtils.isEmpty(orderId)) {
            setPageState(0);
            ApiRequest request = new ApiRequest();
            request.setPath("/coreapi/bills/contract.rwh");
            request.addParam("id", orderId);

            HttpClient.getInstance().execute(request, new ResponseCallback<Contract>() {

                @Override
                public void onFailure(ApiException exception) {
                    super.onFailure(exception);
                    setPageState(3);
                }

                @Override
                public void onSuccess(Contract response, boolean fromCache) {
                    setPageState(1);

                    // Each success rebuilds the adapter from the new list, so a retry replaces the
                    // old rows instead of adding to them.
                    contracts = response.getResult();
                    setupRecyclerView();
                }

            });
        }
    }

    private void setupRecyclerView() {

        ContractAdapter contractAdapter = new ContractAdapter(recyclerView, contracts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contractAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(contractAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.error_retry_btn) {
            // Retrying re-sends the whole request.
            loadData();
        }
    }

    @Override
    public void onItemClick(View parent, Object o, int position) {
        if (contracts != null) {
            // An empty URL gives a toast. Otherwise the presence of OSSAccessKeyId decides between
            // downloading the file and routing the URL.
            if (!TextUtils.isEmpty(contracts.get(position).getContractUrl())) {
                // 标识了 OSSAccessKeyId 为 pdf 文件
                if (contracts.get(position).getContractUrl().contains("OSSAccessKeyId")) {
                    downloadContract(contracts.get(position).getContractUrl());
                } else {
                    // Any other URL goes to RouteNavigator, with the entry's contract text as the
                    // extra argument.
                    RouteNavigator.openUrl(context, contracts.get(position).getContractUrl(), contracts.get(position).getContract());
                }
            } else {
                showToast("加载失败");
            }
        }
    }

    private void downloadContract(final String url) {

        // Runs on its own thread because Android throws NetworkOnMainThreadException for network
        // I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {



                InputStream is = null;
                FileOutputStream fos = null;
                int count = 0;
                HttpURLConnection connection = null;
                try {

                    // 通过HttpUrlConnection 获取网络上的一个pdf格式文件 , 返回输入流
                    connection = openFollowingRedirects(url);
                    is = connection.getInputStream();
                    // 根据文件下载路径 , 创建写入文件夹的 输出流
                    File file = getCacheDir();
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // A millisecond timestamp prefix gives each download its own file, so an
                    // earlier copy is never overwritten.
                    String fileName = System.currentTimeMillis() + "合同.pdf";
                    File file1 = new File(file, fileName);
                    fos = new FileOutputStream(file1);
                    int len;
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((len = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        count += len;

                    }
                    Message message = new Message();
                    message.obj = file1.getAbsolutePath();
                    message.what = 1;
                    handler.sendMessage(message);
                    fos.close();
                    is.close();

                } catch (Exception e) {
                    Logger.e(e);
                    // Any failure reaches this line, including bad URLs, HTTP errors and write
                    // errors. getInputStream throws for status 400 and above.
                    handler.sendEmptyMessage(0);
                } finally {
                    // Repeats the closes so streams are released on the failure path. A second
                    // close after success is harmless, and close errors are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Follows redirects by hand. Each call opens the URL and reads the status. On 301 or 302 it
     * disconnects and recurses on the Location header. Any other status returns the open
     * connection to the caller.
     */
    private HttpURLConnection openFollowingRedirects(String url) throws Exception {
        URL MUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection)MUrl.openConnection();
        // getResponseCode is what actually sends the request and reads the status line.
        if (connection.getResponseCode() == 302 || connection.getResponseCode() == 301) {
            String location = connection.getHeaderField("location");
            connection.disconnect();
            return openFollowingRedirects(location);
        }
        return connection;
    }

    /**
     * Binds each contract entry to bill_item_contract.
     */
    private class ContractAdapter extends BaseRecyclerAdapter<Contract.ResultEntity> {

        public ContractAdapter(RecyclerView recyclerView, List<Contract.ResultEntity> objects) {
            super(recyclerView, objects, R.layout.bill_item_contract);
        }

        @Override
        public void convert(RecyclerHolder holder, Contract.ResultEntity resultEntity, int position) {

            // Shows only the contract text. The URL stays in the list for onItemClick.
            holder.setText(R.id.tv_contract, resultEntity.getContract());
        }
    }

}
