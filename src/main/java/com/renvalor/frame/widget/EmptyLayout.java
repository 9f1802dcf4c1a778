/*
 * A white overlay that shows one of four states at a time: a loading spinner, a network-error
 * image, a no-data image, or nothing (the view is gone). The current state lives in errorState,
 * which setErrorType, hide and the setVisibility override keep in step. Taps on the overlay or its
 * image reach the caller's listener only while clickEnabled is true, which is the case in the
 * error and no-data states but not while loading.
 */
package com.renvalor.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.R;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

	/**
	 * Holds one of the four STATE_ constants. Any call that makes the view GONE resets it to
	 * STATE_HIDE_LAYOUT.
	 */
	private int errorState = STATE_LOADING;
	public final static int STATE_NETWORK_ERROR =1;
	public final static int STATE_LOADING =2;
	public final static int STATE_NO_DATA =3;
	public final static int STATE_HIDE_LAYOUT =4;
	public ImageView errorImage;
	private TextView errorText;
	private ProgressBar progressBar;
	private boolean clickEnabled = true;//true表示可响应点击事件
	private OnClickListener layoutClickListener;
	private String noDataContent = "";// 无数据时显示文字
	public EmptyLayout(Context context) {
		super(context);
		initView();
	}
	
	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The layout is inflated with no parent and then added as the only child. Registering this
	 * view as its own click listener makes it consume taps, so they do not pass to views
	 * underneath. The first state follows the visibility already set by the constructor (for
	 * example from XML): gone gives the hidden state, anything else starts in loading.
	 */
	private void initView() {
		View view  = View.inflate(getContext(), R.layout.view_empty_layout,null);
		errorImage = (ImageView) view.findViewById(R.id.img_error_layout);
		errorText = (TextView) view.findViewById(R.id.tv_error_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.animProgress);
		this.setBackgroundColor(Color.WHITE);
		this.setOnClickListener(this);//自己消费点击事件
		if (getVisibility() == View.GONE) {
			setErrorType(STATE_HIDE_LAYOUT);
		} else {
			setErrorType(STATE_LOADING);
		}
		// Uses the same clickEnabled gate as the layout's own onClick, so a tap on the image
		// retries exactly when a tap elsewhere would.
		errorImage.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
                if (clickEnabled) {
                    if (layoutClickListener != null) {
                        layoutClickListener.onClick(v);
                    }
                }
			}
		});
		addView(view);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (clickEnabled) {
			if (layoutClickListener != null) {
				layoutClickListener.onClick(v);
			}
		}
	}

	public final void hide() {
		errorState = STATE_HIDE_LAYOUT;
		setVisibility(GONE);
	}

	/**
	 * 同 hide()
	 */
	public final void dismiss() {
		hide();
	}

	public int getErrorState() {
		return errorState;
	}

	/**
	 * The text stays only until the next setErrorType, which writes its own text for the error,
	 * loading and no-data states.
	 */
	public void setErrorMessage(String msg) {
		errorText.setText(msg);
	}
	public void setErrorImag(int imgResource) {
		errorImage.setImageResource(imgResource);
	}

	/**
	 * 设置请求无数据时显示文字的内容
	 */
	public void setNoDataContent(String msg) {
		noDataContent = msg;
	}

	public void setOnLayoutClickListener(OnClickListener listener) {
		layoutClickListener = listener;
	}

	/**
	 * 设置无数据时的显示内容
	 */
	public void setTvNoDataContent() {
		// With no custom text set, the no-data state falls back to the same prompt that the
		// network-error state shows.
		if (TextUtils.isEmpty(noDataContent)) {
			errorText.setText("点击屏幕,重新加载");
		} else {
			errorText.setText(noDataContent);
		}
	}

	/**
	 * The view is made visible before the switch, so an unknown value such as 5 only makes the
	 * view visible and leaves the state, text and image as they were. STATE_HIDE_LAYOUT briefly
	 * makes the view visible and then hides it.
	 */
	public void setErrorType(int i){
		setVisibility(View.VISIBLE);
		switch (i){
			case STATE_NETWORK_ERROR:// 网络错误
				errorState = STATE_NETWORK_ERROR;
				errorText.setText("点击屏幕,重新加载");
				errorImage.setImageResource(R.mipmap.error_no_wifi);
				errorImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				setVisibility(View.VISIBLE);
				clickEnabled = true;
				break;
			case STATE_LOADING:// 数据加载中
				errorState = STATE_LOADING;
				progressBar.setVisibility(View.VISIBLE);
				errorImage.setVisibility(View.GONE);
				errorText.setText("正在加载...");
				clickEnabled = false;
				setVisibility(View.VISIBLE);
				break;
			case STATE_NO_DATA:// 没有数据
				errorState = STATE_NO_DATA;
				errorImage.setImageResource(R.mipmap.empty);
				errorImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				setTvNoDataContent();
				clickEnabled = true;
				setVisibility(View.VISIBLE);
				break;
			case STATE_HIDE_LAYOUT:// 隐藏布局
				hide();
				break;
		}
	}
	
	@Override
	public void setVisibility(int visibility) {
		// Only GONE changes the state. VISIBLE and INVISIBLE leave errorState unchanged, so
		// calling setVisibility(VISIBLE) directly after a hide still reports STATE_HIDE_LAYOUT
		// until setErrorType is called.
		if(visibility==View.GONE)
			errorState=STATE_HIDE_LAYOUT;
		super.setVisibility(visibility);
	}
}
