/*
 * Pager adapter showing one scene_item page per SceneModel.Scene, with that scene's img loaded
 * into the page's ImageView through Glide together with a RoundedCornersTransformation.
 */
package com.renvalor.conch.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvalor.conch.loan.model.SceneModel;
import com.renvalor.frame.ext.view.glide.transformations.RoundedCornersTransformation;
import com.renvalor.module.loan.R;

import java.util.ArrayList;
import java.util.List;

public class TubatuAdapter extends RecyclingPagerAdapter {

	Context context;
	private List<SceneModel.Scene> scenes = new ArrayList<>();

	public TubatuAdapter(Context context, List<SceneModel.Scene> scenes) {

		this.context = context;
		// The caller's list is kept by reference, so getCount follows later changes to it; a null
		// list makes getCount throw.
		this.scenes = scenes;
	}

	@Override
	public View createView(int position) {

		// A fresh page is inflated on every call.
		View contentView = LayoutInflater.from(context).inflate(R.layout.scene_item, null);
		ImageView img = (ImageView) contentView.findViewById(R.id.image);
		Glide.with(img.getContext()).load(scenes.get(position).img).a(R.mipmap.pic_loading).a().a(new RoundedCornersTransformation(img.getContext())).into(img);
		return contentView;
	}

	@Override
	public int getCount() {

		return scenes.size();
	}
}
