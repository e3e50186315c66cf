package com.lordatec.common.logging;

/**
 * The area logger under the name that this part of the code uses.
 */
public class TagLogger extends LordatecLogger {

    public TagLogger(String area) {
        super(area);
    }
}
