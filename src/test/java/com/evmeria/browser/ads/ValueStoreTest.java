/*
 * Robolectric tests for ValueStore, which maps keys to ValuePairs. A JSON round trip must keep
 * stored pairs, including ones whose values are null, and leave no missing keys. Keys that contain
 * a colon are never kept. getMissingKeys with a number returns missing keys only while they fit
 * that length budget.
 */
package com.evmeria.browser.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evmeria.browser.model.KeyedValuePair;
import com.evmeria.browser.model.ValuePair;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValueStoreTest {

    @Test
    public void jsonOutAndBack() {
        ValueStore store = new ValueStore();
        KeyedValuePair pair = new KeyedValuePair();
        pair.key = "home";
        pair.main = "http://a.example/";
        pair.secondary = "http://b.example/";
        KeyedValuePair empty = new KeyedValuePair();
        empty.key = "away";
        store.putKeyed(Arrays.asList(pair, empty));
        // This empty entry is made so the copy can be checked to hold no missing keys after the
        // round trip.
        store.getOrCreate("missing");

        ValueStore copy = new ValueStore();
        copy.fromJson(store.toJson());
        ValuePair back = copy.getOrCreate("home");
        assertEquals("http://a.example/", back.main);
        assertEquals("http://b.example/", back.secondary);
        // A pair stored with no values comes back with both fields null rather than absent.
        assertNull(copy.getOrCreate("away").main);
        assertNull(copy.getOrCreate("away").secondary);
        assertEquals(Collections.emptyList(), copy.getMissingKeys());
    }

    @Test
    public void keysWithAColonAreNeverStored() {
        ValueStore store = new ValueStore();
        // A key with a colon still yields a ValuePair, with a null main, but the store does not
        // keep it.
        assertNull(store.getOrCreate("http:x").main);
        store.ensureAll(Arrays.asList("a:b", "plain"));
        assertEquals(Arrays.asList("plain"), store.getMissingKeys());
    }

    @Test
    public void missingKeysStopAtTheLengthBudget() {
        ValueStore store = new ValueStore();
        store.ensureAll(Arrays.asList("aaaa", "bbbb", "cccc"));
        // With three 4-character keys, a budget of 10 gives two, 15 gives all three, and 4 gives
        // none, so a key exactly as long as the budget does not fit.
        assertEquals(2, store.getMissingKeys(10).size());
        assertEquals(3, store.getMissingKeys(15).size());
        assertEquals(0, store.getMissingKeys(4).size());
    }
}
