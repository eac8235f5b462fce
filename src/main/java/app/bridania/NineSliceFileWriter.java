/*
 * Writes one slice bitmap as a JPEG into the output directory and returns the new File. The file
 * name comes from the base name and the slice's 1-based place in the activity's sliceBitmaps list.
 */
package app.bridania;

import android.graphics.Bitmap;

import com.ralrobex.pic_toolslibrary.PictureNineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import callbacks.Mapper;

public final class NineSliceFileWriter implements Mapper {
    public final PictureNineActivity activity;
    public final String baseName;
    public final File outputDir;

    public NineSliceFileWriter(PictureNineActivity activity, File outputDir, String baseName) {
        this.activity = activity;
        this.outputDir = outputDir;
        this.baseName = baseName;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        OutputStream fileOutputStream;
        PictureNineActivity activity = this.activity;
        File outputDir = this.outputDir;
        String baseName = this.baseName;
        Bitmap bitmap = (Bitmap) obj;
        // indexOf returns the first equal element, so the first slice gets 1. A bitmap missing
        // from the list gets -1 + 1 = 0, and a bitmap listed twice reuses the first index and its
        // file name.
        int position = activity.sliceBitmaps.indexOf(bitmap) + 1;
        // For base name photo and the third slice, this gives photo_3.jpg inside outputDir.
        outputDir = new File(outputDir, new StringBuilder(baseName).append("_").append(position).append(".jpg").toString());
        fileOutputStream = new FileOutputStream(outputDir);
        // Quality 100 is the highest JPEG setting. An IOException from opening or closing the
        // stream goes up to the Mapper caller.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.close();
        return outputDir;
    }
}
