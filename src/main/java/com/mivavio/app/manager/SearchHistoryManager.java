/*
 * Keeps recent search strings newest first in one list mirrored to Hawk under HISTORY_SEARCH; each
 * add or clear rewrites the whole stored list.
 */
package com.mivavio.app.manager;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储最近搜索历史
 */
public class SearchHistoryManager {

    private List<String> searchHistory;

    private static SearchHistoryManager instance = new SearchHistoryManager();

    /**
     * A stored value that isn't a List leaves searchHistory null, which turns add and clear into
     * no-ops.
     */
    private SearchHistoryManager() {
        Object resultObj = Hawk.get("HISTORY_SEARCH");
        if (resultObj != null) {
            if (resultObj instanceof List) {
                searchHistory = (List<String>) resultObj;
            }
        } else {
            searchHistory = new ArrayList<>();
        }
    }

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) {
            instance = new SearchHistoryManager();
        }
        return instance;
    }

    public void addSearchHistory(String searchStr) {
        if (searchHistory != null) {
            // Adding "a" then "b" gives ["b", "a"]; duplicates are kept and the list has no size
            // limit.
            searchHistory.add(0, searchStr);
            Hawk.put("HISTORY_SEARCH", searchHistory);
        }
    }

    /**
     * The live list is returned, so caller edits are not saved until the next add or clear.
     */
    public List<String> getSearchHistory() {
        return searchHistory;
    }

    public void clearSearchHistory() {
        if (searchHistory != null) {
            searchHistory.clear();

            Hawk.put("HISTORY_SEARCH", searchHistory);
        }
    }
}
