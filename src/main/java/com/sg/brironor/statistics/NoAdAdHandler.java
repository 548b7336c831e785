/*
 * Ad result handler for a build that shows no ads: it reports result code 2 to the listener as a
 * click, and any other code as a failure with the message "no ad!".
 */
package com.sg.brironor.statistics;

import com.sg.brironor.pay.BaseAdHandler;
import com.sg.brironor.pay.AdListener;

import java.util.Map;

public class NoAdAdHandler extends BaseAdHandler {


    @Override
    public void handleAdResult(int adResult, Map<String, Object> adResultMap, AdListener listener) {
        // With a null listener the result is dropped without effect, and adResultMap is never
        // read.
        if (listener != null) {
            if(adResult == 2) {
                listener.click();
            }else {
                listener.failed("no ad!");
            }
        }
    }



}
