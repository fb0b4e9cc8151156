/*
 * Tests that failures reach SDK callbacks as MLExceptions with specific codes: an unknown
 * installation, a file URL the stub server cannot serve, and a save while the cloud is
 * unreachable. Each test stores the callback's exception in an AtomicReference and polls with
 * waitUntil until it is set, because the callbacks arrive later than the call that starts the
 * work.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.sdk.SaveTask;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** Failures reach the callbacks as MLExceptions with the codes the SDK acts on. */
public class CloudErrorsTest extends SdkTestBase {

    @Test
    public void errorAnswerCarriesTheServersCode() {
        // The id is absent from the stub store, so the fetch must fail with not found.
        MLInstallation unknown = (MLInstallation) MLObject.createWithoutData("_Installation", "no-such-id");
        AtomicReference<MLException> error = new AtomicReference<>();
        MLInstallationManager.fetchInBackground(unknown, new GetCallback<MLInstallation>() {
            @Override
            public void done(MLInstallation object, MLException e) {
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        assertEquals(MLException.OBJECT_NOT_FOUND, error.get().getCode());
    }

    @Test
    public void missingFileIsAnErrorNotData() {
        // A null name and a URL under the stub server with no file behind it.
        MLFile file = new MLFile((String) null, server().url("cloud/files/gone.png"));
        AtomicReference<MLException> error = new AtomicReference<>();
        AtomicReference<byte[]> data = new AtomicReference<>();
        MLFileManager.getDataInBackground(file, new GetDataCallback() {
            @Override
            public void done(byte[] result, MLException e) {
                data.set(result);
                error.set(e);
            }
        });
        waitUntil(() -> error.get() != null);
        // The callback must not hand out a body for the failed download.
        assertNull(data.get());
        assertEquals(MLException.OBJECT_NOT_FOUND, error.get().getCode());
    }

    @Test
    public void unreachableServerIsAConnectionFailure() {
        withCloudUnreachable(() -> {
            AtomicReference<MLException> error = new AtomicReference<>();
            MLObject object = MLObject.createWithoutData("Book", null);
            // SaveTask is run on DalvoMex.backgroundQueue rather than on the test thread itself.
            DalvoMex.backgroundQueue.enqueue(() -> SaveTask.forSave(object, new SaveCallback() {
                @Override
                public void done(MLException e) {
                    error.set(e);
                }
            }).execute());
            waitUntil(() -> error.get() != null);
            // A connection failure is reported as the server-exception subtype, not only as a
            // plain MLException.
            assertTrue(error.get() instanceof MLServerException);
            assertEquals(MLException.CONNECTION_FAILED, error.get().getCode());
        });
    }
}
