package com.lordatec.common.logging;

/**
 * The area logger under the name that the screens use; log writes at info level.
 */
public class TagLogger extends LordatecLogger {

    public TagLogger(String area) {
        super(area);
    }

    public void log(String tag, String message) {
        logInfo(tag, message);
    }
}
