package cn.zenrorel.cosmetology;

import com.google.gson.JsonObject;

import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import org.junit.After;
import org.junit.Before;

import replacement.Server;

/** A test of the app against the replacement backend: a fresh process and server each test. */
public abstract class AppTest {
    Server _server;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshProcess();
        _server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        _server.stop();
    }

    /** {sum, count} of the records in [from, to) that pass the filter. */
    long[] sum(String collection, String timeField, long from, long to, Predicate<JsonObject> filter, ToLongFunction<JsonObject> value) {
        long[] result = new long[2];
        for (JsonObject o : _server.store.all(collection)) {
            long time = o.get(timeField).getAsLong();
            if (time >= from && time < to && filter.test(o)) {
                result[0] += value.applyAsLong(o);
                result[1]++;
            }
        }
        return result;
    }
}
