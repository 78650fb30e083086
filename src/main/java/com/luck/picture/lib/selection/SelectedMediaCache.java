/*
 * Process-wide holder for the selected LocalMedia list, reached through getInstance.
 * setSelectedMedia stores the caller's list by reference, getSelectedMedia returns that same list
 * and swaps a null one for a new empty list, and clearSelection empties it in place.
 */
package com.luck.picture.lib.selection;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaCache implements SelectedMediaStore {
    private static SelectedMediaCache instance;
    private List<LocalMedia> selectedMedia;

    private SelectedMediaCache() {
        selectedMedia = new ArrayList<>();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static SelectedMediaCache getInstance() {
        if (instance == null) {
            synchronized (SelectedMediaCache.class) {
                if (instance == null) {
                    instance = new SelectedMediaCache();
                }
            }
        }
        return instance;
    }

    @Override
    public void setSelectedMedia(List<LocalMedia> selectedMedia) {
        this.selectedMedia = selectedMedia;
    }

    @Override
    public List<LocalMedia> getSelectedMedia() {
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        return selectedMedia;
    }

    public void clearSelection() {
        if (selectedMedia != null) {
            selectedMedia.clear();
        }
    }
}
