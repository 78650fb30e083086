package com.mivavio.app;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void smoke() throws Exception {
        assertNotNull(login("13800000001", "123456"));
        idle(2000);
    }
}
