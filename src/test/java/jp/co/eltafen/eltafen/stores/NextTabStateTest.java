/*
 * With its flag set, NextTabState reports the set index as its tab key and keeps that index after
 * advance.
 */
package jp.co.eltafen.eltafen.stores;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NextTabStateTest {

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
