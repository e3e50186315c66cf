/*
 * Builds ItemListMessage values from a required name and a list of MsgBriefProto items. The list
 * field is replaced by a new copy on each change rather than edited in place, so a list handed out
 * earlier, by getItemList or by a built message, never changes afterwards. The builder counts
 * itself initialized once name is set; items may stay empty.
 */
package com.lordatec.common.push.message;

import com.lordatec.protobuf.ByteString;
import com.lordatec.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder of ItemListMessage: holds the fields and their presence bits until build().
 */
public final class ItemListMessageBuilder extends GeneratedMessage.Builder<ItemListMessageBuilder> {
    private int bits;
    private Object name = "";
    /**
     * Starts as the shared immutable empty list; every change first copies it into a new
     * ArrayList, so it is never modified in place.
     */
    private List<MsgBriefProto> items = Collections.emptyList();

    ItemListMessageBuilder() {
    }

    ItemListMessageBuilder(Object parent) {
        super(BuilderParents.cast(parent));
    }

    static ItemListMessageBuilder create() {
        return new ItemListMessageBuilder();
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PushProtos.itemListMessageFieldAccessorTable.ensureFieldAccessorsInitialized(ItemListMessage.class, ItemListMessageBuilder.class);
    }

    @Override
    public ItemListMessage getDefaultInstanceForType() {
        return ItemListMessage.getDefaultInstance();
    }

    @Override
    public ItemListMessage build() {
        ItemListMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ItemListMessage buildPartial() {
        ItemListMessage result = new ItemListMessage(this);
        result.name = name;
        // Copied and wrapped, so later changes to the builder don't reach the built message.
        result.items = Collections.unmodifiableList(new ArrayList<MsgBriefProto>(items));
        result.bitField0 = bits;
        onBuilt();
        return result;
    }

    public ItemListMessageBuilder mergeFrom(ItemListMessage other) {
        if (other == ItemListMessage.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            name = other.name;
            bits |= 0x01;
        }
        // Merging appends: a builder holding items [a] merged with a message holding [b, c] ends
        // with [a, b, c]; a name set in the other message replaces this one.
        if (!other.items.isEmpty()) {
            items = new ArrayList<MsgBriefProto>(items);
            items.addAll(other.items);
        }
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return hasName();
    }

    public boolean hasName() {
        return (bits & 0x01) != 0;
    }

    public String getName() {
        // name may hold a ByteString, which can arrive through mergeFrom; it is then decoded as
        // UTF-8 on each read.
        return name instanceof ByteString ? ((ByteString) name).toStringUtf8() : (String) name;
    }

    public ItemListMessageBuilder clearName() {
        name = "";
        // Clears the presence bit too, so the builder no longer counts as initialized.
        bits &= ~0x01;
        onChanged();
        return this;
    }

    public ItemListMessageBuilder setName(String value) {
        name = value;
        bits |= 0x01;
        onChanged();
        return this;
    }

    public List<MsgBriefProto> getItemList() {
        return Collections.unmodifiableList(items);
    }

    public int getItemCount() {
        return items.size();
    }

    public MsgBriefProto getItem(int index) {
        return items.get(index);
    }

    /**
     * index must lie within the current list, else the list's IndexOutOfBoundsException is thrown
     * and items stays as it was.
     */
    public ItemListMessageBuilder setItem(int index, MsgBriefProto value) {
        List<MsgBriefProto> copy = new ArrayList<MsgBriefProto>(items);
        copy.set(index, value);
        items = copy;
        onChanged();
        return this;
    }

    public ItemListMessageBuilder clearItem() {
        items = Collections.emptyList();
        onChanged();
        return this;
    }

    public ItemListMessageBuilder addItem(MsgBriefProto value) {
        List<MsgBriefProto> copy = new ArrayList<MsgBriefProto>(items);
        copy.add(value);
        items = copy;
        onChanged();
        return this;
    }
}
