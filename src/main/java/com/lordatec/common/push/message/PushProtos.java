/*
 * Holds the file-level descriptor and the per-message descriptors and accessor tables for the push
 * messages, all set up once in the static block. That block passes the serialized descriptor,
 * CmProto's descriptor as a dependency and a DescriptorAssigner2 to
 * internalBuildGeneratedFileFrom. The assigner then writes the root and every slot below back into
 * this class. Message classes read these static fields directly, which makes this class's static
 * setup run first.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.Descriptors;
import com.lordatec.protobuf.GeneratedMessage;

public final class PushProtos {
	/**
	 * These package-private slots stay null until DescriptorAssigner2 runs during the static
	 * block.
	 */
	static Descriptors.Descriptor handShakeProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable handShakeProtoFieldAccessorTable;
	static Descriptors.Descriptor globalStatusCodeProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable globalStatusCodeProtoFieldAccessorTable;
	static Descriptors.Descriptor msgBriefListProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable msgBriefListProtoFieldAccessorTable;
	static GeneratedMessage.FieldAccessorTable itemListMessageFieldAccessorTable;
	static Descriptors.Descriptor noticeListProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable noticeListProtoFieldAccessorTable;
	static Descriptors.Descriptor messagePkgIdProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable messagePkgIdProtoFieldAccessorTable;
	static Descriptors.Descriptor userHandShakeProtoDescriptor;
	static GeneratedMessage.FieldAccessorTable userHandShakeProtoFieldAccessorTable;

	public static Descriptors.FileDescriptor getDescriptor() {
		// Returns null until the assigner stores the root during the static block; the assigner
		// itself calls this only after storing it.
		return fileDescriptor;
	}

	static Descriptors.FileDescriptor fileDescriptor;
	static {
		// Serialized descriptor split across concatenated string literals; the order of the
		// messages inside it fixes the indices DescriptorAssigner2 uses.
		String[] descriptorData = { "\n\bEP.proto\032\bCM.proto\"C\n"
				+ "\016HandShakeProto\022\024\n\f" + "reservedFlag\030\001 \002(\t\022\016\n\006cityId\030\002 \002(\005"
				+ "\022\013\n\003sid\030\003 \002(\t\"#\n\025GlobalStatusCodeProto\022\n\n" + "\002rs\030\001 \002(\t\"M\n"
				+ "\021MsgBriefListProto\022\r\n\005pkgId\030\001 \002(\t\022)\n"
				+ "\021msgBriefListProto\030\002 \003(\0132\016.MsgBriefProto\"G\n"
				+ "\017NoticeListProto\022\r\n\005pkgId\030\001 \002(\t\022%\n"
				+ "\017noticeListProto\030\002 \003(\0132\f.NoticeProto\"\"\n"
				+ "\021MessagePkgIdProto\022\r\n" + "\005pkgId\030\001 \002(\t\"!\n" + "\022UserHandShakeProto\022\013\n"
				+ "\003sid\030\001 \002(\tB\027\n" + "\025com.lordatec.protocol" };
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new DescriptorAssigner2();
		// Calling CmProto.getDescriptor() first runs CmProto's static setup, so that file is built
		// before this one is built against it.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
				new Descriptors.FileDescriptor[] { CmProto.getDescriptor(), }, assigner);
	}
}
