// Stand-in for the NineGridView library's preview adapter: a tap opens the big image in whatever
// app handles ACTION_VIEW for its URL (no built-in gallery screen).
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    public void onImageItemClick(Context context, NineGridView view, int index, List<ImageInfo> imageInfo) {
        if (imageInfo == null || index < 0 || index >= imageInfo.size()) {
            return;
        }
        String url = imageInfo.get(index).getBigImageUrl();
        if (url == null || url.isEmpty()) {
            url = imageInfo.get(index).getThumbnailUrl();
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no viewer installed
        }
    }
}
