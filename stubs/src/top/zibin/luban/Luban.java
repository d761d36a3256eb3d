// Stand-in for the Luban image compression library: Luban.with(ctx).load(paths).get() scales each
// image down so its longer side is at most 1280 px (power-of-two sampling) and writes it as
// JPEG quality 60 into <cacheDir>/luban_disk_cache. Synchronous only; EXIF rotation is not applied.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        public List<File> get() throws IOException {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            List<File> out = new ArrayList<>();
            // Every path is decoded and rewritten here, however small its file, whereas the
            // library by default hands back files under about 100 KB unchanged.
            for (String path : paths) {
                out.add(compress(path, dir));
            }
            return out;
        }

        private static File compress(String path, File dir) throws IOException {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            if (opts.outWidth <= 0 || opts.outHeight <= 0) {
                throw new IOException("cannot decode " + path);
            }
            int longer = Math.max(opts.outWidth, opts.outHeight);
            int sample = 1;
            while (longer / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + UUID.randomUUID() + ".jpg");
            OutputStream os = new FileOutputStream(file);
            try {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot write " + file);
                }
            } finally {
                os.close();
                bitmap.recycle();
            }
            return file;
        }
    }
}
