/*
 * Plain JUnit tests for UrlPattern, a wildcard matcher over whole strings. The cases show that *
 * matches any run of characters, including dots. A trailing ? accepts no character ("ad") or one
 * ("ad1") but not more. A literal dot matches only a dot, and the pattern must reach the end of
 * the string. matchesAny and removeMatching apply the pattern across a list.
 */
package com.evmeria.browser.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class UrlPatternTest {

    @Test
    public void wildcardsMatchTheWholeString() {
        UrlPattern pattern = new UrlPattern("http://*.example.com/ad?");
        assertTrue(pattern.matches("http://cdn.example.com/ad"));
        assertTrue(pattern.matches("http://a.b.example.com/ad1"));
        // The dot is literal: an X in its place fails.
        assertFalse(pattern.matches("http://cdnXexample.com/ad"));
        // "s/1" is more than the single character ? allows, so the whole-string match fails.
        assertFalse(pattern.matches("http://cdn.example.com/ads/1"));
    }

    @Test
    public void matchesAnyAndRemoveMatching() {
        UrlPattern pattern = new UrlPattern("*.png");
        List<String> urls = new ArrayList<>(Arrays.asList("a.png", "b.gif", "c.png"));
        assertTrue(pattern.matchesAny(urls));
        pattern.removeMatching(urls);
        // removeMatching edits the list in place and keeps the non-matching entries in their
        // order.
        assertEquals(Arrays.asList("b.gif"), urls);
        assertFalse(pattern.matchesAny(urls));
    }
}
