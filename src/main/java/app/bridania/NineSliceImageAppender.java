/*
 * Records each written slice file in a list shared with the caller and asks the media scanner, by
 * broadcast, to index that file.
 */
package app.bridania;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ralrobex.pic_toolslibrary.PictureNineActivity;

import java.io.File;
import java.util.ArrayList;

import callbacks.Receiver;

public final class NineSliceImageAppender implements Receiver {
    public final PictureNineActivity activity;
    public final ArrayList images;

    public NineSliceImageAppender(PictureNineActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public final void accept(Object obj) {
        Activity activity = this.activity;
        ArrayList images = this.images;
        File file = (File) obj;
        Uri uri = Uri.fromFile(file);
        // Files are appended in the order they arrive; the list holds File objects, not their
        // uris.
        images.add(file);
        activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
    }
}
