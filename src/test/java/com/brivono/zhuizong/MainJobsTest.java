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

import com.brivono.zhuizong.utils.JumpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the main screen. */
public class MainJobsTest extends AppTestCase {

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

        assertEquals(1, helpDialogsShown());
        Dialog help = ShadowDialog.getLatestDialog();
        help.getWindow().getDecorView().findViewById(R.id.tv_comfirm).performClick();
        assertFalse(help.isShowing());
        assertTrue(APPConfig.isReadFirstDialog());

        FragmentManager fm = main.getSupportFragmentManager();
        RadioGroup tabs = main.findViewById(R.id.rg_group);
        String[] tags = {"home", "addfriend", "mine"};
        int[] ids = {R.id.add_friend, R.id.mine, R.id.home};
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            shadowOf(Looper.getMainLooper()).idle();
            String shown = tags[(i + 1) % 3];
            for (String tag : tags) {
                assertEquals(tag, !tag.equals(shown), fm.findFragmentByTag(tag).isHidden());
            }
        }

        main.onBackPressed();
        assertFalse(main.isFinishing());

        JumpUtils.goMain();
        startedActivity(MainActivity.class);
        assertEquals(0, helpDialogsShown());
    }
}
