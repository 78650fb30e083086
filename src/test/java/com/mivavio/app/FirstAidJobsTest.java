/*
 * Robolectric tests of the first-aid tab and the user's SOS requests: the address and map marker,
 * a photo that leads to the publish screen, the nearby-place picker, the description check, the
 * guarded 120 call, the location-off and first-fix paths, and the list of the user's requests with
 * details and route. Most tests start from ConsultJobsTest.customer and use its photo, text-search
 * and call helpers, and expected addresses come from Place. firstAid switches to the tab and waits
 * until the address is filled in, mySos opens the request list and waits for its refresh to end,
 * press clicks and runs the looper before returning the latest MaterialDialog, and drawn renders a
 * view to text through the shadow canvas.
 */
package com.mivavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.ui.firseAid.FirstAidFragment;
import com.mivavio.app.ui.map.RouteActivity;
import com.mivavio.app.ui.nurse.SosDetailActivity;
import com.mivavio.app.ui.user.FirstAidPic.ListLocationActivity;
import com.mivavio.app.ui.user.MySosActivity;
import com.mivavio.app.ui.user.PublishSosActivity;
import com.mivavio.app.ui.user.UsersMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.Place;

public class FirstAidJobsTest extends AppTest {

    // The first-aid map around my position, a photo, the place picked nearby, a description, the request sent
    @Test
    public void callForHelp() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        View aid = firstAid(main);
        assertEquals(Place.fullAddress(), ((TextView) aid.findViewById(R.id.tv_address)).getText().toString());
        // The shadow canvas records draw calls as text, so the marker bitmap can be found by its
        // resource name in what the map view drew.
        assertTrue(drawn(aid.findViewById(R.id.bmapView)).contains("icon_marker_bg"));
        press(aid.findViewById(R.id.capture_container));
        // The activity started by the capture press gets RESULT_OK and a file Uri from
        // ConsultJobsTest.photo, as if a photo had just been taken.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ConsultJobsTest.photo("fall"))));
        PublishSosActivity publish = follow(main, PublishSosActivity.class);
        assertEquals(Place.fullAddress(), text(publish, R.id.tv_location));
        click(publish, R.id.tv_location);
        ListLocationActivity places = follow(publish, ListLocationActivity.class);
        View rows = places.findViewById(R.id.rv_loc);
        // Nearby places arrive asynchronously; the list is polled for the expected address for up
        // to 20 seconds.
        await(() -> ConsultJobsTest.findByText(rows, Place.get("address")) != null, 20000);
        View poi = ConsultJobsTest.findByText(rows, Place.get("address"));
        while (!(poi.getParent() instanceof RecyclerView)) poi = (View) poi.getParent();
        // The match is a text view inside a row, so the code first climbs to the RecyclerView's
        // direct child and presses that row.
        press(poi);
        assertTrue(places.isFinishing());
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) { // its nearby search left no thread waiting
            assertFalse(Arrays.toString(stack).contains(ListLocationActivity.class.getName()));
        }
        ((EditText) publish.findViewById(R.id.et_desc)).setText("老人在家摔倒，无法起身");
        click(publish, R.id.btn_submit);
        // Submitting is asynchronous; the screen finishes only after the request is accepted, so
        // the toast is checked after that.
        await(publish::isFinishing, 20000);
        assertEquals("求助已发布", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());
        String mine = ConsultJobsTest.call("list-sos.json", HttpApi.getToken(), "mine", "1");
        // The server's own list of this user's requests must hold the description and the photo
        // file, named from photo("fall").
        assertTrue(mine.contains("老人在家摔倒，无法起身") && mine.contains("fall.jpg"));
    }

    // Calling 120 asks first; the call is placed only with the phone permission.
    @Test
    public void call120NeedsPhonePermission() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        View aid = firstAid(main);
        // press returns the confirmation dialog, and its positive button is pressed without the
        // CALL_PHONE permission granted.
        MaterialDialog ask = press(aid.findViewById(R.id.call_120_btn));
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // With no permission, confirming must start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MaterialDialog again = press(aid.findViewById(R.id.call_120_btn));
        // After the grant, a second press must show a new dialog, not the first one again.
        assertTrue(again != ask);
        again.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:120", call.getDataString());
    }

    // With location switched off the tab sends the user to the settings; the map appears once it is on.
    @Test
    public void firstAidAsksToSwitchOnLocation() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        LocationManager lm = (LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Switching location off in the shadow LocationManager makes the tab start the location
        // settings screen instead of showing an address.
        shadowOf(lm).setLocationEnabled(false);
        try {
            View aid = firstAid(main);
            Intent settings = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
            assertEquals("", ((TextView) aid.findViewById(R.id.tv_address)).getText().toString());
            shadowOf(lm).setLocationEnabled(true);
            // The settings screen returns RESULT_CANCELED, yet the tab must notice location is now
            // on and fill in the address.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
            await(() -> ((TextView) aid.findViewById(R.id.tv_address)).length() > 0, 20000);
            assertEquals(Place.fullAddress(), ((TextView) aid.findViewById(R.id.tv_address)).getText().toString());
        } finally {
            // Location is switched back on even when an assertion fails, so later tests see it
            // enabled.
            shadowOf(lm).setLocationEnabled(true);
        }
    }

    // On a first start no fix is known yet when the tab opens: it fills in once the first one arrives.
    @Test
    public void firstAidWaitsForTheFirstFix() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        Field instance = LocationManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance field through reflection drops the fix the singleton holds.
        instance.set(null, null); // as on a first start: no fix known
        View aid = firstAid(main);
        // The address must still appear, once the first fix arrives after the tab has opened.
        assertEquals(Place.fullAddress(), ((TextView) aid.findViewById(R.id.tv_address)).getText().toString());
    }

    // A request without a description is not sent.
    @Test
    public void sosNeedsDescription() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        View aid = firstAid(main);
        press(aid.findViewById(R.id.capture_container));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ConsultJobsTest.photo("street"))));
        PublishSosActivity publish = follow(main, PublishSosActivity.class);
        click(publish, R.id.btn_submit);
        // An empty description is caught before sending, and the publish screen stays open.
        assertEquals("请描述求助内容", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    // Mine tab -> my requests -> one request's details -> the route to it
    @Test
    public void followMySosRequests() throws Exception {
        UsersMainActivity main = ConsultJobsTest.customer();
        MySosActivity list = mySos(main);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        View row = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are searched, and if several rows match, the last one wins.
            if (ConsultJobsTest.textOf(rv.getChildAt(i)).contains("老人摔倒需要帮助")) row = rv.getChildAt(i);
        }
        row.performClick();
        SosDetailActivity detail = follow(list, SosDetailActivity.class);
        // The detail screen fills tv_distance after it loads, so the test waits until it reads
        // "0m".
        await(() -> text(detail, R.id.tv_distance).equals("0m"), 20000);
        assertEquals("老人摔倒需要帮助", text(detail, R.id.tv_title));
        assertEquals("民族大道100号", text(detail, R.id.tv_address));
        assertEquals("张明 13800000001", text(detail, R.id.tv_user));
        click(detail, R.id.btn_route);
        RouteActivity route = follow(detail, RouteActivity.class);
        // The route screen shows the address and the distance on two lines of one text view.
        assertEquals("民族大道100号\n0m", text(route, R.id.tv_address));
        press(row.findViewById(R.id.map_view));
        // The map view inside the list row opens a route screen of its own, with the request's
        // address passed as endAddress.
        assertEquals("民族大道100号", follow(list, RouteActivity.class).getIntent().getStringExtra("endAddress"));
        click(route, R.id.btn_navi);
        // With no map app to handle the navigation request, the route screen shows a toast.
        assertEquals("没有可用的地图应用", ShadowToast.getTextOfLatestToast());
    }

    // Someone who never asked for help sees the empty hint.
    @Test
    public void mySosEmptyForNewUser() throws Exception {
        // This fresh account does not come from ConsultJobsTest.customer, so location and storage
        // permissions are granted here before login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UsersMainActivity main = login(newCustomer(), "123456");
        MySosActivity list = mySos(main);
        assertEquals(list.getString(R.string.no_seek_help1), text(list, R.id.empty));
        // No rows are laid out beside the empty hint.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount());
    }

    // ---------- helpers ----------

    static View firstAid(UsersMainActivity main) {
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(2).performClick();
        // The third bottom-bar entry opens FirstAidFragment, and running the looper completes the
        // switch so the fragment and its view exist.
        idle(0);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstAidFragment) {
                TextView address = (TextView) f.getView().findViewById(R.id.tv_address);
                // A filled address shows that a location fix has reached the tab; the extra 300 ms
                // lets the work that follows it settle.
                await(() -> address.length() > 0, 20000);
                idle(300);
                return f.getView();
            }
        }
        // Reached only when no FirstAidFragment is attached after the tab click.
        throw new AssertionError("no first-aid tab");
    }

    static MySosActivity mySos(UsersMainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.bb_main)).getChildAt(3).performClick();
        idle(0);
        click(main, R.id.my_sos);
        MySosActivity list = follow(main, MySosActivity.class);
        // The list loads through its swipe-refresh, so waiting until it stops refreshing means the
        // rows are in place.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.findViewById(R.id.swipeRefreshLayout);
        idle(0);
        await(() -> !refresh.isRefreshing(), 20000);
        return list;
    }

    /** A tap; the looper then runs, which also lets ButterKnife take the next tap. */
    static MaterialDialog press(View v) {
        v.performClick();
        idle(0);
        // Gives null when the latest dialog is not a MaterialDialog; the latest dialog may also be
        // one shown by an earlier press.
        return ShadowDialog.getLatestDialog() instanceof MaterialDialog ? (MaterialDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** What the view draws, as the recording canvas describes it. */
    static String drawn(View v) {
        // The bitmap takes the view's laid-out size, so the view must have been measured, because
        // createBitmap rejects a zero width or height.
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(c);
        return shadowOf(c).getDescription();
    }
}
