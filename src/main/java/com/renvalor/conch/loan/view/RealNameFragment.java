/*
 * Runs the identity step of a loan flow: taps on the front and back frames open the camera, and
 * the other three buttons pass straight to RealNamePresenter. The presenter is created and started
 * in onCreate, and load runs only after onViewCreated has bound the views it fills. Camera results
 * return through onActivityResult to the presenter, which then calls showFrontImage or
 * showBackImage, and goNext tells the flow host that the step is done.
 */
package com.renvalor.conch.loan.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.camera.Camera;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.contract.RealNameView;
import com.renvalor.conch.loan.presenter.RealNamePresenter;
import com.renvalor.conch.permission.PermissionUtils;

import java.io.File;

public class RealNameFragment extends StepFragment implements View.OnClickListener, RealNameView {

    /**
     * Stays null until onCreate; onDestroy and every click depend on it.
     */
    private RealNamePresenter presenter = null;
    private ImageView frontImageView;
    private ImageView backImageView;
    private TextView zhimaTextView;
    private TextView bankTextView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new RealNamePresenter(this, getActivity());
        presenter.start();
    }

    @Override
    public void onDestroy() {
        presenter.stop();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up and wired in onViewCreated.
        return inflater.inflate(R.layout.aty_task_realname, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        frontImageView = (ImageView) view.findViewById(R.id.task_realname_front_iv);
        backImageView = (ImageView) view.findViewById(R.id.task_realname_back_iv);
        zhimaTextView = (TextView) view.findViewById(R.id.zhimaText);
        bankTextView = (TextView) view.findViewById(R.id.bankText);

        view.findViewById(R.id.task_realname_front_fl).setOnClickListener(this);
        view.findViewById(R.id.task_realname_back_fl).setOnClickListener(this);
        view.findViewById(R.id.task_option_btn).setOnClickListener(this);
        view.findViewById(R.id.zhimaContainer).setOnClickListener(this);
        view.findViewById(R.id.bankContainer).setOnClickListener(this);

        setPageTitle("实名认证");

        // Loads last, once all four view fields are set, since the presenter's show callbacks
        // write into them.
        presenter.load();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes only the two codes; the presenter gets the image by some means other than the
        // Intent.
        presenter.onActivityResult(requestCode, resultCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results go to PermissionUtils, and the permissions array is not forwarded.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.task_realname_front_fl) {
            // The same code, 16 for the front and 17 for the back, goes both to Camera and to
            // startActivityForResult, so the result can be matched to a side; the host activity
            // has to be a LoanRequestActivity or the cast throws.
            startActivityForResult(Camera.captureFront((LoanRequestActivity)getActivity(), 16), 16);
        } else if (view.getId() == R.id.task_realname_back_fl) {
            startActivityForResult(Camera.captureBack((LoanRequestActivity)getActivity(), 17), 17);
        } else if (view.getId() == R.id.task_option_btn) {
            presenter.onOptionClick();
        } else if (view.getId() == R.id.zhimaContainer) {
            presenter.onZhimaClick();
        } else if (view.getId() == R.id.bankContainer) {
            presenter.onBankClick();
        }
    }

    @Override
    public final void goNext() {
        // Does nothing when no flow host is attached.
        if (flowHost != null) {
            flowHost.onStepFinished(RealNameFragment.this);
        }
    }

    @Override
    public final void showFrontImage(File file) {
        // The plain file path is wrapped in a Uri without a scheme, and ImageView loads that as a
        // path to a file.
        frontImageView.setImageURI(Uri.parse(file.getAbsolutePath()));
        // Asks for a redraw so the new image is shown.
        frontImageView.postInvalidate();
    }

    @Override
    public final void showBackImage(File file) {
        backImageView.setImageURI(Uri.parse(file.getAbsolutePath()));
        backImageView.postInvalidate();
    }

    @Override
    public final void showZhimaText(Spanned spanned) {
        zhimaTextView.setText(spanned);
    }

    @Override
    public final void showBankText(String hint) {
        bankTextView.setText(hint);
    }

    @Override
    public final void goBack() {
        // Only hides the loading indicator; there is no navigation back.
        hideLoading();
    }
}
