/*
 * Tests location display and path drawing on the Baidu map, and how MovingPathViewModel loads and
 * caches points. Friends are set up with befriend, locations are uploaded through
 * MainViewModel.addLocation, and screens are opened with JumpUtils. assertPath reads the map's
 * overlays to compare the drawn polyline and the start and end markers against expected "lat,lon"
 * strings. Date selection goes through a picker dialog whose confirmed choice is echoed in
 * tv_select_data. Stubbed endpoints set through answer cover a friend with no record, and past-day
 * records whose createTime dates each point and which are then served from Room.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.brivono.zhuizong.data.AppDatabase;
import com.brivono.zhuizong.data.entity.LatlngPoint;
import com.brivono.zhuizong.ui.activity.location.MyPathActivity;
import com.brivono.zhuizong.ui.activity.location.ViewLocationActivity;
import com.brivono.zhuizong.ui.viewmodel.FriendViewModel;
import com.brivono.zhuizong.ui.viewmodel.MainViewModel;
import com.brivono.zhuizong.ui.viewmodel.MovingPathViewModel;
import com.brivono.zhuizong.utils.JumpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A friend's location and path, my path, and the points the paths are made of. */
public class PathJobsTest extends FriendPayTestCase {

    /** Uploads the logged-in user's location "lat,lon" (MainViewModel.addLocation). */
    private void upload(String user, String latLon) {
        // A new view model for each upload; the city is fixed and only the coordinate string
        // varies.
        MainViewModel vm = new MainViewModel(app);
        vm.addLocation(user, "杭州市", latLon);
        waitFor(() -> vm.addLocationLiveData.getValue() != null);
        assertTrue(vm.addLocationLiveData.getValue().isSuccess());
    }

    private static BaiduMap map(Activity screen) {
        return ((MapView) screen.findViewById(R.id.bmapView)).getMap();
    }

    private static String at(LatLng p) {
        // Uses Java's double-to-string, so 30.1 prints as "30.1" and matches the strings given to
        // upload.
        return p.latitude + "," + p.longitude;
    }

    /** The map shows a polyline through the points in order, the start marker on the first, the end marker on the last. */
    private static void assertPath(BaiduMap map, String... latLons) {
        // Overlays are read only once a polyline is on the map.
        waitFor(() -> map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));
        List<String> drawn = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                for (LatLng p : ((Polyline) o).getPoints()) drawn.add(at(p));
            } else if (o.getZIndex() > 0) {
                assertEquals(latLons[o.getZIndex() == 1 ? 0 : latLons.length - 1], at(((Marker) o).getPosition()));
            }
        }
        // The polyline's points, in drawing order, must equal the expected list exactly.
        assertEquals(Arrays.asList(latLons), drawn);
    }

    private static String day(Calendar c, String pattern) {
        // Calendar months are zero-based, hence the +1; the pattern receives year, month and day,
        // so "%04d-%02d-%02d" gives "2024-03-05".
        return String.format(Locale.ENGLISH, pattern, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void friendLastLocationAndPathByDate() {
        consent();
        String a = newPhone(), b = newPhone();
        befriend(a, b);
        login(b);
        upload(b, "30.1,120.1");
        upload(b, "30.2,120.2");
        upload(b, "30.3,120.3");
        login(a);
        FriendViewModel friends = new FriendViewModel(app);
        friends.queryFriend(0, 30);
        waitFor(() -> friends.queryFriendLiveData.getValue() != null);

        JumpUtils.goFamilyLocation(friends.queryFriendLiveData.getValue().getData().getPageInfo().getList().get(0));
        ViewLocationActivity screen = startedActivity(ViewLocationActivity.class);
        BaiduMap map = map(screen);
        // Before the path tab is chosen there is one overlay, a marker at the last upload.
        waitFor(() -> map.getOverlays().size() == 1);
        assertEquals("30.3,120.3", at(((Marker) map.getOverlays().get(0)).getPosition()));

        screen.findViewById(R.id.rb_path).performClick();
        assertPath(map, "30.1,120.1", "30.2,120.2", "30.3,120.3");

        // the date picker: the current pick selected, nothing after today; yesterday has no path
        DatePicker date = openPicker(screen);
        Calendar today = Calendar.getInstance();
        // The picker opens on today.
        assertEquals(day(today, "%04d-%02d-%02d"), picked(date));
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(date.getMaxDate());
        // The latest pickable time must fall in hour 23 of today, so no later day can be chosen.
        assertEquals(day(today, "%04d-%02d-%02d 23"), day(max, "%04d-%02d-%02d ") + max.get(Calendar.HOUR_OF_DAY));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // updateDate changes only the picker; the choice applies when tv_ok is pressed.
        date.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals(day(yesterday, "%04d-%02d-%02d"), ((TextView) screen.findViewById(R.id.tv_select_data)).getText().toString());
        // A new dialog replaces the picker, with a prompt naming friend b and the chosen day.
        waitFor(() -> ShadowDialog.getLatestDialog() != picker);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt);
        assertTrue(prompt.getText().toString(), prompt.getText().toString()
                .startsWith("好友" + b + "在" + day(yesterday, "%04d年%02d月%02d日") + "没有轨迹信息"));
        // Reopening the picker starts from the last confirmed day, yesterday.
        assertEquals(day(yesterday, "%04d-%02d-%02d"), picked(openPicker(screen)));
    }

    @Test
    public void friendWithoutLocationRecordIsTold() {
        consent();
        String a = newPhone(), b = newPhone();
        befriend(a, b);
        FriendViewModel friends = new FriendViewModel(app);
        friends.queryFriend(0, 30);
        waitFor(() -> friends.queryFriendLiveData.getValue() != null);
        // The recent-location answer has an empty data object, so the screen must toast that there
        // is no location and add no overlay.
        answer("location/findRecentLocationRecord", () -> "{\"code\":0,\"message\":\"success\",\"data\":{}}");
        JumpUtils.goFamilyLocation(friends.queryFriendLiveData.getValue().getData().getPageInfo().getList().get(0));
        ViewLocationActivity screen = startedActivity(ViewLocationActivity.class);
        waitFor(() -> "暂无位置信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map(screen).getOverlays().isEmpty());
    }

    private static DatePicker openPicker(Activity screen) {
        screen.findViewById(R.id.rl_select_data).performClick();
        // The DatePicker is looked up inside the dialog that the click opens.
        return ShadowDialog.getLatestDialog().findViewById(R.id.date_picker);
    }

    private static String picked(DatePicker date) {
        // Same format as day(), read from the picker; getMonth is zero-based as well.
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d", date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
    }

    @Test
    public void myPathOfToday() {
        consent();
        String me = login(newPhone());
        JumpUtils.goMyPath();
        startedActivity(MyPathActivity.class);
        // With nothing uploaded, an alert says there is no position today.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("您在" + day(Calendar.getInstance(), "%04d年%02d月%02d日") + "没有位置信息",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        upload(me, "31.1,121.1");
        upload(me, "31.2,121.2");
        JumpUtils.goMyPath();
        // After two uploads, reopening the screen draws both points in upload order.
        assertPath(map(startedActivity(MyPathActivity.class)), "31.1,121.1", "31.2,121.2");
    }

    /**
     * Builds a stub record response from "lat;lon;createTime" rows: "31.5;121.5;2024-03-05
     * 23:59:59" becomes {"lat":"31.5","lon":"121.5","createTime":"2024-03-05 23:59:59"}, and the
     * rows are joined by commas into data.list.
     */
    private static String records(String... rows) {
        StringBuilder list = new StringBuilder();
        for (String r : rows) {
            String[] f = r.split(";");
            list.append(list.length() == 0 ? "" : ",")
                    .append(String.format("{\"lat\":\"%s\",\"lon\":\"%s\",\"createTime\":\"%s\"}", f[0], f[1], f[2]));
        }
        return "{\"code\":0,\"message\":\"success\",\"data\":{\"list\":[" + list + "]}}";
    }

    private static List<LatlngPoint> points(MovingPathViewModel vm, String user, int y, int m, int d) {
        // Cleared first, so the wait sees this call's result and not the previous one.
        vm.points.setValue(null);
        vm.getPointsByDate(user, y, m, d);
        waitFor(() -> vm.points.getValue() != null);
        return vm.points.getValue();
    }

    /** Points Room holds for the user and day (read off the main thread, as Room requires). */
    private int cached(String user, String date) {
        FutureTask<Integer> count = new FutureTask<>(() -> AppDatabase.getDatabase(app).latlngPointDao().findList(user, date).size());
        new Thread(count).start();
        try {
            return count.get();
        } catch (Exception e) {
            // Any failure of the background query is rethrown unchecked and fails the test.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void pointsDatedFromRecordsCachedOnlyForPastDays() {
        consent();
        String me = login(newPhone());
        MovingPathViewModel vm = new MovingPathViewModel(app);
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);

        // today: asked from the server each time, never cached
        upload(me, "30.5,120.5");
        List<LatlngPoint> first = points(vm, me, y, m, d);
        assertEquals(1, first.size());
        // Today's point carries today's date as yyyy-MM-dd.
        assertEquals(day(c, "%04d-%02d-%02d"), first.get(0).date);
        upload(me, "30.6,120.6");
        // The second upload shows up at once, so today's points were not served from a cache.
        assertEquals(2, points(vm, me, y, m, d).size());

        // a past day: each record dated by its createTime (an unreadable one is left out), then served from Room
        String[] recordsJson = {records("31.5;121.5;2024-03-05 23:59:59", "31.4;121.4;2024-03-05 00:00:00", "31.3;121.3;05/03/2024")};
        answer("location/queryFriendLocationRecord", () -> recordsJson[0]);
        List<LatlngPoint> past = points(vm, me, 2024, 3, 5);
        // Of the three rows only two are kept, because the third createTime uses another date
        // format; the two kept points stay in response order.
        assertEquals(2, past.size());
        assertEquals("2024-03-05", past.get(0).date);
        assertEquals("2024-03-05", past.get(1).date);
        assertEquals(31.5, past.get(0).lat, 0);
        assertEquals(121.4, past.get(1).lng, 0);
        // The database write is not immediate, so the check waits until both points are stored
        // under that date.
        waitFor(() -> cached(me, "2024-03-05") == 2);
        recordsJson[0] = records("32.0;122.0;2024-03-05 12:00:00");
        List<LatlngPoint> again = points(vm, me, 2024, 3, 5);
        // answered counts calls to the stub; it is still 1, so the replaced response was never
        // fetched and the first two points come back.
        assertEquals(1, answered.get());
        assertEquals(2, again.size());
        assertEquals(31.5, again.get(0).lat, 0);
    }
}
