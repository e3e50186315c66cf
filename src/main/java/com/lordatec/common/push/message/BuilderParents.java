package com.lordatec.common.push.message;

import com.lordatec.protobuf.GeneratedMessage;

/**
 * The builders live outside their messages, where GeneratedMessage's protected BuilderParent type
 * can't be named: the messages hand the parent over as an Object and this, a GeneratedMessage
 * subclass that may name it, gives it its type back.
 */
abstract class BuilderParents extends GeneratedMessage {
    static BuilderParent cast(Object parent) {
        return (BuilderParent) parent;
    }
}
