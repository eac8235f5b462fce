/*
 * Turns a saved File into its MediaStore content uri by querying the external images table for a
 * row whose _data column equals the file's absolute path. The same class also works as a player
 * listener event that sends a stored DeviceInfo to each listener.
 */
package app.bridania;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ralrobex.pic_toolslibrary.PictureNineActivity;

import java.io.File;

import callbacks.Mapper;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * One class serves two roles. apply needs a PictureNineActivity owner and invoke needs a
 * DeviceInfo owner.
 */
public final class MediaUriResolver implements Mapper, ListenerSet.Event {
    public final Object owner;

    public MediaUriResolver(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object apply(Object obj) {
        // If the owner is a DeviceInfo, this cast throws ClassCastException.
        Activity activity = (PictureNineActivity) this.owner;
        // Look up the media store id of the saved file to build its content uri
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "_data=?", new String[]{((File) obj).getAbsolutePath()}, null);
        Uri uri = null;
        if (cursor != null) {
            // Only the first matching row is used. With no match or a null cursor the method
            // returns null.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                cursor.getString(cursor.getColumnIndex("_data"));
                // The cursor is closed on both branches once the id has been read.
                cursor.close();
                uri = Uri.parse(new StringBuilder().append(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()).append("/").append(id).toString());
            } else {
                cursor.close();
            }
        }
        return uri;
    }

    @Override
    public void invoke(Object obj) {
        // ListenerSet calls this once per listener, and each listener gets the same DeviceInfo
        // through onDeviceInfoChanged.
        DeviceInfo value = (DeviceInfo) this.owner;
        ((Player.Listener) obj).onDeviceInfoChanged(value);
    }
}
