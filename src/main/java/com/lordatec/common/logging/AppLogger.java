package com.lordatec.common.logging;

/**
 * The area logger under the name that this part of the code uses.
 */
public class AppLogger extends LordatecLogger {

    public AppLogger(String area) {
        super(area);
    }
}
