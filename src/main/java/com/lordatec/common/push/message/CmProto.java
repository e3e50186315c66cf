/*
 * Builds, once at class initialization, the protocol-buffer file descriptor for the push message
 * schema. It also exposes the message descriptors and accessor tables derived from that
 * descriptor. The static block passes serialized descriptor data to the runtime, which parses it
 * and calls DescriptorAssigner. That callback fills the package-private static fields, and
 * MsgBriefProto later reads its accessor table from them. Reading any of these fields from another
 * class first runs this initializer, so they are set by then.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.Descriptors;
import com.lordatec.protobuf.GeneratedMessage;

/**
 * Descriptors of the messages declared in CM.proto (MsgBriefProto and NoticeProto).
 */
public final class CmProto {

    /**
     * DescriptorAssigner calls this while the initializer is still running, which works because it
     * stores fileDescriptor before reading it back.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
    /**
     * Written only through DescriptorAssigner during static initialization; each accessor table is
     * built from the descriptor beside it.
     */
    static Descriptors.FileDescriptor fileDescriptor;
    static Descriptors.Descriptor msgBriefDescriptor;
    static GeneratedMessage.FieldAccessorTable msgBriefFieldAccessorTable;
    static Descriptors.Descriptor noticeDescriptor;
    static GeneratedMessage.FieldAccessorTable noticeFieldAccessorTable;

    static {
        String[] descriptorData = {
                "\n" + "\b" + "CM.proto\"" + "\221" + "\001\n" + "\r" + "MsgBriefProto" + "\022" + "\r" + "\n" + "\005" + "msgId" + "\030" + "\001" + " " + "\002" +
                        "(" + "\t" + "\022" + "\017" + "\n" + "\007" + "msgType" + "\030" + "\002 \002(" + "\005" + "\022" + "\021" + "\n" + "\t" + "msgDigest" + "\030" + "\003 " + "\002" +
                        "(" + "\t" + "\022" + "\r" + "\n" + "\005" + "sound" + "\030" + "\004" + " " + "\001" + "(" + "\t" + "\022" + "\026" + "\n" + "\016" + "validStartTime" +
                        "\030" + "\005 " + "\002(" + "\003" + "\022" + "\020" + "\n" + "\b" + "priority" + "\030" + "\006 " + "\001(" + "\005" + "\022" + "\024" +
                        "\n" + "\f" + "validEndTime" + "\030" + "\007 " + "\002(" + "\003" + "\"" + "\237" + "\001" + "\n" + "\013" + "NoticeProto" + "\022" + "\017" + "\n" +
                        "\007" + "msgType" + "\030" + "\001 " + "\002(" + "\005" + "\022" + "\020" + "\n" + "\b" + "entityId" + "\030" + "\002" + " " + "\002" + "(" +
                        "\t" + "\022" + "\021" + "\n" + "\t" + "msgDigest" + "\030" + "\003" + " " + "\002(" + "\t" + "\022" + "\013" + "\n" + "\003" + "msg" + "\030" + "\004" + " " +
                        "\001(" + "\t" + "\022" + "\026" + "\n" + "\016" + "serveStartTime" + "\030" + "\005" + " " + "\001(" + "\003" + "\022" + "\r" + "\n" + "\005" + "sound" + "\030" +
                        "\006" + " " + "\001(" + "\t" + "\022" + "\020" + "\n" + "\b" + "priority" + "\030" + "\007" + " " + "\001(" + "\005" + "\022" + "\024" + "\n" + "\f" + "validEndTime" + "\030" + "\b" + " " + "\001" + "(" + "\003" + "B" + "\043" + "\n" + "\041" + "com.lordatec.common.push.protocol"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner();
        // No dependency descriptors are passed; the runtime builds the file descriptor from the
        // data and hands it to the assigner.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
    }
}
