/*
 * An ImageView that switches among icons by mode name. The constructor reads two parallel styled
 * attributes, an icon array resource and a mode text array. It requires them to be non-empty and
 * of equal length, so that index i in each describes the same mode. setMode finds the mode text
 * and shows the drawable at that index.
 */
package com.renvalor.camera;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IconIndicator extends ImageView {
	private Drawable[] iconDrawables;
	private CharSequence[] modeTexts;

	public IconIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.IconIndicator, defStyle, 0);
		Drawable[] drawables = loadDrawables(context.getResources(),
				a.getResourceId(R.styleable.IconIndicator_icons, 0));
		CharSequence[] modeStrings = a
				.getTextArray(R.styleable.IconIndicator_modes);
		a.recycle();

		if (modeStrings.length != drawables.length || drawables.length == 0) {
			throw new IllegalArgumentException();
		}
		iconDrawables = drawables;
		modeTexts = modeStrings;
		// The length check above makes the array non-empty, so the first icon is shown until
		// setMode is called.
		setImageDrawable(iconDrawables.length > 0 ? iconDrawables[0] : null);
	}

	private static Drawable[] loadDrawables(Resources res, int drawableArrayId) {
		TypedArray a = res.obtainTypedArray(drawableArrayId);
		int length = a.length();
		Drawable[] drawables = new Drawable[length];
		for (int i = 0; i < length; i++) {
			int drawableId = a.getResourceId(i, 0);
			// An array entry with no resource id becomes a null drawable, so that mode shows no
			// image.
			drawables[i] = drawableId == 0 ? null : res
					.getDrawable(drawableId);
		}

		a.recycle();

		return drawables;
	}
	public void setMode(String mode) {
		int length = modeTexts.length;
		for (int i = 0; i < length; i++) {
			if (modeTexts[i].equals(mode)) {
				setImageDrawable(iconDrawables[i]);
				return;
			}
		}
		// An unknown mode throws rather than leaving the previous icon on screen.
		throw new IllegalArgumentException("unknown mode: " + mode);
	}

}
