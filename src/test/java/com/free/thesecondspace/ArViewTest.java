/*
 * Tests of the AR view after entering a space. Each test seeds space and ardata rows straight into
 * the database, enters through AppCase as visitor or admin, then drives the function button,
 * object icons and dialogs. It checks the views, the media player, the camera and the rows written
 * back. An object's class picks its icon and what a tap on it does. The picture tests share
 * linkThenShow: an admin links a camera frame to a picture resource, then a visitor shows frames
 * until the linked page appears.
 */
package com.free.thesecondspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

public class ArViewTest extends AppCase {
    /**
     * Every object gets N '10', G '0' and timsort 'h'; only the space, place, class and content
     * vary.
     */
    static void ar(String space, String gpsX, String gpsY, int cls, String content) throws Exception {
        sql("INSERT INTO ardata (space,gpsX,gpsY,N,G,class,content,timsort) VALUES (?,?,?,'10','0',?,?,'h')",
                space, gpsX, gpsY, cls, content);
    }

    static int icon(MainActivity app, int k) {
        return shadowOf(app.imgPost[k].getDrawable()).getCreatedFromResId();
    }

    static void function(MainActivity app) {
        app.findViewById(R.id.imgViewFunction).performClick();
        // 150 ms lets the work posted by the toggle run before the next check.
        idle(150);
    }

    @Test
    public void arViewShowsAnIconPerObjectAndAdminTexts() throws Exception {
        space("0001", 0, "pw");
        ar("0001", "0", "0", 0, "hello");
        ar("0001", "0", "0", 2, "http://m/a.mp3");
        MainActivity app = enter("0001", null);
        idle(200);
        // Two rows give two objects, in imgPost[1] and imgPost[2] in insert order: class 0 with
        // the text icon and class 2 with the music icon.
        assertEquals(2, (int) app.TopArData);
        assertEquals(R.drawable.ar_context, icon(app, 1));
        assertEquals(R.drawable.ar_music, icon(app, 2));
        // The sensor texts stay hidden for a visitor and show once the same space is entered as
        // admin.
        assertEquals(View.INVISIBLE, app.txtGSensor.getVisibility());
        app = enter("0001", "pw");
        idle(200);
        assertEquals(View.VISIBLE, app.txtGSensor.getVisibility());
        assertEquals(View.VISIBLE, app.txtECompass.getVisibility());
    }

    @Test
    public void gpsSpaceShowsOnlyObjectsWithinResolution() throws Exception {
        space("0002", 1, "pw");
        // With the fix at latitude 25.0 and longitude 121.5, the first object (gpsY 25.0005) lies
        // about 55 m north. The second (gpsX 121.6) lies about 10 km east.
        ar("0002", "121.5", "25.0005", 0, "near");
        ar("0002", "121.6", "25.0", 1, "http://far");
        MainActivity app = login();
        fix(5);
        face();
        type(app, "0002");
        app.findViewById(R.id.imgLoginPageEnter).performClick();
        idle(4000);
        function(app);
        assertEquals(View.VISIBLE, app.imgPost[1].getVisibility());
        assertEquals(View.INVISIBLE, app.imgPost[2].getVisibility());
    }

    @Test
    public void visitorTapsOpenContentAndFunctionButtonCloses() throws Exception {
        space("0001", 0, "pw");
        ar("0001", "0", "0", 0, "<b>text</b>");
        ar("0001", "0", "0", 1, "http://web/link");
        ar("0001", "0", "0", 2, "http://m/a.mp3");
        ar("0001", "0", "0", 3, "http://m/b.mp4");
        ar("0001", "0", "0", 5, "");
        ar("0001", "0", "0", 2, "http://m/gone.mp3");
        ar("0001", "0", "0", 3, "http://m/gone.mp4");
        // A 3000 ms duration is registered for the two playable sources only; the gone.mp3 and
        // gone.mp4 objects have no media info.
        for (String media : new String[] {"http://m/a.mp3", "http://m/b.mp4"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                    Uri.parse(media)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        MainActivity app = enter("0001", null);
        function(app);
        WebView page = app.findViewById(R.id.wbView);
        app.imgPost[1].performClick();
        // Class 0 content is loaded into the page as data, not as an address.
        assertEquals("<b>text</b>", shadowOf(page).getLastLoadData().data);
        function(app);
        assertEquals(View.INVISIBLE, page.getVisibility());
        app.imgPost[2].performClick();
        assertEquals("http://web/link", url(app, R.id.wbView));
        function(app);
        app.imgPost[3].performClick();
        assertTrue(app.mediaPlayer.isPlaying());
        function(app);
        assertEquals(View.INVISIBLE, app.imgViewPlayMusic.getVisibility());
        app.imgPost[4].performClick();
        assertTrue(app.mediaPlayer.isPlaying());
        // Playing the class 3 video releases the camera; the function button then reopens it and
        // sets viewFunctionState back to 0.
        assertNull(app.mCamera01);
        function(app);
        assertTrue(app.mCamera01 != null && app.viewFunctionState == 0);
        app.imgPost[5].performClick();
        // An object with empty content leaves the AR view up.
        assertEquals(View.VISIBLE, app.imgPost[1].getVisibility());
        app.imgPost[6].performClick();
        app.imgPost[7].performClick();
        // Taps on sources without media info leave both the AR view and the camera in place.
        assertTrue(app.imgPost[1].getVisibility() == View.VISIBLE && app.mCamera01 != null);
        function(app);
        // Pressed at this point, the function button leaves the space for the login page.
        assertEquals("00000", text(app, R.id.txtSpaceNum));
    }

    @Test
    public void iFunctionSavesPageDataAndAppendsItNextTime() throws Exception {
        // mem.tts is deleted first so that data from an earlier run is not appended to the
        // address.
        new File("/sdcard").mkdirs();
        new File("/sdcard/mem.tts").delete();
        space("0001", 0, "pw");
        ar("0001", "0", "0", 4, "http://i/f?x=");
        MainActivity app = enter("0001", null);
        function(app);
        app.imgPost[1].performClick();
        assertEquals("http://i/f?x=", url(app, R.id.wbView));
        Object ext = shadowOf((WebView) app.findViewById(R.id.wbView)).getJavascriptInterface("ExtObj");
        Method read = ext.getClass().getMethod("readHTML", String.class);
        // setAccessible lets the reflective call through even when the interface's class is not
        // public.
        read.setAccessible(true);
        function(app);
        read.invoke(ext, "<p>data#7&y=2#;</p>");
        idle(1);
        // The page text "<p>data#7&y=2#;</p>" leaves "17&y=2#;</" in the file. The next tap
        // appends exactly that text to the object's address.
        assertEquals("17&y=2#;</", new String(Files.readAllBytes(new File("/sdcard/mem.tts").toPath())));
        app.imgPost[1].performClick();
        assertEquals("http://i/f?x=17&y=2#;</", url(app, R.id.wbView));
    }

    static void pick(int item) {
        shadowOf(dialog()).clickOnItem(item);
        idle(1);
    }

    @Test
    public void adminAddsModifiesAndDeletesObjects() throws Exception {
        space("0001", 0, "pw");
        // Both contents hold quotes, and the assertions below expect them back unchanged in the
        // list and in ardata.
        sql("INSERT INTO urlresource (space,class,content) VALUES ('0001',1,?),('0001',0,?)", "http://res/1?q=it's", "'說明'");
        MainActivity app = enter("0001", "pw");
        function(app);
        app.findViewById(R.id.imgViewNew).performClick();
        // The list shows each resource's type and link; item 0 here is the class 1 link.
        assertEquals("類型：[外部連結] 連結：http://res/1?q=it's", shadowOf(dialog()).getItems()[0]);
        pick(0);
        assertEquals(1, (int) app.TopArData);
        // A new object takes the admin's current Temp_Mx and Temp_Gz as its N and G.
        assertEquals("0001 " + app.Temp_Mx + " " + app.Temp_Gz + " 1 http://res/1?q=it's",
                sql("SELECT CONCAT_WS(' ',space,N,G,class,content) FROM ardata"));
        app.imgPost[1].performClick();
        // Tapping an object as admin opens a menu. Item 1 and then item 1 again replace its class
        // and content with the second resource's.
        pick(1);
        pick(1);
        assertEquals("0 '說明'", sql("SELECT CONCAT_WS(' ',class,content) FROM ardata"));
        app.imgPost[1].performClick();
        pick(0);
        // Item 0 followed by the negative button deletes the object, leaving no rows and no icons.
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("0", sql("SELECT COUNT(*) FROM ardata"));
        assertEquals(0, (int) app.TopArData);
    }

    /** A 640x480 NV21 frame: dark squares of the given size on a bright ground. */
    static byte[] frame(int p) {
        // A 640x480 NV21 frame holds 307200 luma bytes plus half as many chroma bytes, 460800 in
        // all.
        byte[] f = new byte[460800];
        // Luma byte i is the pixel at column i % 640, row i / 640. It is dark (10) when column / p
        // and row / p are both even. With p = 5, pixels 0–4 of rows 0–4 are dark and columns 5–9
        // are bright. All chroma bytes are 100.
        for (int i = 0; i < f.length; i++) f[i] = (byte) (i < 307200 && (i % 640 / p) % 2 == 0 && (i / 640 / p) % 2 == 0 ? 10 : 100);
        return f;
    }

    /** Admin links frame(5) to the space's picture resource, then a visitor shows frames to the camera. */
    MainActivity linkThenShow(int cls, String url) throws Exception {
        space("0001", cls, "pw");
        sql("INSERT INTO urlresourcePIC (space,url,positionXY,sizeWH) VALUES ('0001',?,'10:20','300:200')", url);
        MainActivity app = enter("0001", "pw");
        // The admin's camera sees frame(5); imgViewNewCC and item 0 then link that frame to the
        // picture row.
        shadowOf(app.mCamera01).invokePreviewCallback(frame(5));
        function(app);
        app.findViewById(R.id.imgViewNewCC).performClick();
        pick(0);
        int[] runs = {0};
        // Every AsyncTask runs inline on the caller and is counted.
        ShadowPausedAsyncTask.overrideExecutor(r -> { runs[0]++; r.run(); });
        app = enter("0001", null);
        app.surfaceDestroyed(app.mSurfaceHolder01);
        app.surfaceCreated(app.mSurfaceHolder01);
        assertTrue(shadowOf(app.mCamera01).isPreviewing());
        // A frame with 40-pixel squares runs one task but leaves wbAR hidden.
        shadowOf(app.mCamera01).invokePreviewCallback(frame(40));
        function(app);
        idle(1000);
        assertEquals(1, runs[0]);
        assertEquals(View.INVISIBLE, app.wbAR.getVisibility());
        shadowOf(app.mCamera01).invokePreviewCallback(frame(5));
        idle(600);
        // Only the linked frame(5) shows wbAR, placed and sized from positionXY 10:20 and sizeWH
        // 300:200.
        assertEquals(View.VISIBLE, app.wbAR.getVisibility());
        assertEquals(10f, app.wbAR.getX(), 0);
        assertEquals(20f, app.wbAR.getY(), 0);
        assertEquals(300, app.wbAR.getLayoutParams().width);
        assertEquals(200, app.wbAR.getLayoutParams().height);
        return app;
    }

    @Test
    public void pictureLinkedInClass0SpaceIsRecognised() throws Exception {
        MainActivity app = linkThenShow(0, "http://pic/it's");
        // A class 0 space keeps the picture's data across five pictureData columns, joined here
        // into one text.
        assertEquals(1073, sql("SELECT CONCAT(artmuseumData1,artmuseumData2,artmuseumData3,artmuseumData4,"
                + "artmuseumData5) FROM pictureData").split("K").length);
        assertEquals("http://pic/it's 10:20 300:200", sql("SELECT CONCAT_WS(' ',artmuseumURL,positionXY,sizeWH) FROM pictureData"));
        // This address has no query, so the device parameters start with ?. The class 2 test below
        // appends them with & after an existing query.
        assertEquals("http://pic/it's?DeviceID=null&ClientID=", url(app, R.id.wbAR));
    }

    @Test
    public void pictureLinkedInClass2SpaceIsRecognised() throws Exception {
        MainActivity app = linkThenShow(2, "http://pic/2?a=1&b=2");
        assertEquals(146, sql("SELECT data FROM TSS40_imagedata").split("K").length);
        // The stored content holds [s2] where the address has &, while wbAR loads the address with
        // &.
        assertEquals("http://pic/2?a=1[s2]b=2", sql("SELECT content FROM TSS40_imagedata"));
        assertEquals("http://pic/2?a=1&b=2&DeviceID=null&ClientID=", url(app, R.id.wbAR));
    }

    @Test
    public void shortcutButtonsEnterSpace0001AndShowLoginPage() throws Exception {
        space("0001", 1, "pw");
        MainActivity app = login();
        fix(5);
        face();
        // The shortcut enters space 0001 with a GPS fix already in; 2600 ms later the space page
        // is loaded.
        app.findViewById(R.id.btuTempLoad).performClick();
        assertEquals("正在進入Space# 0001 空間", text(app, R.id.txtLoadSpace));
        idle(2600);
        assertEquals("http://space/0001?DeviceID=null&ClientID=", url(app, R.id.wbView));
        app = login();
        // The other shortcut goes back to the login page.
        app.findViewById(R.id.btuTemp).performClick();
        idle(1);
        assertEquals("00000", text(app, R.id.txtSpaceNum));
    }
}
