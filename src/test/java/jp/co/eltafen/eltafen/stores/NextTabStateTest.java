package jp.co.eltafen.eltafen.stores;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NextTabStateTest {

    @Test
    public void aTabPickedWhileAPageChangeSettlesIsShownOnAdvance() {
        NextTabState state = new NextTabState();
        state.setFlag(true);
        state.setTabKey(2);

        assertTrue(state.isActive());
        assertEquals(0, state.getTabIndex());

        state.advance();

        assertEquals(2, state.getTabIndex());
        assertFalse(state.isActive());
    }

    @Test
    public void aPageChangeEndingOnTheSamePageKeepsTheShownTab() {
        NextTabState state = new NextTabState();
        state.setTabIndex(1);
        state.setFlag(true);

        assertEquals(1, state.getTabKey());
        state.advance();
        assertEquals(1, state.getTabIndex());
    }
}
