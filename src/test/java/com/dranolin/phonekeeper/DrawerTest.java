/*
 * Launches MainActivity and uses each navigation drawer item in turn, checking the dialog or
 * intent that item produces. Each getNextStartedActivity call takes the oldest unread start, so
 * the items are triggered and read in the same order.
 */
package com.dranolin.phonekeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dranolin.phonekeeper.models.events.base.SettingsEvent;
import com.dranolin.phonekeeper.subscription.Subscription;
import com.dranolin.phonekeeper.ui.web.WebActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void drawerItemsRateContactBuyShareAndOpenThePolicies() throws IOException {
        MainActivity main = ProgramHost.launch(ProgramHost.launcherIntent(), MainActivity.class);
        NavigationView drawer = main.findViewById(R.id.nav_view_drawer);
        ShadowActivity shadow = shadowOf(main);

        // "Never" was chosen before: the drawer's rate item shows the dialog all the same.
        AFApplication.getInstance().getSettingsEvent().getEvent(SettingsEvent.Key.EVENT_RATE).disable();
        // performIdentifierAction with flags 0 runs the item's handler as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so the dialog does not stay over the screen for the next items.
        ShadowDialog.getLatestDialog().dismiss();

        drawer.getMenu().performIdentifierAction(R.id.nav_contact, 0);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT, and that intent's data must use the
        // mailto scheme.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());

        drawer.getMenu().performIdentifierAction(R.id.nav_premium, 0);
        // The premium item starts Subscription for a result, so it is read from the for-result
        // queue.
        ShadowActivity.IntentForResult buy = shadow.getNextStartedActivityForResult();
        assertEquals(Subscription.class.getName(), buy.intent.getComponent().getClassName());

        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the package name as an id parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dranolin.phonekeeper"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is served through the app's FileProvider authority, so its last path segment
        // is the file name in the provider's folder.
        assertEquals("com.dranolin.phonekeeper.fileprovider", image.getAuthority());
        // The provider's share_images path is <external cache>/temp/.
        byte[] png = Files.readAllBytes(new File(main.getExternalCacheDir(), "temp/" + image.getLastPathSegment()).toPath());
        // The file must start with the PNG signature: byte 0x89, then P, N and G.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        drawer.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        Intent privacy = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy item opens WebActivity, passing the page address as the url extra.
        assertTrue(privacy.getStringExtra("url").endsWith("/privacy_policy"));
        drawer.getMenu().performIdentifierAction(R.id.nav_terms, 0);
        // The terms item likewise opens a url ending in terms_and_conditions.
        assertTrue(shadow.getNextStartedActivity().getStringExtra("url").endsWith("/terms_and_conditions"));
    }
}
