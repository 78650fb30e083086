/*
 * Checks ResponseHandler.onSuccess by feeding it JSON bodies directly and collecting, through
 * EventBus's default bus, every ResultEvent it posts.
 */
package com.mivavio.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.mivavio.app.event.ResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Code 0 passes the body on; any other code gives the caller null and posts a ResultEvent, except -127504. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseHandlerTest {
    private final List<ResultEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ResultEvent event) {
        events.add(event);
    }

    @Test
    public void codeDecidesWhatTheCallerGets() throws Exception {
        // The default bus is shared across the process, so unregistering in finally keeps a failed
        // assertion from leaving this test subscribed.
        EventBus.getDefault().register(this);
        try {
            ResponseHandler handler = new ResponseHandler();
            JSONObject ok = new JSONObject("{\"code\":0,\"data\":{}}");
            // The same object comes back, not a copy.
            assertSame(ok, handler.onSuccess(200, null, ok));
            JSONObject plain = new JSONObject("{\"data\":1}");
            // A body with no code at all passes through like code 0.
            assertSame(plain, handler.onSuccess(200, null, plain));
            assertEquals(0, events.size());

            assertNull(handler.onSuccess(200, null, new JSONObject("{\"code\":1,\"message\":\"密码错误\"}")));
            assertEquals(1, events.size());
            assertEquals(1, events.get(0).code);
            assertEquals("密码错误", events.get(0).message);

            assertNull(handler.onSuccess(200, null, new JSONObject("{\"code\":-127504,\"message\":\"x\"}")));
            // Code -127504 still gives null, but the event count stays at 1.
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
