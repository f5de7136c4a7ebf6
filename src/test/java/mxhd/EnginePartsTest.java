/*
 * Checks two engine-facing parts. A VideoTexture is followed from surface creation through
 * resizing to disposal. A download notification's status changes are traced, along with which of
 * them reach the notification manager, seen as showNotification lines in the script rule's output.
 */
package mxhd;

import android.app.Activity;
import android.app.Notification;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.notification.BaseDownloadNotification;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eldetia.game.browser.a.VideoTexture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The engine's video render target and the download notification state. */
@RunWith(RobolectricTestRunner.class)
public class EnginePartsTest {
    @Rule
    public TestApp script = new TestApp();

    @Test
    public void videoTextureShowsTellsResizesAndDisposes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AbsoluteLayout layout = new AbsoluteLayout(activity);
        VideoTexture texture = new VideoTexture(activity, layout);
        // By now the constructor has put its TextureView in the layout as the first child.
        TextureView view = (TextureView) layout.getChildAt(0);
        int[] created = new int[1];
        texture.addRenderTargetListener(() -> created[0]++);
        // Calls the surface-available callback by hand, as a real view would. The listener must
        // hear it once, and the target must then be ready with a surface.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 10, 10);
        assertEquals(1, created[0]);
        assertTrue(texture.isReady() && texture.getSurface() != null);

        texture.setWidth(100);
        texture.setHeight(50);
        assertEquals(100, texture.getBitmap().getWidth());
        assertEquals(50, texture.getBitmap().getHeight());
        // Resizing makes the target not ready again, while getBitmap follows the new size.
        assertFalse(texture.isReady());

        texture.dispose();
        assertEquals(0, layout.getChildCount());
        // After dispose the surface is either null or no longer valid.
        assertFalse(texture.getSurface() != null && texture.getSurface().isValid());
    }

    /**
     * Counts every status change and shows a notification for each, so the test can see which
     * calls reach onStatusChanged.
     */
    private static class Download extends BaseDownloadNotification {
        int changes = 0;

        Download(int id) {
            super(id, "game.apk");
        }

        @Override
        public void onStatusChanged(BaseException exception, boolean anotherCompleted) {
            changes++;
            show(new Notification());
        }
    }

    @Test
    public void downloadNotificationReachesTheManagerOnChangesAndTicks() {
        Download download = new Download(7);
        // Setting the same status twice counts once; the four-argument form with true counts the
        // repeat.
        download.setStatus(2, null, false);
        download.setStatus(2, null, false);
        assertEquals(1, download.changes);
        download.setStatus(2, null, false, true);
        assertEquals(2, download.changes);
        // Each progress call counts as a change and moves the status to 4, bringing the changes to
        // 4.
        download.setProgress(10, 100);
        download.setProgress(20, 100);
        assertEquals(4, download.changes);
        assertEquals(4, download.getStatus());
        String out = script.take();
        // Two shows at status 2 and two at status 4 must have reached the manager.
        assertEquals(2, out.split("showNotification: id=7 status=2").length - 1);
        assertEquals(2, out.split("showNotification: id=7 status=4").length - 1);

        // A notification with id 0 is expected never to reach the manager.
        new Download(0).setStatus(3, null, false);
        assertFalse(script.take().contains("showNotification"));
    }
}
