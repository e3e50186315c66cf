/*
 * Receives the descriptor the runtime built for CmProto and stores it in CmProto's static fields,
 * together with the two message descriptors and their reflective field accessor tables.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.Descriptors;
import com.lordatec.protobuf.ExtensionRegistry;
import com.lordatec.protobuf.GeneratedMessage;

final class DescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor descriptor) {
        CmProto.fileDescriptor = descriptor;
        // Message types are taken by position, and each name array lists its message's fields in
        // descriptor order.
        CmProto.msgBriefDescriptor = CmProto.getDescriptor().getMessageTypes().get(0);
        CmProto.msgBriefFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(CmProto.msgBriefDescriptor, new String[]{"MsgId", "MsgType", "MsgDigest", "Sound", "ValidStartTime", "Priority", "ValidEndTime"});
        CmProto.noticeDescriptor = CmProto.getDescriptor().getMessageTypes().get(1);
        CmProto.noticeFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(CmProto.noticeDescriptor, new String[]{"MsgType", "EntityId", "MsgDigest", "Msg", "ServeStartTime", "Sound", "Priority", "ValidEndTime"});
        // Null means there are no extensions to register.
        return null;
    }
}
