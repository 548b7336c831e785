/*
 * Feeds NoAdAdHandler result 2, then 1, then 2 with a null listener. Result 2 becomes click() and
 * any other result becomes failed("no ad!"). A null listener throws nothing and adds no event, so
 * exactly two events arrive, in order.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertEquals;

import com.sg.brironor.pay.AdListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoAdAdHandlerTest {
    @Test
    public void resultTwoClicksOthersFailAndNullListenerIsLeftAlone() {
        List<String> heard = new ArrayList<>();
        AdListener listener = new AdListener() {
            public void click() { heard.add("click"); }
            public void failed(String msg) { heard.add(msg); }
        };
        NoAdAdHandler handler = new NoAdAdHandler();
        handler.handleAdResult(2, new HashMap<>(), listener);
        handler.handleAdResult(1, new HashMap<>(), listener);
        handler.handleAdResult(2, new HashMap<>(), null);
        assertEquals(List.of("click", "no ad!"), heard);
    }
}
