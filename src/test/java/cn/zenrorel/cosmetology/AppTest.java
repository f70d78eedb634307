package cn.zenrorel.cosmetology;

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
}
