/*
 * Drives MainActivity's home fragment through location permission, two simulated fixes and its
 * navigation buttons. It checks the map, the stored settings and what the stub server recorded.
 * The first fix is shown on the map and uploaded, and savetime stores the upload time. A fix one
 * minute later then moves the map but is not uploaded. Robolectric's LocationManager shadow
 * delivers the fixes, and every server answer is awaited on the main looper.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.brivono.zhuizong.net.res.FriendLastLocationRes;
import com.brivono.zhuizong.ui.activity.location.FriendActivity;
import com.brivono.zhuizong.ui.activity.location.MessageActivity;
import com.brivono.zhuizong.ui.activity.location.MyPathActivity;
import com.brivono.zhuizong.ui.fragment.HomeFragment;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;
import com.brivono.zhuizong.ui.viewmodel.MovingPathViewModel;
import com.brivono.zhuizong.utils.SPUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The home screen shows the user's location, uploads it (at most every 10 minutes) and opens the other screens. */
public class HomeJobTest extends AppTestCase {

    @Test
    public void homeShowsAndUploadsLocationAndOpensScreens() {
        consent();
        String me = login(newPhone());
        SPUtils.setParam("is_city_free", true); // the first fix's isCityFree answer must overwrite it
        // setup takes the activity through create, start and resume, so the home fragment's view
        // exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        View view = home.getView();
        // Without location permission, the no-map panel is shown.
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_map_no).getVisibility());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming makes the fragment check the permission again, and it hides the
        // panel.
        controller.pause().resume();
        assertEquals(View.GONE, view.findViewById(R.id.ll_map_no).getVisibility());

        long t = System.currentTimeMillis();
        fix(22.5431, 114.0579, t);
        BaiduMap map = ((MapView) view.findViewById(R.id.bmapView)).getMap();
        MainViewModel vm = new ViewModelProvider(home).get(MainViewModel.class);
        // Both the upload and the city-free answer follow the first fix. Waiting on both keeps the
        // checks below from running before either answer has arrived.
        waitFor(() -> vm.addLocationLiveData.getValue() != null && vm.cityFreeLiveData.getValue() != null);
        // The fix appears both as the location marker and as the camera target.
        assertEquals(22.5431, map.getLocationData().latitude, 1e-9);
        assertEquals(114.0579, map.getMapStatus().target.longitude, 1e-9);
        // The server returns the stored latitude as the string 22.5431.
        assertEquals("22.5431", recent(me).getLat());
        // the city is charged: the flag is stored and FreeCityEvent turned the add-friend button into the toll one
        assertFalse((Boolean) SPUtils.getParam("is_city_free", true));
        assertEquals("定位", ((TextView) main.findViewById(R.id.tv_add_friend)).getText().toString());
        // savetime is stored as a Long, so it is read with a 0L default through getLong, and it
        // must be no earlier than the fix time t.
        long savetime = (Long) SPUtils.getParam("savetime", 0L);
        assertTrue(savetime >= t);

        // a fix a minute later moves the location on the map but is not uploaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        fix(22.6, 114.1, t + DateUtils.MINUTE_IN_MILLIS);
        // An exact latitude of 22.6 on the map shows the second fix was handled.
        waitFor(() -> map.getLocationData().latitude == 22.6);
        // Neither savetime nor the server's record changed, so no second upload happened.
        assertEquals(savetime, (long) SPUtils.getParam("savetime", 0L));
        assertEquals("22.5431", recent(me).getLat());

        // Each button starts one screen, and startedActivity takes each intent in order and builds
        // it.
        view.findViewById(R.id.ll_friend).performClick();
        startedActivity(FriendActivity.class);
        view.findViewById(R.id.ic_message).performClick();
        startedActivity(MessageActivity.class);
        view.findViewById(R.id.iv_main_path).performClick();
        startedActivity(MyPathActivity.class);
    }

    private void fix(double lat, double lng, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(10f);
        location.setTime(time);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow hands the fix to the registered location listeners, and the looper pass runs
        // what they post.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        waitFor(() -> true);
    }

    /** The user's last location as the server answers it to the app. */
    private FriendLastLocationRes.LocationRecordBean recent(String user) {
        // A fresh view model queries the server directly, so the answer reflects stored records
        // rather than what the screen shows.
        MovingPathViewModel vm = new MovingPathViewModel(app);
        vm.findRecentLocationRecord(user);
        waitFor(() -> vm.findFriendLocationLiveData.getValue() != null);
        assertTrue(vm.findFriendLocationLiveData.getValue().getMessage(), vm.findFriendLocationLiveData.getValue().isSuccess());
        return vm.findFriendLocationLiveData.getValue().getData().getLocationRecord();
    }
}
