/*
 * Checks the prefecture lookups against the JIS numbering: a code from 1 to 47 finds its
 * prefecture, codes outside that range give null, a name matches only when written in full, and
 * the full list holds all 47 in code order.
 */
package jp.co.eltafen.eltafen.internal.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class PrefecturesTest {

    @Test
    public void findByCodeGivesThePrefectureOfThatJisCode() {
        assertEquals("北海道", Prefectures.findByCode(1).getName());
        assertEquals("東京都", Prefectures.findByCode(13).getName());
        assertEquals("沖縄県", Prefectures.findByCode(47).getName());
    }

    @Test
    public void findByCodeGivesNullOutsideOneToFortySeven() {
        assertNull(Prefectures.findByCode(0));
        // 0 and 48 sit just outside the range, so both must give null rather than a wrapped or
        // clamped entry.
        assertNull(Prefectures.findByCode(48));
    }

    @Test
    public void findByNameMatchesTheFullNameOnly() {
        assertEquals(27, Prefectures.findByName("大阪府").getCode());
        // A name without its suffix finds nothing, because only the whole name matches, and the
        // empty string finds nothing either.
        assertNull(Prefectures.findByName("大阪"));
        assertNull(Prefectures.findByName(""));
    }

    @Test
    public void getAllListsTheFortySevenInCodeOrder() {
        List<Prefectures> all = Prefectures.getAll();
        assertEquals(47, all.size());
        // Index i must hold code i + 1, so index 0 is code 1 and index 46 is code 47; any gap or
        // swap in the order fails here.
        for (int i = 0; i < all.size(); i++) {
            assertEquals(i + 1, all.get(i).getCode());
        }
    }
}
