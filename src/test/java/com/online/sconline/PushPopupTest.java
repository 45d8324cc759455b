/*
 * Checks the push-message popup from broadcast to dismissal. After an account login, a local
 * broadcast with a message bundle makes the app add a window whose list shows that message.
 * Tapping the row's content then empties the list and takes the window down. WindowUtils.isShown
 * is read as the shared flag telling whether that popup is up.
 */
package com.online.sconline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.gcm.QuickstartPreferences;
import com.online.sconline.utils.WindowUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J30: push messages show in the popup list while someone is logged in; a tapped row goes away. */
public class PushPopupTest extends AppTest {

    @Test
    public void messageShowsAndTappedRowIsRemoved() throws Exception {
        login("fleet", "fleet123", false, ScLiveMainActivity.class);
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putInt("messagetype", 0);
        bundle.putString("message", "粤B12345 超速报警");
        // The bundle travels under the "pushmessageinfo" extra, and messagetype 0 is sent with the
        // text that the row must later show unchanged.
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent(QuickstartPreferences.PUSH_MESSAGE_RECEIVED).putExtra("pushmessageinfo", bundle));
        // The broadcast is delivered on the main looper, so it has to be drained before the popup
        // window and its list exist.
        ShadowLooper.idleMainLooper();

        assertTrue(WindowUtils.isShown);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The last view added to the window manager is taken as the popup.
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        ListView list = (ListView) popup.findViewById(R.id.pushmessagelistview);
        assertEquals(1, list.getAdapter().getCount());
        // Building row 0 through the adapter gives the view the list would show, without depending
        // on the list's layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("粤B12345 超速报警", ((TextView) row.findViewById(R.id.messagecontent)).getText().toString());

        // The click goes to the content view inside the row, and idling again lets the adapter
        // drop the entry and the window close.
        row.findViewById(R.id.messagecontentview).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getCount());
        assertFalse(WindowUtils.isShown);
    }
}
