/*
 * Drives the app from a script of channel calls. Each line is split, and its JSON is turned into
 * plain maps and lists by toJava. The call is sent through a DartSide on the activity's engine,
 * and the activities it started are then drained.
 */
package com.pentzek.moto_taller_mini;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.*;

import dart.DartSide;

// The start: runs MainActivity and sends the calls of a file (-Dcalls=...), one `<channel> <method> <JSON arguments>`
// per line, printing each call, its reply and each activity that it started. A sendImage path that names a file here
// is first copied into the app's files dir, as the Dart side saves its picture in the app's storage before sharing.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(activity.engine);
        // Read from examples/calls.txt when no calls property is given.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            // The limit of 3 keeps any spaces inside the JSON arguments in one part.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line splits into one empty part and is skipped, as are lines starting with
            // #.
            if (parts.length < 2 || parts[0].startsWith("#")) {
                continue;
            }
            // Any JSON value is accepted; a line with only a channel and a method sends null.
            Object arguments = parts.length < 3 ? null : toJava(new JSONTokener(parts[2]).nextValue());
            if (parts[1].equals("sendImage") && arguments instanceof Map && ((Map) arguments).get("path") instanceof String) {
                File picture = new File((String) ((Map) arguments).get("path"));
                // A path that is not an existing file is sent unchanged; the map from toJava is a
                // HashMap, so put can replace the path.
                if (picture.isFile()) {
                    File saved = new File(activity.getFilesDir(), picture.getName());
                    Files.copy(picture.toPath(), saved.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    ((Map<String, Object>) arguments).put("path", saved.getPath());
                }
            }
            System.out.println("> " + parts[0] + " " + parts[1] + " " + arguments);
            System.out.println("< " + dart.call(parts[0], parts[1], arguments));
            // getNextStartedActivity removes each intent it returns, so every started activity is
            // printed once, after the call that started it.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started " + started.getPackage() + " type=" + started.getType()
                        + " stream=" + started.getParcelableExtra(Intent.EXTRA_STREAM) + " text="
                        + started.getStringExtra(Intent.EXTRA_TEXT) + " jid=" + started.getStringExtra("jid"));
            }
        }
    }

    private static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through as they are; JSON null becomes Java null, so
        // a key holding null keeps a null value in the map.
        return json == JSONObject.NULL ? null : json;
    }
}
