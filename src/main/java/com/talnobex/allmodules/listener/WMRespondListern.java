package com.talnobex.allmodules.listener;

import com.talnobex.allmodules.bean.GetHeadData;

/**
 * Result of a slot config fetch; successRespond gets null when the answer did not decode.
 */
public interface WMRespondListern {
    void successRespond(GetHeadData getHeadData);

    void failedRespond(String failed);
}
