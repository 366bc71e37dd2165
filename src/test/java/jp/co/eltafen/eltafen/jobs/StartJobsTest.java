package jp.co.eltafen.eltafen.jobs;

import org.junit.Test;

import jp.co.eltafen.eltafen.activities.HomeActivity;
import jp.co.eltafen.eltafen.activities.LoginActivity;
import jp.co.eltafen.eltafen.host.JobTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The program starts from its launcher; the stand-in's user signs in and reaches home. */
public class StartJobsTest extends JobTest {
    @Test
    public void withoutATokenTheLauncherEndsOnTheLoginScreen() throws Exception {
        assertEquals(LoginActivity.class, launch().getClass());
    }

    @Test
    public void signingInShowsHomeWithTheServersSummary() throws Exception {
        assertEquals(HomeActivity.class, signIn().getClass());
        host.pass(2000);
        // the seed holds two unprocessed bank transactions, which the summary counts
        assertTrue(host.screen(), host.screen().contains("未処理の明細が2件あります"));
    }
}
