/*
 * Tests of start-up and the login page against a fresh database. They cover the version check read
 * from the sys table and its stop dialogs, registration of the device account, and the keypad's
 * colouring of the space number. They also cover entering a space as a visitor, through a GPS
 * wait, and as admin with a password.
 */
package com.free.thesecondspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartUpTest extends AppCase {
    @Test
    public void versionCheckShowsAppAndServerVersions() throws Exception {
        // The webVer row feeds the WebInterface part of the version text.
        sql("UPDATE sys SET value = '7' WHERE tag = 'webVer'");
        MainActivity app = Robolectric.setupActivity(MainActivity.class);
        idle(600);
        assertEquals("App: V.1 (1.0) Server: V.1 WebInterface: V.7", text(app, R.id.txtVer));
        assertNull(dialog());
    }

    @Test
    public void versionCheckStopsOnOldAppOrNoServer() throws Exception {
        // A server ver above the app's 1 stops the app: the dialog's neutral button finishes the
        // activity.
        sql("UPDATE sys SET value = '2' WHERE tag = 'ver'");
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        idle(600);
        assertEquals("版本過期:1", shadowOf(dialog()).getTitle());
        press(dialog(), AlertDialog.BUTTON_NEUTRAL);
        assertTrue(run.get().isFinishing());
        // Tearing the activity down removes its sensor and location listeners.
        run.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().isEmpty());

        // With port 9 the request gets no server, and the app shows its no-network message.
        System.setProperty(MySQLFunction.SERVER, "http://localhost:9/");
        Robolectric.setupActivity(MainActivity.class);
        idle(600);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("網路無法連線"));
    }

    @Test
    public void loadingRegistersTheDeviceOnceThenShowsLoginPage() throws Exception {
        MainActivity app = Robolectric.setupActivity(MainActivity.class);
        idle(1100);
        // By 1100 ms the device's account row exists. A second start through login() still leaves
        // one row, so the device is registered once.
        assertEquals("1", sql("SELECT COUNT(*) FROM account WHERE account = ?", app.Account));
        idle(4000);
        // At 5100 ms the login page is not yet inflated; by 6100 ms it shows 00000.
        assertNull(app.findViewById(R.id.txtSpaceNum));
        idle(1000);
        assertEquals("00000", text(app, R.id.txtSpaceNum));
        login();
        assertEquals("1", sql("SELECT COUNT(*) FROM account"));
    }

    @Test
    public void keypadColoursTheSpaceNumber() throws Exception {
        space("0001", 0, "pw");
        MainActivity app = login();
        TextView num = app.findViewById(R.id.txtSpaceNum);
        type(app, "0001");
        // A known space number turns green. After the posted update runs, the enter icon switches
        // to its ok picture.
        assertEquals(Color.rgb(0, 139, 0), num.getCurrentTextColor());
        idle(1);
        ImageView enter = app.findViewById(R.id.imgLoginPageEnter);
        assertEquals(R.drawable.loginpage_enterok, shadowOf(enter.getDrawable()).getCreatedFromResId());
        app.findViewById(R.id.btuCLR).performClick();
        assertEquals("00000", num.getText().toString());
        type(app, "90001");
        // A leading 9 marks admin entry and turns the number orange. One more digit turns it red
        // and resets the enter icon.
        assertEquals(Color.rgb(233, 144, 9), num.getCurrentTextColor());
        type(app, "5");
        assertEquals(Color.RED, num.getCurrentTextColor());
        assertEquals(R.drawable.loginpage_enterbk, shadowOf(enter.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void visitorEntersSpace() throws Exception {
        space("0001", 0, "pw");
        MainActivity app = enter("0001", null);
        assertEquals("http://space/0001?DeviceID=null&ClientID=", url(app, R.id.wbView));
    }

    @Test
    public void gpsSpaceWaitsForAnAccurateFix() throws Exception {
        space("0002", 1, "pw");
        // With location off, the status shows a null accuracy. A 50 m fix is shown but not
        // accepted; a 10 m fix lets the space load within 1200 ms.
        shadowOf(locations()).setLocationEnabled(false);
        MainActivity app = enter("0002", null);
        assertTrue(text(app, R.id.txtGpsStatues).startsWith("調整衛星訊號精確度: null"));
        shadowOf(locations()).setLocationEnabled(true);
        fix(50);
        idle(200);
        assertTrue(text(app, R.id.txtGpsStatues).startsWith("調整衛星訊號精確度: 50.0"));
        fix(10);
        idle(1200);
        assertNotNull(app.findViewById(R.id.wbView));
    }

    @Test
    public void adminEntersWithPasswordOnly() throws Exception {
        space("0001", 0, "secret");
        MainActivity app = login();
        type(app, "90001");
        app.findViewById(R.id.imgLoginPageEnter).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("SECRET");
        // The password check is case-sensitive: SECRET is refused with a message dialog, which is
        // closed with its neutral button before the retry.
        press(dialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("管理密碼錯誤，請聯繫系統管理者！", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_NEUTRAL);
        app.findViewById(R.id.imgLoginPageEnter).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("secret");
        press(dialog(), AlertDialog.BUTTON_NEUTRAL);
        TextView loading = app.findViewById(R.id.txtLoadSpace);
        assertEquals("正在進入Space# 0001 空間 (管理模式)", loading.getText().toString());
        // Admin entry adds the admin-mode suffix to the loading text and turns it red.
        assertEquals(Color.RED, loading.getCurrentTextColor());
    }
}
