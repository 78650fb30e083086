// Stand-in for PictureSelector's SelectedMediaStore: where the current media selection is kept.
package com.luck.picture.lib.selection;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface SelectedMediaStore {
    void setSelectedMedia(List<LocalMedia> selectedMedia);

    List<LocalMedia> getSelectedMedia();
}
