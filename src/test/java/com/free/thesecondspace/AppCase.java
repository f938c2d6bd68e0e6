/*
 * Base for the app's Robolectric tests. Before each test it points MySQLFunction at a SqlServer
 * started once per JVM, rebuilds the database from schema.sql and registers the gravity,
 * accelerometer and magnetic sensors. sql writes seed rows straight to the database over JDBC. The
 * UI helpers type on the keypad, feed GPS fixes and sensor readings, and advance the main looper's
 * clock so the app's timers fire. login runs the app to the login page, and enter goes on from
 * there into the AR view as visitor or admin.
 */
package com.free.thesecondspace;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import sqlserver.SqlServer;

/** Shared by the tests: the server replacement on MariaDB, a fresh database, seeds and walks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Indexed by digit: KEYS[0] is btu10 for the 0 key, and KEYS[9] is btu9.
     */
    static final int[] KEYS = {R.id.btu10, R.id.btu1, R.id.btu2, R.id.btu3, R.id.btu4, R.id.btu5,
            R.id.btu6, R.id.btu7, R.id.btu8, R.id.btu9};
    /**
     * Static, so the server starts once and every later test in the JVM reuses it.
     */
    static String server;
    SensorManager sensors;

    @Before
    public void freshDatabase() throws Exception {
        if (server == null) server = "http://localhost:" + SqlServer.start(0) + "/";
        System.setProperty(MySQLFunction.SERVER, server);
        // Splitting at each ; reruns the schema one statement at a time, so every test starts from
        // the same tables.
        for (String sql : new String(Files.readAllBytes(Paths.get("src/main/sql/schema.sql")), "UTF-8").split(";")) {
            // Chunks left with only -- comment lines or whitespace, such as the text after the
            // last ;, are skipped.
            if (!sql.replaceAll("(?m)^--.*$", "").trim().isEmpty()) sql(sql);
        }
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Registered so that getDefaultSensor in send finds a sensor for each of these types.
        for (int type : new int[] {Sensor.TYPE_GRAVITY, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
    }

    /** Runs the statement with its values as parameters; answers the first value of a result. */
    static String sql(String sql, Object... values) throws Exception {
        try (Connection c = DriverManager.getConnection(SqlServer.JDBC); PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
            // A statement without a result set, such as INSERT or UPDATE, answers null.
            if (!st.execute()) return null;
            try (ResultSet rs = st.getResultSet()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    static void space(String num, int spaceClass, String password) throws Exception {
        sql("INSERT INTO space VALUES (?, ?, ?, '0.8', '100', ?)", num, "http://space/" + num, spaceClass, password);
    }

    static String text(MainActivity app, int id) {
        return ((TextView) app.findViewById(id)).getText().toString();
    }

    /** The address that the WebView with this id loaded last. */
    static String url(MainActivity app, int id) {
        return shadowOf((WebView) app.findViewById(id)).getLastLoadedUrl();
    }

    static void fix(float accuracy) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(25.0);
        loc.setLongitude(121.5);
        loc.setAccuracy(accuracy);
        shadowOf(locations()).simulateLocation(loc);
    }

    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app and runs it to the login page. */
    MainActivity login() {
        MainActivity app = Robolectric.setupActivity(MainActivity.class);
        // 6100 ms covers the start-up timers: StartUpTest finds no login page at 5100 ms and finds
        // the keypad by 6100 ms.
        idle(6100);
        return app;
    }

    static void type(MainActivity app, String digits) {
        // A character that is not a digit indexes outside KEYS and throws.
        for (char d : digits.toCharArray()) app.findViewById(KEYS[d - '0']).performClick();
    }

    /** Readings of the gravity, accelerometer and magnetic sensors: the device lies flat. */
    void face() {
        // Gravity and acceleration point along z only, as a device lying flat would report them.
        send(Sensor.TYPE_GRAVITY, 0, 0, 9.8f);
        send(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.8f);
        send(Sensor.TYPE_MAGNETIC_FIELD, 0, 30, -40);
    }

    void send(int type, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Runs the tasks the click posted on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in to a space, as admin when a password is given, and runs on into the AR view. */
    MainActivity enter(String num, String password) {
        MainActivity app = login();
        face();
        // Admin entry is typed as 9 in front of the space number.
        type(app, password == null ? num : "9" + num);
        app.findViewById(R.id.imgLoginPageEnter).performClick();
        if (password != null) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText(password);
            press(d, AlertDialog.BUTTON_NEUTRAL);
        }
        // 3100 ms lets the entry timers run on into the AR view.
        idle(3100);
        return app;
    }
}
