/*
 * Robolectric tests of the main screen: the first-run help dialog, tab switching, back handling
 * and fragment counts after recreation. The first test logs in, confirms the help dialog, then
 * checks each tab of the radio group in turn and verifies which tagged fragment is visible. It
 * then reopens the main screen to show that the dialog does not come back. The second test
 * recreates the main, friend and message screens and counts the fragments each one holds.
 */
package com.brivono.zhuizong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;

import com.brivono.zhuizong.ui.activity.location.FriendActivity;
import com.brivono.zhuizong.ui.activity.location.MessageActivity;
import com.brivono.zhuizong.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The main screen. */
public class MainJobsTest extends AppTestCase {

    /**
     * A shown dialog counts only if it has a tv_comfirm view, which is how the help dialog is told
     * apart here; other shown dialogs are skipped.
     */
    private static int helpDialogsShown() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View confirm = d.getWindow().getDecorView().findViewById(R.id.tv_comfirm);
            if (confirm != null && d.isShowing()) n++;
        }
        return n;
    }

    @Test
    public void tabsSwitchBackKeepsTaskHelpDialogShowsOnce() {
        consent();
        login(newPhone());
        JumpUtils.goMain();
        MainActivity main = startedActivity(MainActivity.class);

        // The help dialog must be up on the first entry after login, and confirming it must set
        // the read flag checked below.
        assertEquals(1, helpDialogsShown());
        Dialog help = ShadowDialog.getLatestDialog();
        help.getWindow().getDecorView().findViewById(R.id.tv_comfirm).performClick();
        assertFalse(help.isShowing());
        assertTrue(APPConfig.isReadFirstDialog());

        FragmentManager fm = main.getSupportFragmentManager();
        RadioGroup tabs = main.findViewById(R.id.rg_group);
        String[] tags = {"home", "addfriend", "mine"};
        // The ids run one step ahead of the tags, so checking ids[i] must show tags[(i + 1) % 3]:
        // for i = 0, add_friend shows "addfriend"; for i = 2, home shows "home", at index 0.
        int[] ids = {R.id.add_friend, R.id.mine, R.id.home};
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            // Idling runs the tab change's fragment transaction before the hidden states are read.
            shadowOf(Looper.getMainLooper()).idle();
            String shown = tags[(i + 1) % 3];
            for (String tag : tags) {
                // The tag doubles as the failure message; every fragment except the shown one must
                // be hidden.
                assertEquals(tag, !tag.equals(shown), fm.findFragmentByTag(tag).isHidden());
            }
        }

        // Back on the main screen must leave the activity running.
        main.onBackPressed();
        assertFalse(main.isFinishing());

        JumpUtils.goMain();
        startedActivity(MainActivity.class);
        // Because the dialog was confirmed once, a second entry shows no help dialog.
        assertEquals(0, helpDialogsShown());
    }

    @Test
    public void recreatedScreensHoldOneFragmentEach() {
        consent();
        login(newPhone());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        FragmentManager fm = main.getSupportFragmentManager();
        // After recreation exactly three fragments must remain, so the restored ones were not
        // added a second time.
        assertEquals(3, fm.getFragments().size());
        ((RadioGroup) main.findViewById(R.id.rg_group)).check(R.id.mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fm.findFragmentByTag("mine").isHidden());
        assertTrue(fm.findFragmentByTag("home").isHidden());
        // The friend and message screens must each hold a single fragment after recreation.
        assertEquals(1, Robolectric.buildActivity(FriendActivity.class).setup().recreate().get()
                .getSupportFragmentManager().getFragments().size());
        assertEquals(1, Robolectric.buildActivity(MessageActivity.class).setup().recreate().get()
                .getSupportFragmentManager().getFragments().size());
    }
}
