/*
 * Holds the logged-in user app-wide, restored from Hawk's USER_KEY when the singleton is built;
 * setCurrentUser persists the user and posts it on the event bus.
 */
package com.mivavio.app.manager;

import com.mivavio.app.model.BasePersonModel;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

/**
 * 只存用户信息
 */
public class UserManager {

    private BasePersonModel currentUser;

    private static UserManager instance = new UserManager();

    private UserManager() {

        Object userObj = Hawk.get("USER_KEY");
        if (userObj instanceof BasePersonModel) {
            currentUser = (BasePersonModel) userObj;
        }
    }

    public static synchronized UserManager getInstance() {
        return instance;
    }

    public void setCurrentUser(BasePersonModel currentUser) {
        this.currentUser = currentUser;

        Hawk.put("USER_KEY", currentUser);

        EventBus.getDefault().post(currentUser);
    }

    public BasePersonModel getCurrentUser() {
        return currentUser;
    }

    /**
     * Posts no event, unlike setting a user; while this is null, LocationManager2 skips its
     * location upload.
     */
    public void clearCurrentUser() {
        currentUser = null;
        Hawk.delete("USER_KEY");
    }
}
