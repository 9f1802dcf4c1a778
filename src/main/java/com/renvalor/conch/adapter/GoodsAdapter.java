/*
 * Shows a list of GoodsItem entries, one image cell per item. getView reuses the recycled row if
 * there is one, otherwise it inflates adapter_item. It then stretches the RecyclerImageView to
 * FIT_XY and loads the item's image URL through GlideUtils, with pic_loading_fail as the failure
 * image. Every row reports the same single view type.
 */
package com.renvalor.conch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renvalor.conch.R;
import com.renvalor.conch.gson.GoodsItem;
import com.renvalor.conch.widget.RecyclerImageView;
import com.renvalor.frame.util.GlideUtils;

import java.util.List;

public final class GoodsAdapter extends ArrayAdapter<GoodsItem> implements ItemListAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    public GoodsAdapter(final Context context, final List<GoodsItem> items) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default text view.
        super(context, 0, items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final GoodsItem item = getItem(position);

        View view;
        // A recycled row is reused as it is; only the image is reloaded into it.
        if (convertView != null) {
            view = convertView;
        } else {
            view = inflater.inflate(R.layout.adapter_item, parent, false);
        }

        String imageUrl = item.getImageurl();
        item.getCategory_goods_list();

        final RecyclerImageView imageView = (RecyclerImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        item.getColumnSpan();
        item.getRowSpan();

        // GlideUtils shows pic_loading_fail when the URL cannot be loaded.
        GlideUtils.loadImage(imageView, imageUrl, R.drawable.pic_loading_fail);

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(final int position) {

        return 1;
    }

}
