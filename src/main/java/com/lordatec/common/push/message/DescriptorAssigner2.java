/*
 * Fills PushProtos' static descriptor and accessor-table slots once the file descriptor built in
 * the PushProtos static block is passed back as root. Each message type is fetched by its position
 * in that descriptor and paired with a FieldAccessorTable whose array lists that message's field
 * names in order. The message classes later read these tables through
 * internalGetFieldAccessorTable. The root has to be stored before any lookup, because every lookup
 * goes through PushProtos.getDescriptor().
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.Descriptors;
import com.lordatec.protobuf.ExtensionRegistry;
import com.lordatec.protobuf.GeneratedMessage;

final class DescriptorAssigner2 implements
		Descriptors.FileDescriptor.InternalDescriptorAssigner {
	@Override
	public ExtensionRegistry assignDescriptors(
			Descriptors.FileDescriptor root) {
		// Stored first, because the lookups below call getDescriptor(), which returns this static
		// field and would still be null otherwise.
		PushProtos.fileDescriptor = root;
		// Indices 0 to 5 have to follow the order of the messages inside the serialized descriptor
		// data.
		PushProtos.handShakeProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(0);
		PushProtos.handShakeProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.handShakeProtoDescriptor,
				new String[] { "ReservedFlag", "CityId", "Sid", });
		PushProtos.globalStatusCodeProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(1);
		PushProtos.globalStatusCodeProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.globalStatusCodeProtoDescriptor,
				new String[] { "Rs", });
		PushProtos.msgBriefListProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(2);
		PushProtos.msgBriefListProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.msgBriefListProtoDescriptor,
				new String[] { "PkgId", "MsgBriefListProto", });
		// ItemListMessage reads the same message type under its own accessor names.
		PushProtos.itemListMessageFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.msgBriefListProtoDescriptor,
				new String[] { "Name", "Item", });
		PushProtos.noticeListProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(3);
		PushProtos.noticeListProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.noticeListProtoDescriptor,
				new String[] { "PkgId", "NoticeListProto", });
		PushProtos.messagePkgIdProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(4);
		PushProtos.messagePkgIdProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.messagePkgIdProtoDescriptor,
				new String[] { "PkgId", });
		PushProtos.userHandShakeProtoDescriptor = PushProtos
				.getDescriptor().getMessageTypes().get(5);
		PushProtos.userHandShakeProtoFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
				PushProtos.userHandShakeProtoDescriptor,
				new String[] { "Sid", });
		// No extension registry is passed back to the descriptor builder.
		return null;
	}
}
