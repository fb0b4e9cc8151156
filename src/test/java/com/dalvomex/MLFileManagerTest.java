/*
 * Checks MLFileManager against the test server: a save reports upload progress and stores one
 * _File record, and a second MLFile built only from the saved url downloads the same bytes with
 * download progress. A save canceled right after it starts must trigger neither callback and store
 * nothing. The helpers data and recordTo give both tests fixed, position-dependent bytes and an
 * ordered record of progress percentages.
 */
package com.dalvomex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class MLFileManagerTest extends SdkTestBase {

    /**
     * Each byte is i * 31 cut to a byte, so content differs by position and a byte-for-byte
     * comparison catches reordering; index 9 gives 279, stored as 23.
     */
    private static byte[] data(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) (i * 31);
        }
        return bytes;
    }

    /**
     * Appends each percentage in the order reported, so a test can check how many updates arrived
     * and what the last one was.
     */
    private static ProgressCallback recordTo(List<Integer> progress) {
        return new ProgressCallback() {
            @Override
            public void done(int percentDone) {
                progress.add(percentDone);
            }
        };
    }

    @Test
    public void savedFileComesBackFromItsUrlWithProgress() {
        // The file is large enough that the save is expected to report progress more than once,
        // not just a single 100.
        byte[] bytes = data(100_000);
        MLFile file = new MLFile("notes.bin", bytes);
        List<Integer> uploaded = new ArrayList<>();
        AtomicReference<MLException> error = new AtomicReference<>();
        AtomicBoolean saved = new AtomicBoolean();
        MLFileManager.saveInBackground(file, new SaveCallback() {
            @Override
            public void done(MLException e) {
                error.set(e);
                saved.set(true);
            }
        }, recordTo(uploaded));
        // error is set before saved in the callback, so once saved reads true the error read below
        // sees the callback's value.
        waitUntil(saved::get);
        assertNull(error.get());
        assertTrue(uploaded.size() > 1);
        assertEquals(100, (int) uploaded.get(uploaded.size() - 1));
        // The returned url ends with a dash and the original file name.
        assertTrue(file.getUrl().endsWith("-notes.bin"));
        assertEquals(1, server().store().all("_File").size());

        // a file known only by its url is downloaded, not read from the local copy
        assertTrue(file.getLocalFileHandle().delete());
        // With the local file deleted and no name given, the bytes can only come from the url.
        MLFile copy = new MLFile((String) null, file.getUrl());
        List<Integer> downloaded = new ArrayList<>();
        AtomicReference<byte[]> got = new AtomicReference<>();
        MLFileManager.getDataInBackground(copy, new GetDataCallback() {
            @Override
            public void done(byte[] result, MLException e) {
                assertNull(e);
                got.set(result);
            }
        }, recordTo(downloaded));
        // got stays null until the download callback runs, so this waits for the result itself.
        waitUntil(() -> got.get() != null);
        assertArrayEquals(bytes, got.get());
        assertEquals(100, (int) downloaded.get(downloaded.size() - 1));
        // Downloading leaves a local file behind for the copy.
        assertTrue(copy.getLocalFileHandle().exist());
    }

    @Test
    public void canceledSaveReportsNothingAndStoresNothing() throws InterruptedException {
        // Four million bytes keeps the upload running when cancel is called on the next line.
        MLFile file = new MLFile("big.bin", data(4_000_000));
        AtomicBoolean heard = new AtomicBoolean();
        MLFileManager.saveInBackground(file, new SaveCallback() {
            @Override
            public void done(MLException e) {
                heard.set(true);
            }
        }, new ProgressCallback() {
            @Override
            public void done(int percentDone) {
                heard.set(true);
            }
        });
        // cancel takes no file argument and is called straight after the save starts.
        MLFileManager.cancel();
        // Idles and pauses 20 ms, 25 times over (about half a second), giving any late callback
        // time to arrive before asserting none did.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
        // A last idle runs anything queued during the final pause.
        idle();
        assertFalse(heard.get());
        assertEquals(0, server().store().all("_File").size());
    }
}
