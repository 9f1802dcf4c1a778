/*
 * Two callbacks on Glide types: one asks the builder to prefer ARGB_8888 decoding, the other
 * registers OkHttpUrlLoaderFactory for d.class models producing InputStream data.
 */
package com.renvalor.conch.ext.glide;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.b.d;

import java.io.InputStream;

public class OkHttpGlideModule implements com.bumptech.glide.d.a {

    @Override
    public final void a(f_2 builder) {
        builder.a(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void a(e_2 glide) {
        glide.a(d.class, InputStream.class, new OkHttpUrlLoaderFactory());
    }
}
