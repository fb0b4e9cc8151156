/*
 * Tests MLRelation against the stub server. Books are saved one by one, and a shelf's "books"
 * relation gets adds and removes before each save. The relation's query is then run to check which
 * titles it finds. save() and titles() make the background tasks synchronous by waiting on their
 * callbacks.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.QueryTask;
import com.dalvomex.sdk.SaveTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class MLRelationTest extends SdkTestBase {

    /**
     * Creates a new Book with no id and saves it before returning, so the relation can refer to
     * it.
     */
    private static MLObject book(String title) {
        MLObject book = MLObject.createWithoutData("Book", null);
        book.put("title", title);
        save(book);
        return book;
    }

    private static void save(MLObject object) {
        AtomicBoolean saved = new AtomicBoolean();
        // Runs the save on the SDK's background queue and waits for its callback. Any save error
        // fails the test.
        DalvoMex.backgroundQueue.enqueue(() -> SaveTask.forSave(object, new SaveCallback() {
            @Override
            public void done(MLException e) {
                assertNull(e);
                saved.set(true);
            }
        }).execute());
        waitUntil(saved::get);
    }

    private static List<String> titles(MLQuery<MLObject> query) {
        AtomicReference<List<String>> titles = new AtomicReference<>();
        // Runs the query on DalvoMex.executor. The titles are sorted so the assertions do not
        // depend on the order the server returns.
        DalvoMex.executor.execute(() -> new QueryTask<>(query, new FindCallback<MLObject>() {
            @Override
            public void done(List<MLObject> objects, MLException e) {
                assertNull(e);
                List<String> list = new ArrayList<>();
                for (MLObject o : objects) {
                    list.add(o.getString("title"));
                }
                Collections.sort(list);
                titles.set(list);
            }
        }).execute());
        waitUntil(() -> titles.get() != null);
        return titles.get();
    }

    @Test
    public void relationAddsAndRemovesObjectsAndItsQueryFindsThem() {
        MLObject a = book("A");
        MLObject b = book("B");
        MLObject c = book("C");
        // D is saved but never added, so it must not appear in the relation's results.
        book("D");
        MLObject shelf = MLObject.createWithoutData("Shelf", null);
        MLRelation<MLObject> books = new MLRelation<>(shelf, "books");
        books.add(a);
        books.add(b);
        books.add(c);
        // c is added and then removed before the first save, so only A and B end up in the
        // relation.
        books.remove(c);
        save(shelf);
        assertEquals(Arrays.asList("A", "B"), titles(books.getQuery()));

        // A removal after the save is applied by the next save, leaving only B.
        books.remove(a);
        save(shelf);
        assertEquals(Arrays.asList("B"), titles(books.getQuery()));
    }
}
