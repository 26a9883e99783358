/*
 * Pins down the app's helper rules without going through screens. It covers how sizes are
 * formatted as text, copyFile's checks and exceptions, what counts as an SD-card root, how the
 * data-binding mapper matches layout tags, and how Preferences keeps categories apart.
 */
package com.dalravik.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.dalravik.recovery.deletedaudiorecovery.restoredeletedaudios.R;
import com.dalravik.recovery.util.Preferences;
import com.dalravik.recovery.util.RecoveryUtils;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class RulesTest extends AppTest {

    @Test
    public void fileSizesUseBinaryUnitsWithTwoDecimals() {
        // Values below 1024 stay in bytes with a grouping separator. 1536 / 1024 = 1.5 gives "1.5
        // KB", with trailing zeros dropped.
        assertEquals("1,023 Byte(s)", RecoveryUtils.formatFileSize(1023));
        assertEquals("1 KB", RecoveryUtils.formatFileSize(1024));
        assertEquals("1.5 KB", RecoveryUtils.formatFileSize(1536));
        assertEquals("1 MB", RecoveryUtils.formatFileSize(1L << 20));
        // 2.333 × 2^30 is truncated to a long and shown as 2.33, two decimals.
        assertEquals("2.33 GB", RecoveryUtils.formatFileSize((long) (2.333 * (1L << 30))));
        // TB is the largest unit, so 2^50 bytes shows as 1,024 TB.
        assertEquals("1,024 TB", RecoveryUtils.formatFileSize(1L << 50));
    }

    @Test
    public void copyFileRefusesDirectoriesAndExistingFiles() throws IOException {
        File dir = Files.createTempDirectory("copy").toFile();
        File src = new File(dir, "a.mp3");
        Files.write(src.toPath(), new byte[] {1, 2, 3});
        File existing = new File(dir, "b.mp3");
        existing.createNewFile();

        // A directory source or a directory destination is rejected with IllegalArgumentException.
        // An existing destination without overwrite gives IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> RecoveryUtils.copyFile(dir, new File(dir, "c"), false));
        assertThrows(IllegalArgumentException.class, () -> RecoveryUtils.copyFile(src, dir, false));
        assertThrows(IllegalStateException.class, () -> RecoveryUtils.copyFile(src, existing, false));
        // Two missing parent folders give IOException, while the single missing folder "new" below
        // is created.
        assertThrows(IOException.class, () -> RecoveryUtils.copyFile(src, new File(dir, "x/y/c.mp3"), false));
        // copyFileAndScan reports the same refusal as false instead of throwing.
        assertFalse(RecoveryUtils.copyFileAndScan(app, src, existing, false));

        File copy = new File(dir, "new/c.mp3");
        assertTrue(RecoveryUtils.copyFile(src, copy, false));
        assertEquals(3, copy.length());
        // With overwrite true, the existing empty file is replaced by the 3-byte source.
        assertTrue(RecoveryUtils.copyFile(src, existing, true));
        assertEquals(3, existing.length());
    }

    @Test
    public void onlyTheRootOfASecondaryVolumeIsAnSdCard() {
        // Only a tree URI from the external-storage provider whose document id is a non-primary
        // volume followed by a colon, with no path after it, counts as an SD-card root.
        String tree = "content://com.android.externalstorage.documents/tree/";
        assertTrue(RecoveryUtils.isSdCardRoot(Uri.parse(tree + Uri.encode("1A2B-3C4D:"))));
        assertFalse(RecoveryUtils.isSdCardRoot(Uri.parse(tree + Uri.encode("primary:"))));
        assertFalse(RecoveryUtils.isSdCardRoot(Uri.parse(tree + Uri.encode("1A2B-3C4D:Music"))));
        assertFalse(RecoveryUtils.isSdCardRoot(
                Uri.parse("content://com.android.providers.downloads.documents/tree/" + Uri.encode("1A2B-3C4D:"))));
    }

    @Test
    public void mapperBindsOnlyTheTagOfItsLayout() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(app);
        // A view without a tag throws. A tag for a different layout throws
        // IllegalArgumentException naming the requested layout. A layout the mapper does not
        // handle gives null.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_home));
        // The tag format is "layout/<name>_0", which data binding writes onto a layout's root
        // view.
        view.setTag("layout/activity_setting_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.activity_home));
        assertTrue(wrong.getMessage().contains("activity_home"));
        assertNull(mapper.getDataBinder(null, view, R.layout.adapter_audio));
    }

    @Test
    public void preferencesKeepEachCategoryApart() {
        Preferences preferences = Preferences.getInstance();
        preferences.putDefaultString("key", "default value");
        preferences.putString("other", "key", "other value");
        // Stored under a null category; the read below shows it is not found under the category
        // name "null".
        preferences.putInt(null, "key", 5, true);

        // putDefaultString is read back under the category "default".
        assertEquals("default value", preferences.getString("default", "key", null));
        assertEquals("other value", preferences.getString("other", "key", null));
        assertEquals(-1, preferences.getInt("null", "key", -1));
    }
}
