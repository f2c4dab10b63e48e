package com.calveren.base;

import com.calveren.MainApplication;
import com.calveren.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * What every screen stands on: the cache forgets a value whose time has run out (the login keeps
 * the user id for a week).
 */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {

    @Test
    public void cacheDropsAValueWhoseTimeHasRunOut() throws Exception {
        ACache cache = ACache.get(MainApplication.getContext());
        cache.put("userId", "100001", 1);
        cache.put("is_new", "true");
        assertEquals("100001", cache.getAsString("userId"));
        Thread.sleep(1100);
        assertNull(cache.getAsString("userId"));
        assertEquals("true", cache.getAsString("is_new"));
        cache.remove("is_new");
        assertNull(cache.getAsString("is_new"));
    }
}
