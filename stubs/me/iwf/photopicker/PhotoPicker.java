// Stand-in for PhotoPicker (me.iwf.photopicker): start() opens PhotoPickerActivity, which returns the chosen photos' file paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT", EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            return this;
        }

        /** The system picker has its own camera and preview. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) { return this; }

        /**
         * The argument is ignored in this stub; in PhotoPicker it turns on a full-screen preview
         * of a tapped photo.
         */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) { return this; }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent.setClass(activity, PhotoPickerActivity.class), requestCode);
        }
    }
}
