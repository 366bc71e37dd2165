/*
 * Tests the static helpers of UpdateCheckerWithoutCrash. isNewer compares the first version string
 * against the second, and parseStoreVersion pulls a version out of store page HTML.
 */
package jp.co.eltafen.eltafen.tools;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateCheckerWithoutCrashTest {

    @Test
    public void aHigherStoreVersionIsNewer() {
        // Parts compare as numbers, so 10 beats 9 and 1.10 is newer than 1.9. An extra part makes
        // 2.0.1 newer than 2.0, while 1.2 against 1.2.0 is not newer.
        assertTrue(UpdateCheckerWithoutCrash.isNewer("1.10", "1.9"));
        assertTrue(UpdateCheckerWithoutCrash.isNewer("2.0.1", "2.0"));
        assertFalse(UpdateCheckerWithoutCrash.isNewer("1.2", "1.2.0"));
        assertFalse(UpdateCheckerWithoutCrash.isNewer("1.1", "1.2"));
    }

    @Test
    public void missingOrOddVersionsAreNotNewer() {
        assertFalse(UpdateCheckerWithoutCrash.isNewer(null, "1.0"));
        assertFalse(UpdateCheckerWithoutCrash.isNewer("1.0", null));
        // A null on either side, or a non-numeric part such as -beta, gives false rather than an
        // exception.
        assertFalse(UpdateCheckerWithoutCrash.isNewer("1.0-beta", "0.9"));
    }

    @Test
    public void theVersionIsReadFromTheStorePage() {
        // The text of the softwareVersion element is trimmed of its spaces, and a page without
        // that element gives null.
        assertEquals("2.3.1", UpdateCheckerWithoutCrash.parseStoreVersion(
                "<div class=\"content\" itemprop=\"softwareVersion\"> 2.3.1  </div>"));
        assertNull(UpdateCheckerWithoutCrash.parseStoreVersion("<html>no version</html>"));
    }
}
