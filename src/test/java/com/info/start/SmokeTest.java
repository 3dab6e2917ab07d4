package com.info.start;

import com.info.AppTest;
import com.info.traffic.CustomHttpClient;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

public class SmokeTest extends AppTest {
    @Test
    public void backendAnswers() throws Exception {
        String r = CustomHttpClient.executeHttpPost("http://m.trafficwatch.example/CitizenCopAllHandler.ashx", new ArrayList<>());
        assertTrue(r, r.contains("no handler"));
    }
}
