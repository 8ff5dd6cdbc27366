package com.pelmelix.agent;

import static org.junit.Assert.assertTrue;

import com.pelmelix.agent.base.application.AgentApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void applicationStarts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AgentApplication);
    }
}
