/*
 * Logs in to a studio through the backend started before each test, then checks the role that
 * login saved in SpUtils and which bottom tab MainActivity has selected. Each test gets a fresh
 * backend in setUp, and tearDown stops it.
 */
package com.melvanor.agent.doctor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melvanor.agent.doctor.AppTestSupport;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.server.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing a studio opens the main screen; home's patient counts switch it to the patients tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendStub server;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void ownStudioOpensTheMainScreenOnHome() {
        MainActivity main = AppTestSupport.loginToMain(0);
        // Studio index 0 saves employee type "0" and expert id "101", while index 1 in the next
        // test saves "1" and "102", so the loginToMain argument decides which role is stored.
        assertEquals("0", SpUtils.getInstance().get("empltype", ""));
        assertEquals("101", SpUtils.getInstance().get("expertId", ""));
        assertTrue(main.findViewById(R.id.tab_home).isSelected());

        // Posting this plain string on the default EventBus is what switches to the patients tab;
        // the assert reads the tab straight after, with no wait.
        EventBus.getDefault().post("toPatientFragment");
        assertTrue(main.findViewById(R.id.tab_patients).isSelected());
    }

    @Test
    public void collaboratorStudioIsWorkedInAsCollaborator() {
        AppTestSupport.loginToMain(1);
        assertEquals("1", SpUtils.getInstance().get("empltype", ""));
        assertEquals("102", SpUtils.getInstance().get("expertId", ""));
        assertTrue((Boolean) SpUtils.getInstance().get("isSelectExpert", false));
    }
}
