/*
 * Writes a real JPEG at the given folder and name under external storage and creates any missing
 * parent folders. Each pixel gets a colour from its position, so the image is not flat and
 * compresses to a size that a lower quality can visibly reduce.
 */
package com.lannevo.imagecompressor;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Real JPEG files under the test's external storage. */
class Photos {
    static File write(String folder, String name, int width, int height) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red grows across the width, green grows down the height, and blue is x XOR y,
                // which keeps the content detailed.
                bitmap.setPixel(x, y, Color.rgb(x * 255 / width, y * 255 / height, (x ^ y) & 255));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 leaves room for the compress tests' lower qualities to produce smaller
            // files.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
